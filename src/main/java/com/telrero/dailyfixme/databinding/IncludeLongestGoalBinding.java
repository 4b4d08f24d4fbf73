/*
 * Gives typed access to the eight views of the include_longest_goal layout: six TextViews, a
 * ProgressBar and a MaterialCardView. Callers do not need findViewById. New trees come from the
 * inflate overloads, and existing ones are wrapped by bind. In both cases ViewDataBinding creates
 * the concrete subclass, which sets the final fields through the protected constructor. The
 * overloads without a component pass DataBindingUtil's default component to the deprecated
 * overloads, which do the work.
 */
package com.telrero.dailyfixme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.telrero.dailyfixme.R;

public abstract class IncludeLongestGoalBinding extends ViewDataBinding {
  @NonNull
  public final TextView activeGoalTitle;

  @NonNull
  public final MaterialCardView cvCreateGoal;

  @NonNull
  public final TextView goalBody;

  @NonNull
  public final TextView goalTimeLeft;

  @NonNull
  public final TextView goalTimePercent;

  @NonNull
  public final TextView goalTitle;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView viewGoal;

  /**
   * The six TextView parameters all share a type, so their order here is the only thing that puts
   * each view in its intended field. A subclass passing them in another order compiles but swaps
   * the views.
   */
  protected IncludeLongestGoalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView activeGoalTitle, MaterialCardView cvCreateGoal, TextView goalBody,
      TextView goalTimeLeft, TextView goalTimePercent, TextView goalTitle, ProgressBar progressBar,
      TextView viewGoal) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activeGoalTitle = activeGoalTitle;
    this.cvCreateGoal = cvCreateGoal;
    this.goalBody = goalBody;
    this.goalTimeLeft = goalTimeLeft;
    this.goalTimePercent = goalTimePercent;
    this.goalTitle = goalTitle;
    this.progressBar = progressBar;
    this.viewGoal = viewGoal;
  }

  @NonNull
  public static IncludeLongestGoalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and leaves the parent and attach choice to the caller.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IncludeLongestGoalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree is added to root as it is built. With false, root only
    // provides layout parameters.
    return ViewDataBinding.<IncludeLongestGoalBinding>inflateInternal(inflater, R.layout.include_longest_goal, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeLongestGoalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IncludeLongestGoalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with a null parent, so the caller must place getRoot() into a container.
    return ViewDataBinding.<IncludeLongestGoalBinding>inflateInternal(inflater, R.layout.include_longest_goal, null, false, component);
  }

  public static IncludeLongestGoalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeLongestGoalBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an include_longest_goal tree, since the lookup and the cast
    // depend on that layout id.
    return (IncludeLongestGoalBinding)bind(component, view, R.layout.include_longest_goal);
  }
}
