/*
 * Wraps the vh_checkin_habit_item layout and exposes a MaterialCardView and a LottieAnimationView
 * as final fields filled by the protected constructor. Callers get an instance from the inflate
 * overloads, which inflate R.layout.vh_checkin_habit_item via ViewDataBinding.inflateInternal, or
 * from bind on an existing view. Each overload without a component argument forwards
 * DataBindingUtil.getDefaultComponent() to its deprecated twin.
 */
package com.telrero.dailyfixme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;
import com.telrero.dailyfixme.R;

public abstract class VhCheckinHabitItemBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCardView circularCardView;

  /**
   * A Lottie animation view; nothing here sets its animation or starts playback.
   */
  @NonNull
  public final LottieAnimationView lottieAnimationView;

  protected VhCheckinHabitItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView circularCardView, LottieAnimationView lottieAnimationView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.circularCardView = circularCardView;
    this.lottieAnimationView = lottieAnimationView;
  }

  @NonNull
  public static VhCheckinHabitItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root contributes only layout parameters, which lets a list
    // adapter attach the view later.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static VhCheckinHabitItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<VhCheckinHabitItemBinding>inflateInternal(inflater, R.layout.vh_checkin_habit_item, root, attachToRoot, component);
  }

  @NonNull
  public static VhCheckinHabitItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Resolves to inflation with a null parent, so any layout parameters must come from whoever
    // adds the view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static VhCheckinHabitItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Calls inflateInternal with a null root and false, so the view is created detached.
    return ViewDataBinding.<VhCheckinHabitItemBinding>inflateInternal(inflater, R.layout.vh_checkin_habit_item, null, false, component);
  }

  public static VhCheckinHabitItemBinding bind(@NonNull View view) {
    // Uses the default component, which can be null when none has been registered.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static VhCheckinHabitItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the binding built for this layout id is a VhCheckinHabitItemBinding.
    return (VhCheckinHabitItemBinding)bind(component, view, R.layout.vh_checkin_habit_item);
  }
}
