/*
 * Binds one checklist template card to a Checklist and an expand-icon flag. It keeps public
 * references to the card's thirteen views, including a RecyclerView for tasks, and to two bindable
 * values whose setters are abstract and left to a subclass. The getters return only what a setter
 * stored. Every inflate and bind overload resolves to the checklist_template_item layout, and the
 * shorter overloads supply DataBindingUtil's default component.
 */
package com.telrero.dailyfixme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.telrero.dailyfixme.R;
import com.telrero.dailyfixme.models.Checklist;

public abstract class ChecklistTemplateItemBinding extends ViewDataBinding {
  /**
   * Typed as TextView, so click handling goes through the view's own listener methods, and this
   * class sets none.
   */
  @NonNull
  public final TextView buttonCreateFromTemplate;

  @NonNull
  public final TextView buttonViewChecklist;

  @NonNull
  public final MaterialCardView cardviewChecklist;

  @NonNull
  public final ImageView imgExpandStatus;

  @NonNull
  public final TextView labelTasks;

  @NonNull
  public final ConstraintLayout layoutChecklistMiddle;

  @NonNull
  public final ConstraintLayout layoutChecklistTop;

  /**
   * Only exposed here; this class sets neither its adapter nor its layout manager.
   */
  @NonNull
  public final RecyclerView recyclerTasks;

  @NonNull
  public final TextView textCreated;

  @NonNull
  public final TextView textCreatedDate;

  @NonNull
  public final TextView textTasksCount;

  @NonNull
  public final TextView textTitle;

  /**
   * Held as a plain View, so only generic View calls are available on it.
   */
  @NonNull
  public final View titleUnderline;

  /**
   * Both bindable fields start null, so getChecklist and getIsShowExpandedIcon return null until a
   * subclass setter stores a value.
   */
  @Bindable
  protected Checklist mChecklist;

  @Bindable
  protected Boolean mIsShowExpandedIcon;

  /**
   * Stores the views in the order given. A subclass must pass them in this parameter order,
   * because several share the TextView or ConstraintLayout type and a swap would still compile.
   */
  protected ChecklistTemplateItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView buttonCreateFromTemplate, TextView buttonViewChecklist,
      MaterialCardView cardviewChecklist, ImageView imgExpandStatus, TextView labelTasks,
      ConstraintLayout layoutChecklistMiddle, ConstraintLayout layoutChecklistTop,
      RecyclerView recyclerTasks, TextView textCreated, TextView textCreatedDate,
      TextView textTasksCount, TextView textTitle, View titleUnderline) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonCreateFromTemplate = buttonCreateFromTemplate;
    this.buttonViewChecklist = buttonViewChecklist;
    this.cardviewChecklist = cardviewChecklist;
    this.imgExpandStatus = imgExpandStatus;
    this.labelTasks = labelTasks;
    this.layoutChecklistMiddle = layoutChecklistMiddle;
    this.layoutChecklistTop = layoutChecklistTop;
    this.recyclerTasks = recyclerTasks;
    this.textCreated = textCreated;
    this.textCreatedDate = textCreatedDate;
    this.textTasksCount = textTasksCount;
    this.textTitle = textTitle;
    this.titleUnderline = titleUnderline;
  }

  public abstract void setChecklist(@Nullable Checklist checklist);

  @Nullable
  public Checklist getChecklist() {
    return mChecklist;
  }

  public abstract void setIsShowExpandedIcon(@Nullable Boolean isShowExpandedIcon);

  @Nullable
  public Boolean getIsShowExpandedIcon() {
    return mIsShowExpandedIcon;
  }

  @NonNull
  public static ChecklistTemplateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the card is added to root at once. A RecyclerView adapter must pass
    // false and let the list attach it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChecklistTemplateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ChecklistTemplateItemBinding>inflateInternal(inflater, R.layout.checklist_template_item, root, attachToRoot, component);
  }

  @NonNull
  public static ChecklistTemplateItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChecklistTemplateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so no parent layout parameters are generated for the card's root.
    return ViewDataBinding.<ChecklistTemplateItemBinding>inflateInternal(inflater, R.layout.checklist_template_item, null, false, component);
  }

  public static ChecklistTemplateItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChecklistTemplateItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from checklist_template_item. The cast narrows the base
    // ViewDataBinding that the helper returns.
    return (ChecklistTemplateItemBinding)bind(component, view, R.layout.checklist_template_item);
  }
}
