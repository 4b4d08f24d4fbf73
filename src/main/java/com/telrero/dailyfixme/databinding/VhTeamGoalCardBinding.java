/*
 * Holds typed, final references to the views of the vh_team_goal_card layout, so callers reach
 * them without looking them up by id. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.vh_team_goal_card, and both bind overloads end in
 * ViewDataBinding.bind with the same layout id. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). The constructor is protected and only stores the views it
 * is handed, so a concrete subclass must find them and pass them in the declared order.
 */
package com.telrero.dailyfixme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;
import com.telrero.dailyfixme.R;

/**
 * Abstract because this type only exposes the views; dirty tracking and rebinding belong to a
 * subclass such as VhTeamGoalCardBindingImpl.
 */
public abstract class VhTeamGoalCardBinding extends ViewDataBinding {
  @NonNull
  public final TextView goalBody;

  @NonNull
  public final LottieAnimationView goalCompleteAnim;

  @NonNull
  public final TextView goalCreator;

  @NonNull
  public final MaterialCardView goalCv;

  @NonNull
  public final TextView goalTimeLeft;

  @NonNull
  public final TextView goalTimePercent;

  @NonNull
  public final TextView goalTitle;

  /**
   * A nested binding for an included layout rather than a plain view, so it carries its own
   * pending bindings and lifecycle owner, which the subclass must forward to.
   */
  @NonNull
  public final IncludeViewGoalBinding includeViewCard;

  @NonNull
  public final LinearLayout inprogressCompleteLayout;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView teamCompleteCount;

  @NonNull
  public final TextView teamCount;

  @NonNull
  public final MaterialCardView teamCountCompleteCV;

  @NonNull
  public final MaterialCardView teamCountInProgressCV;

  @NonNull
  public final ImageView teamImg;

  @NonNull
  public final ImageView teamImg2;

  /**
   * Arguments come in alphabetical field order, not layout order. Several share a type (seven
   * TextViews, three MaterialCardViews), so swapping goalTitle and goalBody still compiles but
   * wires the wrong view.
   */
  protected VhTeamGoalCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView goalBody, LottieAnimationView goalCompleteAnim, TextView goalCreator,
      MaterialCardView goalCv, TextView goalTimeLeft, TextView goalTimePercent, TextView goalTitle,
      IncludeViewGoalBinding includeViewCard, LinearLayout inprogressCompleteLayout,
      LinearLayout linearLayout, ProgressBar progressBar, TextView teamCompleteCount,
      TextView teamCount, MaterialCardView teamCountCompleteCV,
      MaterialCardView teamCountInProgressCV, ImageView teamImg, ImageView teamImg2) {
    // _localFieldCount sizes the base class's table of observed fields; VhTeamGoalCardBindingImpl
    // passes 1, for the included binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.goalBody = goalBody;
    this.goalCompleteAnim = goalCompleteAnim;
    this.goalCreator = goalCreator;
    this.goalCv = goalCv;
    this.goalTimeLeft = goalTimeLeft;
    this.goalTimePercent = goalTimePercent;
    this.goalTitle = goalTitle;
    this.includeViewCard = includeViewCard;
    this.inprogressCompleteLayout = inprogressCompleteLayout;
    this.linearLayout = linearLayout;
    this.progressBar = progressBar;
    this.teamCompleteCount = teamCompleteCount;
    this.teamCount = teamCount;
    this.teamCountCompleteCV = teamCountCompleteCV;
    this.teamCountInProgressCV = teamCountInProgressCV;
    this.teamImg = teamImg;
    this.teamImg2 = teamImg2;
  }

  @NonNull
  public static VhTeamGoalCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the deprecated two-argument overload, which uses a null parent and no attach,
    // so the caller must add getRoot() to a container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static VhTeamGoalCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VhTeamGoalCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated hierarchy is added to root. Otherwise a non-null
    // root only supplies layout parameters.
    return ViewDataBinding.<VhTeamGoalCardBinding>inflateInternal(inflater, R.layout.vh_team_goal_card, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static VhTeamGoalCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with root null and attachToRoot false, so the view has no
    // parent layout parameters until it is added somewhere.
    return ViewDataBinding.<VhTeamGoalCardBinding>inflateInternal(inflater, R.layout.vh_team_goal_card, null, false, component);
  }

  public static VhTeamGoalCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VhTeamGoalCardBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind chooses the binding class by layout id, so this cast assumes the view was
    // inflated from vh_team_goal_card.
    return (VhTeamGoalCardBinding)bind(component, view, R.layout.vh_team_goal_card);
  }
}
