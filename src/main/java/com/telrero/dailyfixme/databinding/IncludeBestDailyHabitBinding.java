/*
 * Declares the base binding for the include_best_daily_habit layout, with seven non-null view
 * references that are set once in the constructor. The static inflate and bind methods all
 * delegate to ViewDataBinding using that layout id. The overloads without a component argument
 * pass DataBindingUtil's default component.
 */
package com.telrero.dailyfixme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.telrero.dailyfixme.R;

/**
 * The generated subclass supplies the view lookup and bind logic, while this type exposes the
 * views and the factory methods.
 */
public abstract class IncludeBestDailyHabitBinding extends ViewDataBinding {
  @NonNull
  public final TextView bestDaily;

  @NonNull
  public final TextView bestDailyStreak;

  @NonNull
  public final MaterialCardView cvDailyHabit;

  @NonNull
  public final TextView habitChallengeDaily;

  @NonNull
  public final TextView habitChallengeDailySub;

  @NonNull
  public final ImageView habitDailyImage;

  @NonNull
  public final MaterialCardView imgCardView;

  /**
   * _localFieldCount tells the superclass how many observed fields the subclass tracks. Each view
   * argument is stored as given.
   */
  protected IncludeBestDailyHabitBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView bestDaily, TextView bestDailyStreak, MaterialCardView cvDailyHabit,
      TextView habitChallengeDaily, TextView habitChallengeDailySub, ImageView habitDailyImage,
      MaterialCardView imgCardView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bestDaily = bestDaily;
    this.bestDailyStreak = bestDailyStreak;
    this.cvDailyHabit = cvDailyHabit;
    this.habitChallengeDaily = habitChallengeDaily;
    this.habitChallengeDailySub = habitChallengeDailySub;
    this.habitDailyImage = habitDailyImage;
    this.imgCardView = imgCardView;
  }

  @NonNull
  public static IncludeBestDailyHabitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so the result matches the deprecated overload when that overload
    // gets the default.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IncludeBestDailyHabitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IncludeBestDailyHabitBinding>inflateInternal(inflater, R.layout.include_best_daily_habit, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeBestDailyHabitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IncludeBestDailyHabitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The view is inflated with no parent and not attached, so the caller must add the root to a
    // layout itself.
    return ViewDataBinding.<IncludeBestDailyHabitBinding>inflateInternal(inflater, R.layout.include_best_daily_habit, null, false, component);
  }

  public static IncludeBestDailyHabitBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeBestDailyHabitBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from include_best_daily_habit, so that the
    // binding found for it has this type.
    return (IncludeBestDailyHabitBinding)bind(component, view, R.layout.include_best_daily_habit);
  }
}
