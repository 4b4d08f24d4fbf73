/*
 * Exposes typed references to every view carrying an id in the fragment_checklists_view layout,
 * along with three bindable variables: a checklist view model, a template-viewing flag and a date
 * helper. Instances come only from the static inflate and bind factories, which pass the layout
 * resource id to the base data-binding machinery. The abstract setters are left to a concrete
 * subclass. The getters here simply return the protected fields those setters are meant to fill.
 */
package com.telrero.dailyfixme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.telrero.dailyfixme.R;
import com.telrero.dailyfixme.utils.DateUtil;
import com.telrero.dailyfixme.viewmodels.ChecklistViewModel;
import com.telrero.dailyfixme.widgets.DfmButton;
import com.telrero.dailyfixme.widgets.DfmImageButton;
import com.telrero.dailyfixme.widgets.DfmRegularButton;
import com.telrero.dailyfixme.widgets.DfmSecondaryButton;
import com.telrero.dailyfixme.widgets.DfmToolbar;

/**
 * Abstract, so callers never construct it directly. They obtain an instance from inflate or bind.
 * Every view field is final and assigned exactly once in the constructor.
 */
public abstract class FragmentChecklistsViewBinding extends ViewDataBinding {
  @NonNull
  public final DfmImageButton btnChecklistView;

  @NonNull
  public final DfmSecondaryButton btnCreateFromTemplate;

  @NonNull
  public final DfmRegularButton btnDeleteChecklist;

  @NonNull
  public final DfmRegularButton btnEditChecklist;

  @NonNull
  public final DfmButton buttonRetry;

  @NonNull
  public final MaterialCardView cardReminder;

  @NonNull
  public final LinearLayout fragmentChecklistsView;

  @NonNull
  public final FrameLayout headerLayout;

  @NonNull
  public final TextView labelPeople;

  @NonNull
  public final TextView labelTasks;

  @NonNull
  public final ConstraintLayout layoutChecklistMiddle;

  @NonNull
  public final FrameLayout layoutLoading;

  @NonNull
  public final ProgressBar progressLoading;

  @NonNull
  public final RecyclerView recyclerAttachments;

  @NonNull
  public final RecyclerView recyclerChecklistPeople;

  @NonNull
  public final RecyclerView recyclerTasks;

  @NonNull
  public final NestedScrollView scrollData;

  @NonNull
  public final LinearLayout startDateContainer;

  @NonNull
  public final SwitchMaterial switchReminder;

  @NonNull
  public final TextView textAttachmentsTitle;

  @NonNull
  public final TextView textChecklistTasksTitle;

  @NonNull
  public final TextView textChecklistTitle;

  @NonNull
  public final TextView textCreatedBy;

  @NonNull
  public final TextView textDoneStatus;

  @NonNull
  public final TextView textDueDate;

  @NonNull
  public final TextView textDueDateDisplay;

  @NonNull
  public final TextView textFinishedCount;

  @NonNull
  public final TextView textOnOffLabel;

  @NonNull
  public final TextView textOngoingCount;

  @NonNull
  public final EditText textReminderInput;

  @NonNull
  public final TextView textTasksCount;

  @NonNull
  public final DfmToolbar toolbarHeader;

  /**
   * Starts as null, as do the other two bindable fields. getViewModel returns this field
   * unchanged, so it stays null until a setter assigns it.
   */
  @Bindable
  protected ChecklistViewModel mViewModel;

  /**
   * Declared as a boxed Boolean rather than boolean, so it can hold null as well as true or false.
   * Callers of getIsViewingTemplate must handle null before unboxing, or unboxing throws a
   * NullPointerException.
   */
  @Bindable
  protected Boolean mIsViewingTemplate;

  @Bindable
  protected DateUtil mDateUtil;

  /**
   * The view parameters arrive in a fixed order and each is stored in the field of the same name.
   * Any caller of this constructor must keep that order, or views of the same type, such as the
   * many TextViews, end up in the wrong fields without a compile error. _localFieldCount is passed
   * straight through to the base class.
   */
  protected FragmentChecklistsViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DfmImageButton btnChecklistView, DfmSecondaryButton btnCreateFromTemplate,
      DfmRegularButton btnDeleteChecklist, DfmRegularButton btnEditChecklist, DfmButton buttonRetry,
      MaterialCardView cardReminder, LinearLayout fragmentChecklistsView, FrameLayout headerLayout,
      TextView labelPeople, TextView labelTasks, ConstraintLayout layoutChecklistMiddle,
      FrameLayout layoutLoading, ProgressBar progressLoading, RecyclerView recyclerAttachments,
      RecyclerView recyclerChecklistPeople, RecyclerView recyclerTasks, NestedScrollView scrollData,
      LinearLayout startDateContainer, SwitchMaterial switchReminder, TextView textAttachmentsTitle,
      TextView textChecklistTasksTitle, TextView textChecklistTitle, TextView textCreatedBy,
      TextView textDoneStatus, TextView textDueDate, TextView textDueDateDisplay,
      TextView textFinishedCount, TextView textOnOffLabel, TextView textOngoingCount,
      EditText textReminderInput, TextView textTasksCount, DfmToolbar toolbarHeader) {
    // Java requires the superclass constructor to run before any field assignment. That call is
    // what ties this object to _bindingComponent and the _root view.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnChecklistView = btnChecklistView;
    this.btnCreateFromTemplate = btnCreateFromTemplate;
    this.btnDeleteChecklist = btnDeleteChecklist;
    this.btnEditChecklist = btnEditChecklist;
    this.buttonRetry = buttonRetry;
    this.cardReminder = cardReminder;
    this.fragmentChecklistsView = fragmentChecklistsView;
    this.headerLayout = headerLayout;
    this.labelPeople = labelPeople;
    this.labelTasks = labelTasks;
    this.layoutChecklistMiddle = layoutChecklistMiddle;
    this.layoutLoading = layoutLoading;
    this.progressLoading = progressLoading;
    this.recyclerAttachments = recyclerAttachments;
    this.recyclerChecklistPeople = recyclerChecklistPeople;
    this.recyclerTasks = recyclerTasks;
    this.scrollData = scrollData;
    this.startDateContainer = startDateContainer;
    this.switchReminder = switchReminder;
    this.textAttachmentsTitle = textAttachmentsTitle;
    this.textChecklistTasksTitle = textChecklistTasksTitle;
    this.textChecklistTitle = textChecklistTitle;
    this.textCreatedBy = textCreatedBy;
    this.textDoneStatus = textDoneStatus;
    this.textDueDate = textDueDate;
    this.textDueDateDisplay = textDueDateDisplay;
    this.textFinishedCount = textFinishedCount;
    this.textOnOffLabel = textOnOffLabel;
    this.textOngoingCount = textOngoingCount;
    this.textReminderInput = textReminderInput;
    this.textTasksCount = textTasksCount;
    this.toolbarHeader = toolbarHeader;
  }

  /**
   * Abstract, so the effect of setting the view model, and whether it is stored in mViewModel,
   * depends on the subclass.
   */
  public abstract void setViewModel(@Nullable ChecklistViewModel viewModel);

  @Nullable
  public ChecklistViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setIsViewingTemplate(@Nullable Boolean isViewingTemplate);

  @Nullable
  public Boolean getIsViewingTemplate() {
    return mIsViewingTemplate;
  }

  public abstract void setDateUtil(@Nullable DateUtil dateUtil);

  @Nullable
  public DateUtil getDateUtil() {
    return mDateUtil;
  }

  /**
   * Delegates to the four-argument overload with DataBindingUtil's default component. root and
   * attachToRoot have the same meaning as in LayoutInflater.inflate.
   */
  @NonNull
  public static FragmentChecklistsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentChecklistsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_checklists_view and returns the binding typed as
    // this class. The explicit type argument avoids a cast at this call site.
    return ViewDataBinding.<FragmentChecklistsViewBinding>inflateInternal(inflater, R.layout.fragment_checklists_view, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentChecklistsViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for when no parent is known. It ends in the overload below with a null
    // root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentChecklistsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root is passed as null and attachToRoot as false, so the inflated view is not attached
    // to any parent. LayoutInflater also creates no parent layout params for its top-level view in
    // this case, so the caller must add it to a container itself.
    return ViewDataBinding.<FragmentChecklistsViewBinding>inflateInternal(inflater, R.layout.fragment_checklists_view, null, false, component);
  }

  /**
   * For a view hierarchy that already exists, for example one inflated elsewhere from this same
   * layout. Uses the default binding component.
   */
  public static FragmentChecklistsViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentChecklistsViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind is given the layout id so it can build the matching binding. The result is
    // then cast to this class, which relies on the view having been inflated from
    // fragment_checklists_view.
    return (FragmentChecklistsViewBinding)bind(component, view, R.layout.fragment_checklists_view);
  }
}
