/*
 * Binds the user_member_detail_fragment layout: it holds twenty view fields and two bindable
 * variables, a Task and a priority string, that drive part of the UI. Callers create it through
 * the static inflate or bind factories, then supply data with setTask and setPriority. The
 * subclass implements those setters to store the value, mark it dirty and schedule a rebind; the
 * rebind writes the task's details into taskTitle and applies priority colors to textTaskPriority.
 * The getters only return the last value set, or null before any set.
 */
package com.telrero.dailyfixme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.telrero.dailyfixme.R;
import com.telrero.dailyfixme.models.Task;
import com.telrero.dailyfixme.widgets.DfmImageButton;
import com.telrero.dailyfixme.widgets.DfmToolbar;

public abstract class UserMemberDetailFragmentBinding extends ViewDataBinding {
  /**
   * Written only through setPriority, and protected so the subclass can read it when it rebinds;
   * null until a priority is set.
   */
  @Bindable
  protected String mPriority;

  /**
   * Written only through setTask; the subclass reads it on each rebind and treats null as no
   * details.
   */
  @Bindable
  protected Task mTask;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final View bottomDivider1;

  @NonNull
  public final DfmImageButton closeButton;

  @NonNull
  public final AppBarLayout collapsibleAppbar;

  @NonNull
  public final ConstraintLayout completeWrapper;

  @NonNull
  public final TextView completedLabel;

  @NonNull
  public final TextView completedMemberPoints;

  @NonNull
  public final RecyclerView completedMemberRecyclerView;

  @NonNull
  public final CoordinatorLayout contentLayout;

  @NonNull
  public final TextView pendingLabel;

  @NonNull
  public final RecyclerView pendingMemberRecyclerView;

  @NonNull
  public final ConstraintLayout pendingWrapper;

  @NonNull
  public final ConstraintLayout pollsFixedHeader;

  /**
   * Shows the current task's details; the subclass sets this text on every rebind that involves
   * the task or a full refresh.
   */
  @NonNull
  public final TextView taskTitle;

  /**
   * The subclass styles this view from the priority string through
   * ChecklistBindingAdaptersKt.applyPriorityColors.
   */
  @NonNull
  public final TextView textTaskPriority;

  @NonNull
  public final DfmToolbar toolbar;

  @NonNull
  public final View topDivider;

  @NonNull
  public final View topDivider1;

  @NonNull
  public final NestedScrollView userCompletedScrollView;

  @NonNull
  public final ConstraintLayout userMemberDetailFragment;

  /**
   * Each argument lands in a final field of the same name; the order must match the subclass call
   * that casts the mapped view slots.
   */
  protected UserMemberDetailFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View bottomDivider, View bottomDivider1,
      DfmImageButton closeButton, AppBarLayout collapsibleAppbar,
      ConstraintLayout completeWrapper, TextView completedLabel, TextView completedMemberPoints,
      RecyclerView completedMemberRecyclerView, CoordinatorLayout contentLayout,
      TextView pendingLabel, RecyclerView pendingMemberRecyclerView,
      ConstraintLayout pendingWrapper, ConstraintLayout pollsFixedHeader, TextView taskTitle,
      TextView textTaskPriority, DfmToolbar toolbar, View topDivider, View topDivider1,
      NestedScrollView userCompletedScrollView, ConstraintLayout userMemberDetailFragment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomDivider = bottomDivider;
    this.bottomDivider1 = bottomDivider1;
    this.closeButton = closeButton;
    this.collapsibleAppbar = collapsibleAppbar;
    this.completeWrapper = completeWrapper;
    this.completedLabel = completedLabel;
    this.completedMemberPoints = completedMemberPoints;
    this.completedMemberRecyclerView = completedMemberRecyclerView;
    this.contentLayout = contentLayout;
    this.pendingLabel = pendingLabel;
    this.pendingMemberRecyclerView = pendingMemberRecyclerView;
    this.pendingWrapper = pendingWrapper;
    this.pollsFixedHeader = pollsFixedHeader;
    this.taskTitle = taskTitle;
    this.textTaskPriority = textTaskPriority;
    this.toolbar = toolbar;
    this.topDivider = topDivider;
    this.topDivider1 = topDivider1;
    this.userCompletedScrollView = userCompletedScrollView;
    this.userMemberDetailFragment = userMemberDetailFragment;
  }

  /**
   * Implementations must store the value in mPriority and schedule a rebind; a plain field write
   * would not refresh textTaskPriority.
   */
  public abstract void setPriority(@Nullable String priority);

  @Nullable
  public String getPriority() {
    return mPriority;
  }

  /**
   * Same contract as setPriority, but for mTask, whose details feed taskTitle.
   */
  public abstract void setTask(@Nullable Task task);

  @Nullable
  public Task getTask() {
    return mTask;
  }

  /**
   * With attachToRoot true the layout is added to root, so root must then be non-null; with false,
   * root only supplies layout parameters.
   */
  @NonNull
  public static UserMemberDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UserMemberDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed here, so all inflate overloads build the same view tree; the
    // component is only forwarded.
    return ViewDataBinding.<UserMemberDetailFragmentBinding>inflateInternal(inflater, R.layout.user_member_detail_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static UserMemberDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UserMemberDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and false give a detached tree that the caller attaches later.
    return ViewDataBinding.<UserMemberDetailFragmentBinding>inflateInternal(inflater, R.layout.user_member_detail_fragment, null, false, component);
  }

  /**
   * For a view tree already inflated from this layout; the variables stay null until set.
   */
  public static UserMemberDetailFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UserMemberDetailFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the view came from this same layout.
    return (UserMemberDetailFragmentBinding)bind(component, view, R.layout.user_member_detail_fragment);
  }
}
