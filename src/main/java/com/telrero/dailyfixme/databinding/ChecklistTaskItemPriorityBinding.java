/*
 * Declares the binding for the checklist_task_item_priority layout: one priority TextView plus two
 * bindable inputs, a main-checklist flag and a priority string. A subclass must store and apply
 * these inputs through the abstract setters, and the getters return whatever the last setter
 * stored. Callers get an instance from inflate or bind, which resolve this layout and pass
 * DataBindingUtil's default component unless a component is given.
 */
package com.telrero.dailyfixme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrero.dailyfixme.R;

public abstract class ChecklistTaskItemPriorityBinding extends ViewDataBinding {
  /**
   * The subclass constructor locates this view and it is never reassigned; the implementation sets
   * its horizontal padding and passes it to applyPriorityColors.
   */
  @NonNull
  public final TextView textTaskPriority;

  /**
   * Stored by setIsMainChecklistView; null is accepted and the getter returns it unchanged.
   */
  @Bindable
  protected Boolean mIsMainChecklistView;

  @Bindable
  protected String mPriority;

  protected ChecklistTaskItemPriorityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textTaskPriority) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textTaskPriority = textTaskPriority;
  }

  /**
   * Implementations must store the value, mark it dirty and schedule a rebind, so the views change
   * on a later pass and not during this call.
   */
  public abstract void setIsMainChecklistView(@Nullable Boolean IsMainChecklistView);

  @Nullable
  public Boolean getIsMainChecklistView() {
    return mIsMainChecklistView;
  }

  public abstract void setPriority(@Nullable String Priority);

  @Nullable
  public String getPriority() {
    return mPriority;
  }

  /**
   * Uses the default component; with attachToRoot true the new view is added to root, otherwise
   * root only supplies layout parameters.
   */
  @NonNull
  public static ChecklistTaskItemPriorityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChecklistTaskItemPriorityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ChecklistTaskItemPriorityBinding>inflateInternal(inflater, R.layout.checklist_task_item_priority, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the view is detached and gets no layout parameters from a
   * container.
   */
  @NonNull
  public static ChecklistTaskItemPriorityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChecklistTaskItemPriorityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ChecklistTaskItemPriorityBinding>inflateInternal(inflater, R.layout.checklist_task_item_priority, null, false, component);
  }

  /**
   * Attaches a binding to a view already inflated from checklist_task_item_priority, using the
   * default component.
   */
  public static ChecklistTaskItemPriorityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChecklistTaskItemPriorityBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ChecklistTaskItemPriorityBinding)bind(component, view, R.layout.checklist_task_item_priority);
  }
}
