/*
 * Declares the views and four bindable inputs of a checklist task row: a task, a team-checklist
 * flag, a hide-divider flag and a members count. It adds a getter for each input and static
 * factories that inflate R.layout.checklist_add_task_item or wrap a view already inflated from it.
 * ChecklistAddTaskItemBindingImpl implements the abstract setters and turns the inputs into
 * visibility, text and margins.
 */
package com.telrero.dailyfixme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrero.dailyfixme.R;
import com.telrero.dailyfixme.models.Task;
import com.telrero.dailyfixme.widgets.DfmImageButton;

public abstract class ChecklistAddTaskItemBinding extends ViewDataBinding {
  /**
   * The view fields are final and are assigned once in the constructor from the array the subclass
   * builds.
   */
  @NonNull
  public final ConstraintLayout buttonAssignTaskTo;

  @NonNull
  public final DfmImageButton buttonDeleteTask;

  @NonNull
  public final ImageView imageRearrange;

  @NonNull
  public final ImageView imgDropDownIcon;

  @NonNull
  public final EditText inputChecklistDetails;

  @NonNull
  public final FrameLayout layoutPrioritySpinner;

  @NonNull
  public final AppCompatSpinner spinnerPriority;

  @NonNull
  public final TextView textDropDownLabel;

  /**
   * The inputs are boxed, so each may be null. The binding reads a null Boolean as false and a
   * null Integer as 0.
   */
  @Bindable
  protected Integer mChecklistMembersCount;

  @Bindable
  protected Boolean mIsHideDivider;

  @Bindable
  protected Boolean mIsTeamChecklist;

  @Bindable
  protected Task mTask;

  /**
   * _localFieldCount is the number of observable fields the binding watches; the subclass passes
   * 0.
   */
  protected ChecklistAddTaskItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout buttonAssignTaskTo, DfmImageButton buttonDeleteTask, ImageView imageRearrange,
      ImageView imgDropDownIcon, EditText inputChecklistDetails, FrameLayout layoutPrioritySpinner,
      AppCompatSpinner spinnerPriority, TextView textDropDownLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonAssignTaskTo = buttonAssignTaskTo;
    this.buttonDeleteTask = buttonDeleteTask;
    this.imageRearrange = imageRearrange;
    this.imgDropDownIcon = imgDropDownIcon;
    this.inputChecklistDetails = inputChecklistDetails;
    this.layoutPrioritySpinner = layoutPrioritySpinner;
    this.spinnerPriority = spinnerPriority;
    this.textDropDownLabel = textDropDownLabel;
  }

  /**
   * Each setter records its value and schedules a rebind instead of updating views at once, so
   * several setters called together lead to one pass.
   */
  public abstract void setChecklistMembersCount(@Nullable Integer ChecklistMembersCount);

  public abstract void setIsHideDivider(@Nullable Boolean IsHideDivider);

  public abstract void setIsTeamChecklist(@Nullable Boolean IsTeamChecklist);

  public abstract void setTask(@Nullable Task Task);

  /**
   * Getters return the stored values unchanged, null included.
   */
  @Nullable
  public Task getTask() {
    return mTask;
  }

  @Nullable
  public Integer getChecklistMembersCount() {
    return mChecklistMembersCount;
  }

  @Nullable
  public Boolean getIsHideDivider() {
    return mIsHideDivider;
  }

  @Nullable
  public Boolean getIsTeamChecklist() {
    return mIsTeamChecklist;
  }

  /**
   * With attachToRoot true and a non-null root, the inflated view is added to root; with false,
   * root only supplies layout parameters.
   */
  @NonNull
  public static ChecklistAddTaskItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChecklistAddTaskItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ChecklistAddTaskItemBinding>inflateInternal(inflater, R.layout.checklist_add_task_item, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the root view gets no layout parameters from one.
   */
  @NonNull
  public static ChecklistAddTaskItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChecklistAddTaskItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ChecklistAddTaskItemBinding>inflateInternal(inflater, R.layout.checklist_add_task_item, null, false, component);
  }

  /**
   * Wraps a view already inflated from checklist_add_task_item, using the default component.
   */
  public static ChecklistAddTaskItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChecklistAddTaskItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (ChecklistAddTaskItemBinding)bind(component, view, R.layout.checklist_add_task_item);
  }
}
