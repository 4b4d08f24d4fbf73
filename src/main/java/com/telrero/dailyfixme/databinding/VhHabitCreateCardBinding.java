/*
 * Gives typed access to the views of the vh_habit_create_card layout: a card, a Lottie animation
 * view and three text views, held in final fields that the constructor sets once. An instance
 * comes from one of the static inflate overloads, which inflate the layout, or from bind, which
 * wraps a view already inflated from it. In both cases the data binding library builds the
 * concrete binding and passes the located views in. Overloads without a component argument pass
 * the library's default component.
 */
package com.telrero.dailyfixme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;
import com.telrero.dailyfixme.R;

public abstract class VhHabitCreateCardBinding extends ViewDataBinding {
  @NonNull
  public final TextView createHabit;

  @NonNull
  public final MaterialCardView cvHabit;

  /**
   * A LottieAnimationView, so the caller controls playback through this reference.
   */
  @NonNull
  public final LottieAnimationView goalCreateAnim;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView1;

  /**
   * The views are assigned by position, so argument order must match the order in which the
   * library's concrete class passes them.
   */
  protected VhHabitCreateCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView createHabit, MaterialCardView cvHabit, LottieAnimationView goalCreateAnim,
      TextView textView, TextView textView1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.createHabit = createHabit;
    this.cvHabit = cvHabit;
    this.goalCreateAnim = goalCreateAnim;
    this.textView = textView;
    this.textView1 = textView1;
  }

  @NonNull
  public static VhHabitCreateCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VhHabitCreateCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated root is added to root at once; with false, root only
    // supplies layout parameters.
    return ViewDataBinding.<VhHabitCreateCardBinding>inflateInternal(inflater, R.layout.vh_habit_create_card, root, attachToRoot, component);
  }

  @NonNull
  public static VhHabitCreateCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VhHabitCreateCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, the inflated root has no container layout parameters and is returned
    // unattached.
    return ViewDataBinding.<VhHabitCreateCardBinding>inflateInternal(inflater, R.layout.vh_habit_create_card, null, false, component);
  }

  public static VhHabitCreateCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VhHabitCreateCardBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a vh_habit_create_card layout; the cast relies on the library
    // returning the binding for that layout id.
    return (VhHabitCreateCardBinding)bind(component, view, R.layout.vh_habit_create_card);
  }
}
