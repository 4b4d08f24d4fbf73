/*
 * Gives typed access to the five views of the vh_weekly_habits layout and two ways to obtain them:
 * inflating the layout or binding a view already inflated from it. The shorter overloads forward
 * to their deprecated counterparts with DataBindingUtil.getDefaultComponent(), and those hand the
 * layout id to ViewDataBinding. The class holds view references only, with no bindable variables.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.telrero.dailyfixme.R;

public abstract class VhWeeklyHabitsBinding extends ViewDataBinding {
  /**
   * Every view field is final and marked non-null, set once by the constructor and never
   * reassigned.
   */
  @NonNull
  public final ConstraintLayout activeHabitConstraint;

  @NonNull
  public final MaterialCardView cvHabit;

  @NonNull
  public final TextView habitDailyWeeklyTitle;

  @NonNull
  public final TextView habitDescription;

  @NonNull
  public final ImageView habitImage;

  /**
   * Argument order must match the fields: habitDailyWeeklyTitle and habitDescription are both
   * TextViews, so swapping them compiles yet binds each name to the other view.
   */
  protected VhWeeklyHabitsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout activeHabitConstraint, MaterialCardView cvHabit,
      TextView habitDailyWeeklyTitle, TextView habitDescription, ImageView habitImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activeHabitConstraint = activeHabitConstraint;
    this.cvHabit = cvHabit;
    this.habitDailyWeeklyTitle = habitDailyWeeklyTitle;
    this.habitDescription = habitDescription;
    this.habitImage = habitImage;
  }

  @NonNull
  public static VhWeeklyHabitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated layout is added to root; with false, root only supplies
    // layout params, and a null root supplies none.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VhWeeklyHabitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<VhWeeklyHabitsBinding>inflateInternal(inflater, R.layout.vh_weekly_habits, root, attachToRoot, component);
  }

  @NonNull
  public static VhWeeklyHabitsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and attachToRoot false, for callers with
    // no container at hand.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VhWeeklyHabitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<VhWeeklyHabitsBinding>inflateInternal(inflater, R.layout.vh_weekly_habits, null, false, component);
  }

  public static VhWeeklyHabitsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VhWeeklyHabitsBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base result to this type; the view is expected to come from vh_weekly_habits, the
    // layout id passed along.
    return (VhWeeklyHabitsBinding)bind(component, view, R.layout.vh_weekly_habits);
  }
}
