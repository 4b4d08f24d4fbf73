/*
 * Gives typed access to the views of the fragment_checklists_add_edit layout and declares two
 * bindable variables: a ChecklistViewModel and a nullable Boolean isEdit. The view fields include
 * EditTexts, RecyclerViews, a spinner, a switch, progress bars and plain TextViews. Each is held
 * as a final reference for the binding's lifetime. Callers obtain an instance with an inflate
 * overload, or wrap an already inflated view with bind. The short overloads supply
 * DataBindingUtil's default component and forward to the longer ones. Both setters are abstract,
 * so the concrete subclass decides how a new value reaches the views.
 */
package com.telrero.dailyfixme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.telrero.dailyfixme.R;
import com.telrero.dailyfixme.viewmodels.ChecklistViewModel;
import com.telrero.dailyfixme.widgets.DfmImageButton;
import com.telrero.dailyfixme.widgets.DfmRegularButton;
import com.telrero.dailyfixme.widgets.DfmToolbar;

public abstract class FragmentChecklistsAddEditBinding extends ViewDataBinding {
  /**
   * This field and buttonAddPeople are typed LinearLayout, not a button widget. Code touching them
   * can only rely on View and LinearLayout methods.
   */
  @NonNull
  public final LinearLayout buttonAddAttachments;

  @NonNull
  public final DfmImageButton buttonAddImage;

  @NonNull
  public final LinearLayout buttonAddPeople;

  @NonNull
  public final DfmImageButton buttonAddTask;

  @NonNull
  public final DfmImageButton buttonBack;

  @NonNull
  public final DfmRegularButton buttonRemoveImage;

  @NonNull
  public final DfmRegularButton buttonSaveChecklist;

  @NonNull
  public final MaterialCardView cardReminder;

  @NonNull
  public final View dividerView;

  @NonNull
  public final LinearLayout fragmentChecklistsAddEdit;

  @NonNull
  public final FrameLayout headerLayout;

  @NonNull
  public final ImageView imageSelected;

  /**
   * inputChecklistTitle, textDueDate and textReminderInput are EditTexts, so their content comes
   * from getText as an Editable rather than as a fixed string.
   */
  @NonNull
  public final EditText inputChecklistTitle;

  @NonNull
  public final FrameLayout layoutButtonAddImage;

  @NonNull
  public final FrameLayout layoutButtonInsertAddTask;

  @NonNull
  public final FrameLayout layoutLoading;

  @NonNull
  public final NestedScrollView nestedScrollAddEdit;

  @NonNull
  public final ProgressBar progressLoading;

  @NonNull
  public final ProgressBar progressUploadCoverPhoto;

  @NonNull
  public final RecyclerView recyclerAttachments;

  @NonNull
  public final RecyclerView recyclerChecklistPeople;

  @NonNull
  public final RecyclerView recyclerTasks;

  @NonNull
  public final AppCompatSpinner spinnerChecklistType;

  @NonNull
  public final SwitchMaterial switchReminder;

  @NonNull
  public final EditText textDueDate;

  @NonNull
  public final TextView textErrorNoDueDate;

  @NonNull
  public final TextView textErrorNoMembers;

  @NonNull
  public final TextView textErrorNoTask;

  @NonNull
  public final TextView textErrorNoTitle;

  @NonNull
  public final TextView textOnOffLabel;

  @NonNull
  public final EditText textReminderInput;

  @NonNull
  public final TextView textTasksSectionLabel;

  @NonNull
  public final TextView textTasksTitle;

  @NonNull
  public final TextView textTitleLabel;

  @NonNull
  public final DfmToolbar toolbarHeader;

  /**
   * Java leaves this null until a subclass assigns it, and getViewModel returns it unchanged.
   */
  @Bindable
  protected ChecklistViewModel mViewModel;

  /**
   * Boxed as Boolean, so it has three states: null, true and false. Unboxing it while unset, for
   * example in an if test, throws NullPointerException.
   */
  @Bindable
  protected Boolean mIsEdit;

  /**
   * Each view argument is assigned to the field of the same name. Several parameters share a type,
   * such as the EditTexts, TextViews and RecyclerViews, so a subclass passing them out of order
   * would still compile but bind the wrong widgets.
   */
  protected FragmentChecklistsAddEditBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout buttonAddAttachments, DfmImageButton buttonAddImage,
      LinearLayout buttonAddPeople, DfmImageButton buttonAddTask, DfmImageButton buttonBack,
      DfmRegularButton buttonRemoveImage, DfmRegularButton buttonSaveChecklist,
      MaterialCardView cardReminder, View dividerView, LinearLayout fragmentChecklistsAddEdit,
      FrameLayout headerLayout, ImageView imageSelected, EditText inputChecklistTitle,
      FrameLayout layoutButtonAddImage, FrameLayout layoutButtonInsertAddTask,
      FrameLayout layoutLoading, NestedScrollView nestedScrollAddEdit, ProgressBar progressLoading,
      ProgressBar progressUploadCoverPhoto, RecyclerView recyclerAttachments,
      RecyclerView recyclerChecklistPeople, RecyclerView recyclerTasks,
      AppCompatSpinner spinnerChecklistType, SwitchMaterial switchReminder, EditText textDueDate,
      TextView textErrorNoDueDate, TextView textErrorNoMembers, TextView textErrorNoTask,
      TextView textErrorNoTitle, TextView textOnOffLabel, EditText textReminderInput,
      TextView textTasksSectionLabel, TextView textTasksTitle, TextView textTitleLabel,
      DfmToolbar toolbarHeader) {
    // The local field count is passed on untouched; this class registers no observed fields
    // itself.
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonAddAttachments = buttonAddAttachments;
    this.buttonAddImage = buttonAddImage;
    this.buttonAddPeople = buttonAddPeople;
    this.buttonAddTask = buttonAddTask;
    this.buttonBack = buttonBack;
    this.buttonRemoveImage = buttonRemoveImage;
    this.buttonSaveChecklist = buttonSaveChecklist;
    this.cardReminder = cardReminder;
    this.dividerView = dividerView;
    this.fragmentChecklistsAddEdit = fragmentChecklistsAddEdit;
    this.headerLayout = headerLayout;
    this.imageSelected = imageSelected;
    this.inputChecklistTitle = inputChecklistTitle;
    this.layoutButtonAddImage = layoutButtonAddImage;
    this.layoutButtonInsertAddTask = layoutButtonInsertAddTask;
    this.layoutLoading = layoutLoading;
    this.nestedScrollAddEdit = nestedScrollAddEdit;
    this.progressLoading = progressLoading;
    this.progressUploadCoverPhoto = progressUploadCoverPhoto;
    this.recyclerAttachments = recyclerAttachments;
    this.recyclerChecklistPeople = recyclerChecklistPeople;
    this.recyclerTasks = recyclerTasks;
    this.spinnerChecklistType = spinnerChecklistType;
    this.switchReminder = switchReminder;
    this.textDueDate = textDueDate;
    this.textErrorNoDueDate = textErrorNoDueDate;
    this.textErrorNoMembers = textErrorNoMembers;
    this.textErrorNoTask = textErrorNoTask;
    this.textErrorNoTitle = textErrorNoTitle;
    this.textOnOffLabel = textOnOffLabel;
    this.textReminderInput = textReminderInput;
    this.textTasksSectionLabel = textTasksSectionLabel;
    this.textTasksTitle = textTasksTitle;
    this.textTitleLabel = textTitleLabel;
    this.toolbarHeader = toolbarHeader;
  }

  /**
   * Abstract, so whether setting the model schedules a rebind depends on the concrete subclass.
   */
  public abstract void setViewModel(@Nullable ChecklistViewModel viewModel);

  @Nullable
  public ChecklistViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Accepts null, and null is distinct from false here.
   */
  public abstract void setIsEdit(@Nullable Boolean isEdit);

  @Nullable
  public Boolean getIsEdit() {
    // Returns the stored Boolean as is. Callers that need a primitive must handle null first, for
    // example with Boolean.TRUE.equals(getIsEdit()).
    return mIsEdit;
  }

  @NonNull
  public static FragmentChecklistsAddEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with the default component, which the deprecated overload then passes to
    // inflateInternal.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentChecklistsAddEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so container layout params are not applied to
    // the root view.
    return ViewDataBinding.<FragmentChecklistsAddEditBinding>inflateInternal(inflater, R.layout.fragment_checklists_add_edit, null, false, component);
  }

  @NonNull
  public static FragmentChecklistsAddEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Use this overload when the root view should pick up layout params from its parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentChecklistsAddEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true and a non-null root, the tree is added to root. The binding, not
    // root, is returned.
    return ViewDataBinding.<FragmentChecklistsAddEditBinding>inflateInternal(inflater, R.layout.fragment_checklists_add_edit, root, attachToRoot, component);
  }

  public static FragmentChecklistsAddEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentChecklistsAddEditBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Returns the binding for an already inflated view. The cast assumes the view came from
    // fragment_checklists_add_edit.
    return (FragmentChecklistsAddEditBinding)bind(component, view, R.layout.fragment_checklists_add_edit);
  }
}
