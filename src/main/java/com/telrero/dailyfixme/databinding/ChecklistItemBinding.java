/*
 * Declares a typed holder for the views of one checklist card: the card, its header and title, the
 * due date, the task, done, ongoing and finished counts, and a nested task list. It also carries
 * four bindable values: the checklist, an action listener, a date helper and a flag for the active
 * view. Instances come from static inflate or bind methods tied to the checklist_item layout.
 * Values go in through the abstract setters, whose subclass decides how they reach the views, and
 * come back out through the getters.
 */
package com.telrero.dailyfixme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.telrero.dailyfixme.traits.ChecklistItemActionListener;
import com.telrero.dailyfixme.utils.DateUtil;

public abstract class ChecklistItemBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCardView cardviewChecklist;

  @NonNull
  public final ImageView imageChecklist;

  @NonNull
  public final ImageView imgExpandStatus;

  @NonNull
  public final TextView labelPeople;

  @NonNull
  public final TextView labelTasks;

  @NonNull
  public final ConstraintLayout layoutChecklistMiddle;

  @NonNull
  public final ConstraintLayout layoutChecklistTop;

  @NonNull
  public final LinearLayout layoutDueDate;

  /**
   * No adapter or layout manager is attached to this list in this class.
   */
  @NonNull
  public final RecyclerView recyclerTasks;

  @NonNull
  public final TextView textDoneCount;

  @NonNull
  public final TextView textDueDate;

  @NonNull
  public final TextView textFinishedCount;

  @NonNull
  public final TextView textOngoingCount;

  @NonNull
  public final TextView textTasksCount;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final View titleUnderline;

  /**
   * Each bindable value stays null until its setter runs, and its getter returns it as stored.
   */
  @Bindable
  protected Checklist mChecklist;

  /**
   * Kept beside the data values; getCallback returns whatever was set, possibly null.
   */
  @Bindable
  protected ChecklistItemActionListener mCallback;

  @Bindable
  protected DateUtil mDateUtil;

  /**
   * Boxed, so it may be null as well as true or false.
   */
  @Bindable
  protected Boolean mIsViewingActive;

  /**
   * Each view argument goes into a public final field, so the references stay fixed for the life
   * of the binding.
   */
  protected ChecklistItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView cardviewChecklist, ImageView imageChecklist, ImageView imgExpandStatus,
      TextView labelPeople, TextView labelTasks, ConstraintLayout layoutChecklistMiddle,
      ConstraintLayout layoutChecklistTop, LinearLayout layoutDueDate,
      RecyclerView recyclerTasks, TextView textDoneCount, TextView textDueDate,
      TextView textFinishedCount, TextView textOngoingCount, TextView textTasksCount,
      TextView textTitle, View titleUnderline) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardviewChecklist = cardviewChecklist;
    this.imageChecklist = imageChecklist;
    this.imgExpandStatus = imgExpandStatus;
    this.labelPeople = labelPeople;
    this.labelTasks = labelTasks;
    this.layoutChecklistMiddle = layoutChecklistMiddle;
    this.layoutChecklistTop = layoutChecklistTop;
    this.layoutDueDate = layoutDueDate;
    this.recyclerTasks = recyclerTasks;
    this.textDoneCount = textDoneCount;
    this.textDueDate = textDueDate;
    this.textFinishedCount = textFinishedCount;
    this.textOngoingCount = textOngoingCount;
    this.textTasksCount = textTasksCount;
    this.textTitle = textTitle;
    this.titleUnderline = titleUnderline;
  }

  public abstract void setChecklist(@Nullable Checklist checklist);

  @Nullable
  public Checklist getChecklist() {
    return mChecklist;
  }

  public abstract void setCallback(@Nullable ChecklistItemActionListener callback);

  @Nullable
  public ChecklistItemActionListener getCallback() {
    return mCallback;
  }

  public abstract void setDateUtil(@Nullable DateUtil dateUtil);

  @Nullable
  public DateUtil getDateUtil() {
    return mDateUtil;
  }

  public abstract void setIsViewingActive(@Nullable Boolean isViewingActive);

  @Nullable
  public Boolean getIsViewingActive() {
    return mIsViewingActive;
  }

  @NonNull
  public static ChecklistItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the app-wide default binding component; the overload that takes a component is marked
    // deprecated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChecklistItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the card is inflated but not added to root, which then only
    // supplies layout parameters.
    return ViewDataBinding.<ChecklistItemBinding>inflateInternal(inflater, R.layout.checklist_item, root, attachToRoot, component);
  }

  @NonNull
  public static ChecklistItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChecklistItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent, so the card's root view gets no layout parameters from a
    // parent.
    return ViewDataBinding.<ChecklistItemBinding>inflateInternal(inflater, R.layout.checklist_item, null, false, component);
  }

  public static ChecklistItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChecklistItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view that is already inflated; the cast assumes the view came from checklist_item.
    return (ChecklistItemBinding)bind(component, view, R.layout.checklist_item);
  }
}
