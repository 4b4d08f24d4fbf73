/*
 * Holds typed, final references to the views of the goals_list layout and follows the same pattern
 * as the goals fragment binding. The static inflate overloads build a new tree from
 * R.layout.goals_list, and the bind overloads attach to an existing one. In both cases
 * ViewDataBinding creates the concrete subclass, which hands each view to the protected
 * constructor. categoryList is the binding of an included layout rather than a View, so its views
 * are reached through it. Overloads without a component use DataBindingUtil's default component.
 */
package com.telrero.dailyfixme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.telrero.dailyfixme.R;
import com.telrero.dailyfixme.widgets.DfmImageButton;
import com.telrero.dailyfixme.widgets.DfmToolbar;
import com.telrero.dailyfixme.widgets.TopFadingRecyclerView;

public abstract class GoalsListBinding extends ViewDataBinding {
  @NonNull
  public final DfmImageButton cancelButton;

  @NonNull
  public final ItemDropDownBinding categoryList;

  @NonNull
  public final AppBarLayout collapsibleAppbar;

  @NonNull
  public final CoordinatorLayout contentLayout;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final TextView emptyGoalText;

  @NonNull
  public final RelativeLayout filterLayout;

  @NonNull
  public final ConstraintLayout goalsFixedHeader;

  @NonNull
  public final ConstraintLayout goalsList;

  @NonNull
  public final TopFadingRecyclerView goalsRecycler;

  @NonNull
  public final DfmToolbar toolbar;

  /**
   * Only stores the views it is given. Two CoordinatorLayout and two ConstraintLayout parameters
   * share a type, so swapping arguments would compile and wire the wrong view to a field.
   */
  protected GoalsListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DfmImageButton cancelButton, ItemDropDownBinding categoryList,
      AppBarLayout collapsibleAppbar, CoordinatorLayout contentLayout,
      CoordinatorLayout coordinatorLayout, TextView emptyGoalText, RelativeLayout filterLayout,
      ConstraintLayout goalsFixedHeader, ConstraintLayout goalsList,
      TopFadingRecyclerView goalsRecycler, DfmToolbar toolbar) {
    // _localFieldCount is passed through unchanged; the subclass decides how many observable slots
    // it tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.categoryList = categoryList;
    this.collapsibleAppbar = collapsibleAppbar;
    this.contentLayout = contentLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.emptyGoalText = emptyGoalText;
    this.filterLayout = filterLayout;
    this.goalsFixedHeader = goalsFixedHeader;
    this.goalsList = goalsList;
    this.goalsRecycler = goalsRecycler;
    this.toolbar = toolbar;
  }

  @NonNull
  public static GoalsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component so callers that do not configure one still reach
    // inflateInternal.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GoalsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.goals_list; root only supplies layout parameters unless attachToRoot is
    // true.
    return ViewDataBinding.<GoalsListBinding>inflateInternal(inflater, R.layout.goals_list, root, attachToRoot, component);
  }

  @NonNull
  public static GoalsListBinding inflate(@NonNull LayoutInflater inflater) {
    // Takes no parent, so the result is detached and its root must be added to a container by the
    // caller.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GoalsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so nothing is attached here.
    return ViewDataBinding.<GoalsListBinding>inflateInternal(inflater, R.layout.goals_list, null, false, component);
  }

  public static GoalsListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GoalsListBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding class registered for R.layout.goals_list for the given view and narrows
    // the result to this type.
    return (GoalsListBinding)bind(component, view, R.layout.goals_list);
  }
}
