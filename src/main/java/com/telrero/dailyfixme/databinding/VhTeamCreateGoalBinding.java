/*
 * Exposes the Lottie animation, the card and the three text views of the vh_team_create_goal
 * layout. It also offers static inflate and bind helpers. Helpers without a component look up the
 * default one and delegate to deprecated overloads. Those overloads call inflateInternal or bind
 * with R.layout.vh_team_create_goal and cast the result to this type.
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

public abstract class VhTeamCreateGoalBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView cardAnimation;

  @NonNull
  public final TextView createTeamGoal;

  @NonNull
  public final MaterialCardView cvCreateTeamGoal;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView1;

  /**
   * After the base class setup it assigns the five views in the order received; textView and
   * textView1 are two separate views.
   */
  protected VhTeamCreateGoalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView cardAnimation, TextView createTeamGoal, MaterialCardView cvCreateTeamGoal,
      TextView textView, TextView textView1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardAnimation = cardAnimation;
    this.createTeamGoal = createTeamGoal;
    this.cvCreateTeamGoal = cvCreateTeamGoal;
    this.textView = textView;
    this.textView1 = textView1;
  }

  @NonNull
  public static VhTeamCreateGoalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component, and the view is attached to root only if attachToRoot
    // is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VhTeamCreateGoalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes the layout id, parent and attach choice through to inflateInternal unchanged.
    return ViewDataBinding.<VhTeamCreateGoalBinding>inflateInternal(inflater, R.layout.vh_team_create_goal, root, attachToRoot, component);
  }

  @NonNull
  public static VhTeamCreateGoalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VhTeamCreateGoalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the view is returned detached.
    return ViewDataBinding.<VhTeamCreateGoalBinding>inflateInternal(inflater, R.layout.vh_team_create_goal, null, false, component);
  }

  public static VhTeamCreateGoalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VhTeamCreateGoalBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view having been inflated from vh_team_create_goal.
    return (VhTeamCreateGoalBinding)bind(component, view, R.layout.vh_team_create_goal);
  }
}
