/*
 * Declares the typed view handles for the polls screen layout, plus three nested bindings for its
 * included layouts, as public final fields set once by the protected constructor. The static
 * inflate overloads and bind overloads all end in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.polls_fragment, and cast the result to this type. The
 * overloads without a component argument fill in DataBindingUtil.getDefaultComponent(). The field
 * declarations are spread across the class, but every one is assigned in the single constructor,
 * so a new view needs a field, a constructor parameter and an assignment together.
 */
package com.telrero.dailyfixme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;
import com.telrero.dailyfixme.R;
import com.telrero.dailyfixme.widgets.DfmButton;
import com.telrero.dailyfixme.widgets.DfmCheckThemeableButton;
import com.telrero.dailyfixme.widgets.DfmImageButton;
import com.telrero.dailyfixme.widgets.DfmRegularButton;
import com.telrero.dailyfixme.widgets.DfmToolbar;

public abstract class PollsFragmentBinding extends ViewDataBinding {

    @NonNull
    public final TextView activePollTitle;
    @NonNull
    public final RecyclerView activeRecycler;
    @NonNull
    public final AppBarLayout collapsibleAppbar;
    @NonNull
    public final DfmRegularButton completedMore;
    @NonNull
    public final LinearLayoutCompat completedPlaceholderLayout;
    @NonNull
    public final TextView completedPollTitle;
    @NonNull
    public final RecyclerView completedRecycler;
    @NonNull
    public final CoordinatorLayout contentLayout;
    @NonNull
    public final DfmImageButton createButton;
    @NonNull
    public final LinearLayoutCompat createLayout;
    @NonNull
    public final NestedScrollView habitsScrollView;

    /**
     * The parameters run in alphabetical order, and the subclass must pass views in exactly this
     * order. Several share a type, such as three RecyclerViews, five ConstraintLayouts, three
     * LinearLayoutCompats, three DfmRegularButtons and two nested placeholder bindings, so
     * swapping two of them still compiles but wires the wrong views.
     */
    protected PollsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView activePollTitle
        , RecyclerView activeRecycler
        , AppBarLayout collapsibleAppbar
        , DfmRegularButton completedMore
        , LinearLayoutCompat completedPlaceholderLayout
        , TextView completedPollTitle
        , RecyclerView completedRecycler
        , CoordinatorLayout contentLayout
        , DfmImageButton createButton
        , LinearLayoutCompat createLayout
        , NestedScrollView habitsScrollView
        , VhPollNoDataCvPlaceholderBinding includeCompletedPlaceholder
        , VhCreatePollBinding includeCreatePoll
        , VhPollNoDataCvPlaceholderBinding includeScheduledPlaceholder
        , LinearLayout loading
        , MaterialCardView noticeCard
        , DfmCheckThemeableButton pollBoard
        , DfmRegularButton pollMore
        , ConstraintLayout pollsBodyLayout
        , ConstraintLayout pollsFixedHeader
        , ConstraintLayout pollsFragment
        , DfmButton retryButton
        , ConstraintLayout retryLayout
        , ConstraintLayout scheduledContainer
        , DfmRegularButton scheduledMore
        , LinearLayoutCompat scheduledPlaceholderLayout
        , TextView scheduledPollTitle
        , RecyclerView scheduledRecycler
        , DfmCheckThemeableButton surveyBoard
        , DfmToolbar toolbar
    ) {
        // _localFieldCount sizes the superclass's table of observed fields;
        // PollsFragmentBindingImpl passes 3, one for each included binding.
        super(_bindingComponent, _root, _localFieldCount);
        this.activePollTitle = activePollTitle;
        this.activeRecycler = activeRecycler;
        this.collapsibleAppbar = collapsibleAppbar;
        this.completedMore = completedMore;
        this.completedPlaceholderLayout = completedPlaceholderLayout;
        this.completedPollTitle = completedPollTitle;
        this.completedRecycler = completedRecycler;
        this.contentLayout = contentLayout;
        this.createButton = createButton;
        this.createLayout = createLayout;
        this.habitsScrollView = habitsScrollView;
        // The three include fields hold nested binding objects for included layouts, not views;
        // both placeholder fields share the VhPollNoDataCvPlaceholderBinding type.
        this.includeCompletedPlaceholder = includeCompletedPlaceholder;
        this.includeCreatePoll = includeCreatePoll;
        this.includeScheduledPlaceholder = includeScheduledPlaceholder;
        this.loading = loading;
        this.noticeCard = noticeCard;
        this.pollBoard = pollBoard;
        this.pollMore = pollMore;
        this.pollsBodyLayout = pollsBodyLayout;
        this.pollsFixedHeader = pollsFixedHeader;
        this.pollsFragment = pollsFragment;
        this.retryButton = retryButton;
        this.retryLayout = retryLayout;
        this.scheduledContainer = scheduledContainer;
        this.scheduledMore = scheduledMore;
        this.scheduledPlaceholderLayout = scheduledPlaceholderLayout;
        this.scheduledPollTitle = scheduledPollTitle;
        this.scheduledRecycler = scheduledRecycler;
        this.surveyBoard = surveyBoard;
        this.toolbar = toolbar;
    }

    @NonNull
    public final DfmButton retryButton;

    @NonNull
    public final ConstraintLayout retryLayout;

    @NonNull
    public final ConstraintLayout scheduledContainer;

    @NonNull
    public final DfmRegularButton scheduledMore;

    @NonNull
    public final LinearLayoutCompat scheduledPlaceholderLayout;

    @NonNull
    public final TextView scheduledPollTitle;

    @NonNull
    public final RecyclerView scheduledRecycler;

    @NonNull
    public final DfmCheckThemeableButton surveyBoard;

    @NonNull
    public final DfmToolbar toolbar;

    @NonNull
    public static PollsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the deprecated overload with the default binding component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PollsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so the returned root is detached and the
        // caller must add it to a hierarchy.
        return (PollsFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.polls_fragment, null, false, component);
    }

    @NonNull
    public static PollsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Keeps the parent and attach choice from the caller and supplies only the default
        // component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PollsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true the inflated layout is added to root; either way the binding
        // for polls_fragment is returned.
        return (PollsFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.polls_fragment, root, attachToRoot, component);
    }

    /**
     * The root ConstraintLayout of the layout; PollsFragmentBindingImpl passes slot 0 of its
     * bindings array here.
     */
    @NonNull
    public final ConstraintLayout pollsFragment;

    /**
     * Binds an existing view that was already inflated from polls_fragment instead of inflating a
     * new one.
     */
    public static PollsFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Child binding for the create-poll layout included inside createLayout.
     */
    @NonNull
    public final VhCreatePollBinding includeCreatePoll;

    @NonNull
    public final DfmRegularButton pollMore;

    @Deprecated
    public static PollsFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // Passes R.layout.polls_fragment so ViewDataBinding binds the view against this layout;
        // the result is cast to this type.
        return (PollsFragmentBinding)ViewDataBinding.bind(component, view, R.layout.polls_fragment);
    }

    @NonNull
    public final LinearLayout loading;

    /**
     * Child binding for the placeholder card shown in scheduledPlaceholderLayout.
     */
    @NonNull
    public final VhPollNoDataCvPlaceholderBinding includeScheduledPlaceholder;

    /**
     * Child binding for the same placeholder layout, included a second time inside
     * completedPlaceholderLayout.
     */
    @NonNull
    public final VhPollNoDataCvPlaceholderBinding includeCompletedPlaceholder;

    @NonNull
    public final ConstraintLayout pollsBodyLayout;

    @NonNull
    public final ConstraintLayout pollsFixedHeader;

    @NonNull
    public final MaterialCardView noticeCard;

    @NonNull
    public final DfmCheckThemeableButton pollBoard;
}
