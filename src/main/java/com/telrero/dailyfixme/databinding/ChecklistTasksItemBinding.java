/*
 * Declares the binding for the checklist_tasks_item row: eight views exposed as public final
 * fields and four bindable inputs. The inputs are a Task plus flags for main-checklist view,
 * whether completion may be toggled, and whether a template is being viewed. Subclasses receive
 * the located views through the constructor and must implement the setters to store each value and
 * schedule a rebind. The getters return the last stored value, which may be null. The static
 * inflate and bind methods create or attach an instance for this layout, using DataBindingUtil's
 * default component unless one is given.
 */
package com.telrero.dailyfixme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.telrero.dailyfixme.R;
import com.telrero.dailyfixme.models.Task;

public abstract class ChecklistTasksItemBinding extends ViewDataBinding {
  /**
   * This list and the other id-only views (completedLbl, imageView11, numOfCompletion,
   * textReactionCount, userCompletedCardView) are exposed for outside code to fill; the binding's
   * own pass never writes to them.
   */
  @NonNull
  public final RecyclerView checkListMemberRecycler;

  @NonNull
  public final TextView completedLbl;

  @NonNull
  public final ImageView imageView11;

  /**
   * The implementation sets this image's drawable from the task's completion state and its
   * visibility from the toggle and template rules.
   */
  @NonNull
  public final ImageView imgCheckmark;

  @NonNull
  public final TextView numOfCompletion;

  @NonNull
  public final TextView textReactionCount;

  /**
   * The implementation sets this text's color from the task and template flag and also passes it
   * to applyTaskBackground.
   */
  @NonNull
  public final TextView textTaskDetail;

  @NonNull
  public final MaterialCardView userCompletedCardView;

  /**
   * May be null; the implementation then treats the task as neither toggleable nor completed.
   */
  @Bindable
  protected Task mTask;

  @Bindable
  protected Boolean mIsMainChecklistView;

  /**
   * The implementation unboxes null as false, so a row with no value here is never clickable.
   */
  @Bindable
  protected Boolean mCanToggleCompletion;

  @Bindable
  protected Boolean mIsViewingTemplate;

  /**
   * Views must arrive in exactly this order; the subclass passes them from fixed slots of its
   * mapped view array.
   */
  protected ChecklistTasksItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView checkListMemberRecycler, TextView completedLbl, ImageView imageView11,
      ImageView imgCheckmark, TextView numOfCompletion, TextView textReactionCount,
      TextView textTaskDetail, MaterialCardView userCompletedCardView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkListMemberRecycler = checkListMemberRecycler;
    this.completedLbl = completedLbl;
    this.imageView11 = imageView11;
    this.imgCheckmark = imgCheckmark;
    this.numOfCompletion = numOfCompletion;
    this.textReactionCount = textReactionCount;
    this.textTaskDetail = textTaskDetail;
    this.userCompletedCardView = userCompletedCardView;
  }

  /**
   * Implementations mark the task bit dirty, so the checkmark, text color and row clickability are
   * recomputed on the next pass.
   */
  public abstract void setTask(@Nullable Task Task);

  @Nullable
  public Task getTask() {
    return mTask;
  }

  public abstract void setIsMainChecklistView(@Nullable Boolean IsMainChecklistView);

  @Nullable
  public Boolean getIsMainChecklistView() {
    return mIsMainChecklistView;
  }

  public abstract void setCanToggleCompletion(@Nullable Boolean CanToggleCompletion);

  @Nullable
  public Boolean getCanToggleCompletion() {
    return mCanToggleCompletion;
  }

  public abstract void setIsViewingTemplate(@Nullable Boolean IsViewingTemplate);

  @Nullable
  public Boolean getIsViewingTemplate() {
    return mIsViewingTemplate;
  }

  /**
   * Uses the default component; with attachToRoot false, root only supplies layout parameters.
   */
  @NonNull
  public static ChecklistTasksItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChecklistTasksItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ChecklistTasksItemBinding>inflateInternal(inflater, R.layout.checklist_tasks_item, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so no layout parameters come from a container.
   */
  @NonNull
  public static ChecklistTasksItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChecklistTasksItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ChecklistTasksItemBinding>inflateInternal(inflater, R.layout.checklist_tasks_item, null, false, component);
  }

  /**
   * Attaches a binding to a view already inflated from checklist_tasks_item.
   */
  public static ChecklistTasksItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChecklistTasksItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (ChecklistTasksItemBinding)bind(component, view, R.layout.checklist_tasks_item);
  }
}
