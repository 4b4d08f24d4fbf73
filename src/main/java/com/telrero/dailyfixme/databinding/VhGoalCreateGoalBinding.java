/*
 * Holds typed references to the five views of the vh_goal_create_goal layout: a Lottie animation
 * view, a MaterialCardView and three TextViews. A binding is made by inflating that layout or by
 * bind on a view already built from it. Each overload without a component argument forwards with
 * DataBindingUtil's default component, so only the component-taking inflate and bind reach
 * ViewDataBinding, with R.layout.vh_goal_create_goal. The fields are assigned once and never
 * replaced.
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

public abstract class VhGoalCreateGoalBinding extends ViewDataBinding {
  @NonNull
  public final TextView createGoal;

  @NonNull
  public final MaterialCardView cvCreateGoal;

  @NonNull
  public final LottieAnimationView goalCreateAnim;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView1;

  /**
   * The subclass passes the five views it found; textView and textView1 are separate TextViews
   * kept under their names as given.
   */
  protected VhGoalCreateGoalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView createGoal, MaterialCardView cvCreateGoal, LottieAnimationView goalCreateAnim,
      TextView textView, TextView textView1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.createGoal = createGoal;
    this.cvCreateGoal = cvCreateGoal;
    this.goalCreateAnim = goalCreateAnim;
    this.textView = textView;
    this.textView1 = textView1;
  }

  @NonNull
  public static VhGoalCreateGoalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Equivalent to calling the four-argument inflate with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VhGoalCreateGoalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new tree joins root; with false root only supplies layout
    // parameters.
    return ViewDataBinding.<VhGoalCreateGoalBinding>inflateInternal(inflater, R.layout.vh_goal_create_goal, root, attachToRoot, component);
  }

  @NonNull
  public static VhGoalCreateGoalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VhGoalCreateGoalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent and not attached, so the caller must add binding's root view to a
    // container.
    return ViewDataBinding.<VhGoalCreateGoalBinding>inflateInternal(inflater, R.layout.vh_goal_create_goal, null, false, component);
  }

  public static VhGoalCreateGoalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VhGoalCreateGoalBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view from vh_goal_create_goal, cast to this class.
    return (VhGoalCreateGoalBinding)bind(component, view, R.layout.vh_goal_create_goal);
  }
}
