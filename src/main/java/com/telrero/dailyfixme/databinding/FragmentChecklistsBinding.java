/*
 * Holds the typed view references and the bindable view model for the checklists layout, and
 * leaves setViewModel to a concrete subclass. The static inflate overloads all end in
 * inflateInternal with the fragment_checklists layout. The bind overloads wrap an existing view as
 * that layout. Overloads without a component argument pass DataBindingUtil's default component.
 * Each view field is set once in the constructor and is final afterward.
 */
package com.telrero.dailyfixme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;
import com.telrero.dailyfixme.R;
import com.telrero.dailyfixme.viewmodels.ChecklistViewModel;
import com.telrero.dailyfixme.widgets.DfmButton;
import com.telrero.dailyfixme.widgets.DfmCheckThemeableButton;
import com.telrero.dailyfixme.widgets.DfmImageButton;
import com.telrero.dailyfixme.widgets.DfmToolbar;

/**
 * Subclasses pass the already-located views into the constructor. mViewModel is the only variable,
 * read through getViewModel.
 */
public abstract class FragmentChecklistsBinding extends ViewDataBinding {
    @NonNull
    public final DfmCheckThemeableButton buttonActive;
    @NonNull
    public final DfmImageButton buttonAddChecklist;
    @NonNull
    public final DfmCheckThemeableButton buttonCompleted;
    @NonNull
    public final TextView buttonCreateChecklist;
    @NonNull
    public final DfmButton buttonRetry;
    @NonNull
    public final MaterialCardView cardAddChecklist;
    @NonNull
    public final ConstraintLayout fragmentChecklists;
    @NonNull
    public final View headerUnderline;
    @NonNull
    public final ConstraintLayout layoutButtonContent;
    @NonNull
    public final ConstraintLayout layoutChecklistHeader;
    @NonNull
    public final LinearLayout layoutChecklistToggle;
    @NonNull
    public final FrameLayout layoutLoading;
    @NonNull
    public final LinearLayout layoutNoChecklistForFilter;
    @NonNull
    public final LottieAnimationView lottieTask;
    @NonNull
    public final ProgressBar progressLoading;
    @NonNull
    public final RecyclerView recyclerViewChecklists;
    @NonNull
    public final TextView textChecklistTitle;
    @NonNull
    public final TextView textChecklistTitleNoRecords;
    @NonNull
    public final TextView textCreateNewChecklist;
    @NonNull
    public final DfmToolbar toolbarHeader;
    @Bindable
    protected ChecklistViewModel mViewModel;

    /**
     * Views must arrive in the parameter order shown, each of the declared type. _localFieldCount
     * is passed unchanged to ViewDataBinding.
     */
    protected FragmentChecklistsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        DfmCheckThemeableButton buttonActive, DfmImageButton buttonAddChecklist,
        DfmCheckThemeableButton buttonCompleted, TextView buttonCreateChecklist, DfmButton buttonRetry,
        MaterialCardView cardAddChecklist, ConstraintLayout fragmentChecklists, View headerUnderline,
        ConstraintLayout layoutButtonContent, ConstraintLayout layoutChecklistHeader,
        LinearLayout layoutChecklistToggle, FrameLayout layoutLoading, LinearLayout layoutNoChecklistForFilter,
        LottieAnimationView lottieTask, ProgressBar progressLoading, RecyclerView recyclerViewChecklists,
        TextView textChecklistTitle, TextView textChecklistTitleNoRecords, TextView textCreateNewChecklist,
        DfmToolbar toolbarHeader) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonActive = buttonActive;
        this.buttonAddChecklist = buttonAddChecklist;
        this.buttonCompleted = buttonCompleted;
        this.buttonCreateChecklist = buttonCreateChecklist;
        this.buttonRetry = buttonRetry;
        this.cardAddChecklist = cardAddChecklist;
        this.fragmentChecklists = fragmentChecklists;
        this.headerUnderline = headerUnderline;
        this.layoutButtonContent = layoutButtonContent;
        this.layoutChecklistHeader = layoutChecklistHeader;
        this.layoutChecklistToggle = layoutChecklistToggle;
        this.layoutLoading = layoutLoading;
        this.layoutNoChecklistForFilter = layoutNoChecklistForFilter;
        this.lottieTask = lottieTask;
        this.progressLoading = progressLoading;
        this.recyclerViewChecklists = recyclerViewChecklists;
        this.textChecklistTitle = textChecklistTitle;
        this.textChecklistTitleNoRecords = textChecklistTitleNoRecords;
        this.textCreateNewChecklist = textCreateNewChecklist;
        this.toolbarHeader = toolbarHeader;
    }

    public abstract void setViewModel(@Nullable ChecklistViewModel viewModel);

    /**
     * Returns whatever was last stored in mViewModel, or null if nothing has been set yet.
     */
    @Nullable
    public ChecklistViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentChecklistsBinding inflate(@NonNull LayoutInflater inflater) {
        // Goes through the component overload, which inflates with no parent and does not attach
        // the result.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentChecklistsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated layout is added to root. With false, root only
        // supplies layout params, and a null root supplies none.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentChecklistsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentChecklistsBinding>inflateInternal(inflater, R.layout.fragment_checklists, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static FragmentChecklistsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // A null parent with attach false means the returned root view has no parent until the
        // caller adds it somewhere.
        return ViewDataBinding.<FragmentChecklistsBinding>inflateInternal(inflater, R.layout.fragment_checklists, null, false, component);
    }

    public static FragmentChecklistsBinding bind(@NonNull View view) {
        // Binds a view that already exists, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentChecklistsBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds against the fragment_checklists layout id, and the cast assumes the view matches
        // that layout.
        return (FragmentChecklistsBinding)bind(component, view, R.layout.fragment_checklists);
    }
}
