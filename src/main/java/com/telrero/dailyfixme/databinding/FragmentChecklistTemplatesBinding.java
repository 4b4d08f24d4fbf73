/*
 * Gives typed access to the views of the fragment_checklist_templates layout and carries one
 * bindable variable, a ChecklistViewModel. Each view is exposed as a public final field typed to
 * its widget class. Instances come either from the inflate overloads, which build the layout, or
 * from bind, which wraps an existing view. The short overloads add DataBindingUtil's default
 * component and forward to the longer ones. Setting the view model is left abstract, so how a new
 * value is stored and whether it triggers a rebind are decided by the concrete subclass.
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
import com.telrero.dailyfixme.widgets.DfmImageButton;
import com.telrero.dailyfixme.widgets.DfmRegularButton;
import com.telrero.dailyfixme.widgets.DfmToolbar;

public abstract class FragmentChecklistTemplatesBinding extends ViewDataBinding {
  @NonNull
  public final DfmImageButton buttonClose;

  @NonNull
  public final TextView buttonCreateChecklist;

  @NonNull
  public final DfmButton buttonRetry;

  @NonNull
  public final DfmRegularButton buttonViewAllTemplates;

  @NonNull
  public final MaterialCardView cardAddChecklist;

  @NonNull
  public final LinearLayout fragmentChecklistTemplates;

  @NonNull
  public final FrameLayout headerLayout;

  @NonNull
  public final View headerUnderline;

  @NonNull
  public final ConstraintLayout layoutButtonContent;

  @NonNull
  public final FrameLayout layoutLoading;

  @NonNull
  public final LinearLayout layoutNoTemplate;

  @NonNull
  public final LottieAnimationView lottieTask;

  @NonNull
  public final ProgressBar progressLoading;

  @NonNull
  public final RecyclerView recyclerTemplates;

  @NonNull
  public final TextView textChecklistTitle;

  @NonNull
  public final TextView textCreateNewChecklist;

  @NonNull
  public final DfmToolbar toolbarHeader;

  @Bindable
  protected ChecklistViewModel mViewModel;

  /**
   * The view arguments are assigned to fields in exactly this parameter order, so a subclass must
   * pass them in the same order. Swapping two arguments of the same type, such as the TextViews,
   * would still compile but wire the wrong views.
   */
  protected FragmentChecklistTemplatesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, DfmImageButton buttonClose, TextView buttonCreateChecklist,
      DfmButton buttonRetry, DfmRegularButton buttonViewAllTemplates,
      MaterialCardView cardAddChecklist, LinearLayout fragmentChecklistTemplates,
      FrameLayout headerLayout, View headerUnderline, ConstraintLayout layoutButtonContent,
      FrameLayout layoutLoading, LinearLayout layoutNoTemplate, LottieAnimationView lottieTask,
      ProgressBar progressLoading, RecyclerView recyclerTemplates, TextView textChecklistTitle,
      TextView textCreateNewChecklist, DfmToolbar toolbarHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonClose = buttonClose;
    this.buttonCreateChecklist = buttonCreateChecklist;
    this.buttonRetry = buttonRetry;
    this.buttonViewAllTemplates = buttonViewAllTemplates;
    this.cardAddChecklist = cardAddChecklist;
    this.fragmentChecklistTemplates = fragmentChecklistTemplates;
    this.headerLayout = headerLayout;
    this.headerUnderline = headerUnderline;
    this.layoutButtonContent = layoutButtonContent;
    this.layoutLoading = layoutLoading;
    this.layoutNoTemplate = layoutNoTemplate;
    this.lottieTask = lottieTask;
    this.progressLoading = progressLoading;
    this.recyclerTemplates = recyclerTemplates;
    this.textChecklistTitle = textChecklistTitle;
    this.textCreateNewChecklist = textCreateNewChecklist;
    this.toolbarHeader = toolbarHeader;
  }

  /**
   * Abstract, so each concrete binding decides how storing the model affects pending bindings.
   */
  public abstract void setViewModel(@Nullable ChecklistViewModel viewModel);

  @Nullable
  public ChecklistViewModel getViewModel() {
    // Returns whatever value was last stored, or null if none has been set.
    return mViewModel;
  }

  @NonNull
  public static FragmentChecklistTemplatesBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards to the component-taking overload with the default component, so callers need no
    // component of their own.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentChecklistTemplatesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached with no parent, so the root view does not receive layout params from a
    // container.
    return ViewDataBinding.<FragmentChecklistTemplatesBinding>inflateInternal(inflater, R.layout.fragment_checklist_templates, null, false, component);
  }

  @NonNull
  public static FragmentChecklistTemplatesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Use this overload when the parent container's layout params should apply to the root view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentChecklistTemplatesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot true, the inflated tree joins root. Either way, this
    // binding is returned, not the root.
    return ViewDataBinding.<FragmentChecklistTemplatesBinding>inflateInternal(inflater, R.layout.fragment_checklist_templates, root, attachToRoot, component);
  }

  public static FragmentChecklistTemplatesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentChecklistTemplatesBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Returns the binding for an already inflated view. The cast assumes the view was built from
    // fragment_checklist_templates.
    return (FragmentChecklistTemplatesBinding)bind(component, view, R.layout.fragment_checklist_templates);
  }
}
