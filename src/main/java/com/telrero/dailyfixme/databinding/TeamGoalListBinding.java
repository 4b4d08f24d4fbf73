/*
 * Holds typed references to the views of the team_goal_list layout and provides the static inflate
 * and bind entry points for it. Each overload ends in a ViewDataBinding helper called with
 * R.layout.team_goal_list, and the default binding component is used when none is given.
 * TeamGoalListBindingImpl locates the eight views and passes them to the protected constructor,
 * which stores them in the public final fields.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.telrero.dailyfixme.R;
import com.telrero.dailyfixme.widgets.DfmImageButton;
import com.telrero.dailyfixme.widgets.DfmToolbar;

public abstract class TeamGoalListBinding extends ViewDataBinding {
  @NonNull
  public final DfmImageButton cancelButton;

  @NonNull
  public final AppBarLayout collapsibleAppbar;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final TextView emptyGoalText;

  @NonNull
  public final ConstraintLayout goalsFixedHeader;

  /**
   * teamGoalsList is the layout root, filled from slot 0 of the subclass's lookup array.
   */
  @NonNull
  public final ConstraintLayout teamGoalsList;

  @NonNull
  public final RecyclerView teamRecyclerView;

  @NonNull
  public final DfmToolbar toolbar;

  /**
   * Argument order must match the cast list in TeamGoalListBindingImpl. The compiler cannot tell
   * the two ConstraintLayout parameters apart, so swapping them would silently wire the wrong
   * view.
   */
  protected TeamGoalListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DfmImageButton cancelButton, AppBarLayout collapsibleAppbar, CoordinatorLayout coordinatorLayout,
      TextView emptyGoalText, ConstraintLayout goalsFixedHeader, ConstraintLayout teamGoalsList,
      RecyclerView teamRecyclerView, DfmToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.collapsibleAppbar = collapsibleAppbar;
    this.coordinatorLayout = coordinatorLayout;
    this.emptyGoalText = emptyGoalText;
    this.goalsFixedHeader = goalsFixedHeader;
    this.teamGoalsList = teamGoalsList;
    this.teamRecyclerView = teamRecyclerView;
    this.toolbar = toolbar;
  }

  /**
   * When attachToRoot is false, root only supplies layout parameters and the caller adds the view.
   */
  @NonNull
  public static TeamGoalListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TeamGoalListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed here, so any component the caller passes still yields a
    // team_goal_list binding.
    return ViewDataBinding.<TeamGoalListBinding>inflateInternal(inflater, R.layout.team_goal_list, root, attachToRoot, component);
  }

  @NonNull
  public static TeamGoalListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TeamGoalListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot set to false, the inflated view is returned unattached.
    return ViewDataBinding.<TeamGoalListBinding>inflateInternal(inflater, R.layout.team_goal_list, null, false, component);
  }

  public static TeamGoalListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TeamGoalListBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks the binding to build for the view, and the cast narrows the base return
    // type.
    return (TeamGoalListBinding)bind(component, view, R.layout.team_goal_list);
  }
}
