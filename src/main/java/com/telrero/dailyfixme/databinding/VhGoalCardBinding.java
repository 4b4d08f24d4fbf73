/*
 * Declares typed fields for the views of the vh_goal_card layout, including includeViewCard, the
 * nested binding of an included layout, and provides inflate and bind entry points for it.
 * VhGoalCardBindingImpl fills these fields from the views it maps out of the inflated tree.
 * Overloads without a component supply DataBindingUtil's default component and forward to the ones
 * that take it, which call ViewDataBinding with R.layout.vh_goal_card. The fields are final, so
 * the view references and the nested binding stay the same for the life of the object.
 */
package com.telrero.dailyfixme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public abstract class VhGoalCardBinding extends ViewDataBinding {
  @NonNull
  public final TextView goalBody;

  @NonNull
  public final LottieAnimationView goalCompleteAnim;

  @NonNull
  public final MaterialCardView goalCv;

  @NonNull
  public final TextView goalTimeLeft;

  @NonNull
  public final TextView goalTimePercent;

  @NonNull
  public final TextView goalTitle;

  /**
   * Nested binding of the included layout; in VhGoalCardBindingImpl its pending state, lifecycle
   * owner and invalidation are forwarded from this binding.
   */
  @NonNull
  public final IncludeViewGoalBinding includeViewCard;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Nine views, one of them the nested binding, are stored as passed; the local field count tells
   * ViewDataBinding how many observed fields the subclass tracks.
   */
  protected VhGoalCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView goalBody, LottieAnimationView goalCompleteAnim, MaterialCardView goalCv,
      TextView goalTimeLeft, TextView goalTimePercent, TextView goalTitle,
      IncludeViewGoalBinding includeViewCard, LinearLayout linearLayout, ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.goalBody = goalBody;
    this.goalCompleteAnim = goalCompleteAnim;
    this.goalCv = goalCv;
    this.goalTimeLeft = goalTimeLeft;
    this.goalTimePercent = goalTimePercent;
    this.goalTitle = goalTitle;
    this.includeViewCard = includeViewCard;
    this.linearLayout = linearLayout;
    this.progressBar = progressBar;
  }

  @NonNull
  public static VhGoalCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VhGoalCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated tree is added to root or only sized with root's
    // layout parameters.
    return ViewDataBinding.<VhGoalCardBinding>inflateInternal(inflater, R.layout.vh_goal_card, root, attachToRoot, component);
  }

  @NonNull
  public static VhGoalCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VhGoalCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and no attach, leaving placement of binding's root view to the caller.
    return ViewDataBinding.<VhGoalCardBinding>inflateInternal(inflater, R.layout.vh_goal_card, null, false, component);
  }

  public static VhGoalCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VhGoalCardBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding for view, which must have been inflated from vh_goal_card, to this type.
    return (VhGoalCardBinding)bind(component, view, R.layout.vh_goal_card);
  }
}
