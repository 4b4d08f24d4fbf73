/*
 * Gives typed access to the views of the goal_detail layout through one object. The static inflate
 * overloads and bind pass R.layout.goal_detail to ViewDataBinding, filling in
 * DataBindingUtil.getDefaultComponent() when the caller gives no component, and cast the result to
 * this type. The protected constructor receives the 29 views from a concrete subclass and stores
 * each in a final field. After that, callers set text, read the EditText inputs and attach
 * listeners directly on those fields.
 */
package com.telrero.dailyfixme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;
import com.telrero.dailyfixme.R;
import com.telrero.dailyfixme.widgets.DfmImageButton;
import com.telrero.dailyfixme.widgets.DfmRegularButton;
import com.telrero.dailyfixme.widgets.DfmToolbar;

public abstract class GoalDetailBinding extends ViewDataBinding {
  /**
   * Fields appear in alphabetical order of their names, and the constructor parameters follow that
   * same order.
   */
  @NonNull
  public final DfmImageButton closeButton;

  @NonNull
  public final DfmRegularButton completeGoal;

  @NonNull
  public final ConstraintLayout completeGoalHeader;

  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final LinearLayout dateContainer;

  /**
   * Typed only as View, so its field gives access to View methods and nothing more specific.
   */
  @NonNull
  public final View dateHorizontalLine;

  @NonNull
  public final DfmRegularButton deleteGoal;

  @NonNull
  public final DfmRegularButton editGoal;

  /**
   * endDtText and startDtText are EditText, so callers can read user-typed text from them as well
   * as set it.
   */
  @NonNull
  public final EditText endDtText;

  @NonNull
  public final MaterialCardView finCardView;

  @NonNull
  public final LinearLayout finishDateContainer;

  /**
   * A LottieAnimationView, whose playback is driven by whatever code holds this binding.
   */
  @NonNull
  public final LottieAnimationView goalCompleteAnim;

  @NonNull
  public final TextView goalCompleteLbl;

  @NonNull
  public final TextView goalCurrentDate;

  @NonNull
  public final TextView goalDescription;

  @NonNull
  public final ConstraintLayout goalDetailFragment;

  @NonNull
  public final TextView goalRewardDescription;

  @NonNull
  public final TextView goalRewardTitle;

  @NonNull
  public final TextView goalStatus;

  @NonNull
  public final TextView goalTimeLeft;

  @NonNull
  public final TextView goalTimePercent;

  @NonNull
  public final TextView goalTitle;

  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final ConstraintLayout ongoingGoalHeader;

  /**
   * Declared as the framework ProgressBar, so its progress is set through ProgressBar methods such
   * as setProgress.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final MaterialCardView startCardView;

  @NonNull
  public final LinearLayout startDateContainer;

  @NonNull
  public final EditText startDtText;

  /**
   * Typed as the app's own DfmToolbar rather than a framework toolbar class.
   */
  @NonNull
  public final DfmToolbar toolbar;

  /**
   * The subclass must pass the views in exactly this order. Many neighbours share a type: three
   * DfmRegularButtons, several ConstraintLayouts and a long run of TextViews. A shifted argument
   * would compile and silently wire, for example, goalStatus to the goalRewardTitle field.
   * _localFieldCount is handed to ViewDataBinding as the number of observable fields to track.
   */
  protected GoalDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DfmImageButton closeButton, DfmRegularButton completeGoal,
      ConstraintLayout completeGoalHeader, ConstraintLayout contentContainer,
      LinearLayout dateContainer, View dateHorizontalLine, DfmRegularButton deleteGoal,
      DfmRegularButton editGoal, EditText endDtText, MaterialCardView finCardView,
      LinearLayout finishDateContainer, LottieAnimationView goalCompleteAnim,
      TextView goalCompleteLbl, TextView goalCurrentDate, TextView goalDescription,
      ConstraintLayout goalDetailFragment, TextView goalRewardDescription,
      TextView goalRewardTitle, TextView goalStatus, TextView goalTimeLeft,
      TextView goalTimePercent, TextView goalTitle, LinearLayout linear,
      ConstraintLayout ongoingGoalHeader, ProgressBar progressBar,
      MaterialCardView startCardView, LinearLayout startDateContainer, EditText startDtText,
      DfmToolbar toolbar) {
    // ViewDataBinding keeps the component and root before the view fields below are filled in.
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.completeGoal = completeGoal;
    this.completeGoalHeader = completeGoalHeader;
    this.contentContainer = contentContainer;
    this.dateContainer = dateContainer;
    this.dateHorizontalLine = dateHorizontalLine;
    this.deleteGoal = deleteGoal;
    this.editGoal = editGoal;
    this.endDtText = endDtText;
    this.finCardView = finCardView;
    this.finishDateContainer = finishDateContainer;
    this.goalCompleteAnim = goalCompleteAnim;
    this.goalCompleteLbl = goalCompleteLbl;
    this.goalCurrentDate = goalCurrentDate;
    this.goalDescription = goalDescription;
    this.goalDetailFragment = goalDetailFragment;
    this.goalRewardDescription = goalRewardDescription;
    this.goalRewardTitle = goalRewardTitle;
    this.goalStatus = goalStatus;
    this.goalTimeLeft = goalTimeLeft;
    this.goalTimePercent = goalTimePercent;
    this.goalTitle = goalTitle;
    this.linear = linear;
    this.ongoingGoalHeader = ongoingGoalHeader;
    this.progressBar = progressBar;
    this.startCardView = startCardView;
    this.startDateContainer = startDateContainer;
    this.startDtText = startDtText;
    this.toolbar = toolbar;
  }

  @NonNull
  public static GoalDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot false with a non-null root still lets the inflater build layout params from
    // root for the top-level view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GoalDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component may be null and is forwarded unchanged, and the layout id selects the
    // goal_detail binding.
    return ViewDataBinding.<GoalDetailBinding>inflateInternal(inflater, R.layout.goal_detail, root, attachToRoot, component);
  }

  @NonNull
  public static GoalDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching. The caller is responsible for placing the returned
    // root in a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GoalDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false means no parent layout params are created for the top-level view.
    return ViewDataBinding.<GoalDetailBinding>inflateInternal(inflater, R.layout.goal_detail, null, false, component);
  }

  public static GoalDetailBinding bind(@NonNull View view) {
    // Builds a binding over a view tree that already exists instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GoalDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result to GoalDetailBinding, so the view passed in should come from goal_detail.
    return (GoalDetailBinding)bind(component, view, R.layout.goal_detail);
  }
}
