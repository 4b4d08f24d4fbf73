/*
 * Holds final, typed references to the views of the habits_list layout, so callers reach them
 * without looking views up by id. categoryList is not a view but the binding of an included
 * item_drop_down layout. The static inflate and bind overloads create instances. The short forms
 * pass DataBindingUtil's default component to the deprecated forms, which call inflateInternal or
 * bind with R.layout.habits_list. HabitsListBindingImpl fills the fields once through the
 * protected constructor.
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
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.telrero.dailyfixme.R;
import com.telrero.dailyfixme.widgets.DfmImageButton;
import com.telrero.dailyfixme.widgets.DfmToolbar;

public abstract class HabitsListBinding extends ViewDataBinding {
  @NonNull
  public final DfmImageButton cancelButton;

  /**
   * A nested binding, not a view: the dropdown's own views are reached through it, and its pending
   * state is tracked by the concrete class.
   */
  @NonNull
  public final ItemDropDownBinding categoryList;

  @NonNull
  public final AppBarLayout collapsibleAppbar;

  @NonNull
  public final CoordinatorLayout contentLayout;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final TextView emptyHabitsText;

  @NonNull
  public final RelativeLayout filterLayout;

  @NonNull
  public final ConstraintLayout goalsFixedHeader;

  @NonNull
  public final ConstraintLayout habitsList;

  @NonNull
  public final RecyclerView habitsRecycler;

  @NonNull
  public final DfmToolbar toolbar;

  /**
   * _localFieldCount tells the base class how many observable slots to track;
   * HabitsListBindingImpl passes 1, for categoryList. Because the fields are final, they are set
   * once here and never change.
   */
  protected HabitsListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DfmImageButton cancelButton, ItemDropDownBinding categoryList, AppBarLayout collapsibleAppbar,
      CoordinatorLayout contentLayout, CoordinatorLayout coordinatorLayout,
      TextView emptyHabitsText, RelativeLayout filterLayout, ConstraintLayout goalsFixedHeader,
      ConstraintLayout habitsList, RecyclerView habitsRecycler, DfmToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.categoryList = categoryList;
    this.collapsibleAppbar = collapsibleAppbar;
    this.contentLayout = contentLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.emptyHabitsText = emptyHabitsText;
    this.filterLayout = filterLayout;
    this.goalsFixedHeader = goalsFixedHeader;
    this.habitsList = habitsList;
    this.habitsRecycler = habitsRecycler;
    this.toolbar = toolbar;
  }

  @NonNull
  public static HabitsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the inflated view is not
    // added to it, per LayoutInflater's rules.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HabitsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates habits_list and returns the binding that inflateInternal builds for it, typed
    // through the explicit generic argument.
    return ViewDataBinding.<HabitsListBinding>inflateInternal(inflater, R.layout.habits_list, root, attachToRoot, component);
  }

  @NonNull
  public static HabitsListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root view gets no parent layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HabitsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and attachToRoot false: the view is inflated standalone.
    return ViewDataBinding.<HabitsListBinding>inflateInternal(inflater, R.layout.habits_list, null, false, component);
  }

  public static HabitsListBinding bind(@NonNull View view) {
    // Binds an already inflated view rather than inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HabitsListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from R.layout.habits_list.
    return (HabitsListBinding)bind(component, view, R.layout.habits_list);
  }
}
