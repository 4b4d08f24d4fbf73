/*
 * Gives callers direct, typed references to the views in the include_best_weekly_habit layout: two
 * MaterialCardViews, an ImageView and four TextViews. The class is abstract, so every instance
 * comes from ViewDataBinding, which fills the final fields through the protected constructor. The
 * inflate overloads build a new view tree from the layout, and the bind overloads wrap a tree that
 * already exists. Each overload that takes no component passes DataBindingUtil's default component
 * to the deprecated overload with the same shape, and that overload does the work.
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

public abstract class IncludeBestWeeklyHabitBinding extends ViewDataBinding {
  @NonNull
  public final TextView bestWeekly;

  @NonNull
  public final TextView bestWeeklyStreak;

  @NonNull
  public final MaterialCardView cvWeeklyHabit;

  @NonNull
  public final TextView habitChallenge;

  @NonNull
  public final TextView habitChallengeSub;

  @NonNull
  public final ImageView habitWeeklyImage;

  @NonNull
  public final MaterialCardView imgCardView;

  /**
   * Runs only as the super call of a concrete subclass. The fields are final, so this is the only
   * place the view references are set, and each one must already be the view of that type from the
   * layout.
   */
  protected IncludeBestWeeklyHabitBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView bestWeekly, TextView bestWeeklyStreak, MaterialCardView cvWeeklyHabit,
      TextView habitChallenge, TextView habitChallengeSub, ImageView habitWeeklyImage,
      MaterialCardView imgCardView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bestWeekly = bestWeekly;
    this.bestWeeklyStreak = bestWeeklyStreak;
    this.cvWeeklyHabit = cvWeeklyHabit;
    this.habitChallenge = habitChallenge;
    this.habitChallengeSub = habitChallengeSub;
    this.habitWeeklyImage = habitWeeklyImage;
    this.imgCardView = imgCardView;
  }

  @NonNull
  public static IncludeBestWeeklyHabitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Takes the component from DataBindingUtil.getDefaultComponent(), so any component set there
    // applies to this binding as well.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IncludeBestWeeklyHabitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // LayoutInflater rules apply: if attachToRoot is false, root only supplies layout parameters
    // and the caller must add getRoot() to a parent itself.
    return ViewDataBinding.<IncludeBestWeeklyHabitBinding>inflateInternal(inflater, R.layout.include_best_weekly_habit, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeBestWeeklyHabitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IncludeBestWeeklyHabitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attachToRoot is false, so the inflated root has no parent and gets no
    // layout parameters from one.
    return ViewDataBinding.<IncludeBestWeeklyHabitBinding>inflateInternal(inflater, R.layout.include_best_weekly_habit, null, false, component);
  }

  public static IncludeBestWeeklyHabitBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeBestWeeklyHabitBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an include_best_weekly_habit tree, because the layout id passed
    // here decides which binding class is used.
    return (IncludeBestWeeklyHabitBinding)bind(component, view, R.layout.include_best_weekly_habit);
  }
}
