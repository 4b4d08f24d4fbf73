/*
 * Holds typed references to the views of the team_goal_detail layout and offers the static entry
 * points that inflate that layout or wrap one already inflated. Every inflate and bind overload
 * ends in a ViewDataBinding helper called with R.layout.team_goal_detail, and the default binding
 * component is passed when the caller gives none. TeamGoalDetailBindingImpl looks each view up by
 * id and hands the results to the protected constructor, which stores them in the public final
 * fields. Callers then reach the views through those fields instead of searching the view tree
 * themselves.
 */
package com.telrero.dailyfixme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;
import com.telrero.dailyfixme.R;
import com.telrero.dailyfixme.widgets.DfmImageButton;
import com.telrero.dailyfixme.widgets.DfmRegularButton;
import com.telrero.dailyfixme.widgets.DfmToolbar;

/**
 * Abstract, so the fields can be filled only through the protected constructor, which
 * TeamGoalDetailBindingImpl calls with the views it has looked up.
 */
public abstract class TeamGoalDetailBinding extends ViewDataBinding {
  /**
   * The fields are marked NonNull, so the layout is expected to hold a view for each of these ids.
   * The subclass casts each looked-up view to the declared widget type, so changing a widget's
   * class in the layout shows up as a ClassCastException when the binding is built.
   */
  @NonNull
  public final DfmImageButton closeButton;

  @NonNull
  public final DfmRegularButton completeGoal;

  @NonNull
  public final ConstraintLayout completeGoalHeader;

  @NonNull
  public final LinearLayout dateContainer;

  @NonNull
  public final DfmRegularButton deleteGoal;

  @NonNull
  public final DfmRegularButton editGoal;

  @NonNull
  public final TextView empCompleteMessage;

  @NonNull
  public final TextView employeeCompletedBtn;

  @NonNull
  public final MaterialCardView employeeCompletedCardView;

  @NonNull
  public final EditText endDtText;

  @NonNull
  public final MaterialCardView finCardView;

  @NonNull
  public final LinearLayout finishDateContainer;

  @NonNull
  public final LottieAnimationView goalCompleteAnim;

  @NonNull
  public final TextView goalCompleteLbl;

  @NonNull
  public final TextView goalCreator;

  @NonNull
  public final TextView goalCurrentDate;

  @NonNull
  public final TextView goalDescription;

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
  public final View ndHeaderUnderline;

  @NonNull
  public final ConstraintLayout ongoingGoalHeader;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final MaterialCardView reminder;

  @NonNull
  public final MaterialCardView reminderCardView;

  @NonNull
  public final EditText reminderInput;

  @NonNull
  public final TextView reminderLbl;

  @NonNull
  public final Switch reminderSwitch;

  @NonNull
  public final MaterialCardView startCardView;

  @NonNull
  public final LinearLayout startDateContainer;

  @NonNull
  public final EditText startDtText;

  /**
   * teamGoalDetailFragment is the layout root. The subclass fills it from slot 0 of its lookup
   * array, which is kept for the root instead of being found through an id entry.
   */
  @NonNull
  public final ConstraintLayout teamGoalDetailFragment;

  @NonNull
  public final RecyclerView teamMemberStatusRecycler;

  @NonNull
  public final TextView teamStatusTitle;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final DfmToolbar toolbar;

  @NonNull
  public final MaterialCardView undoCardView;

  @NonNull
  public final TextView undoCompleteText;

  /**
   * The positional parameter order must match the cast list in TeamGoalDetailBindingImpl exactly.
   * Swapping two arguments of the same type, such as two TextViews, would still compile but would
   * wire the wrong view to the field. _localFieldCount is the number of observable fields the
   * binding watches, and the subclass passes 0.
   */
  protected TeamGoalDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DfmImageButton closeButton, DfmRegularButton completeGoal,
      ConstraintLayout completeGoalHeader, LinearLayout dateContainer,
      DfmRegularButton deleteGoal, DfmRegularButton editGoal, TextView empCompleteMessage,
      TextView employeeCompletedBtn, MaterialCardView employeeCompletedCardView, EditText endDtText,
      MaterialCardView finCardView, LinearLayout finishDateContainer,
      LottieAnimationView goalCompleteAnim, TextView goalCompleteLbl, TextView goalCreator,
      TextView goalCurrentDate, TextView goalDescription, TextView goalRewardDescription,
      TextView goalRewardTitle, TextView goalStatus, TextView goalTimeLeft,
      TextView goalTimePercent, TextView goalTitle, LinearLayout linear, View ndHeaderUnderline,
      ConstraintLayout ongoingGoalHeader, ProgressBar progressBar, MaterialCardView reminder,
      MaterialCardView reminderCardView, EditText reminderInput, TextView reminderLbl,
      Switch reminderSwitch, MaterialCardView startCardView, LinearLayout startDateContainer,
      EditText startDtText, ConstraintLayout teamGoalDetailFragment,
      RecyclerView teamMemberStatusRecycler, TextView teamStatusTitle, TextView textView6,
      DfmToolbar toolbar, MaterialCardView undoCardView, TextView undoCompleteText) {
    // The base class is initialised first and keeps the root view and component that its rebind
    // machinery later uses.
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.completeGoal = completeGoal;
    this.completeGoalHeader = completeGoalHeader;
    this.dateContainer = dateContainer;
    this.deleteGoal = deleteGoal;
    this.editGoal = editGoal;
    this.empCompleteMessage = empCompleteMessage;
    this.employeeCompletedBtn = employeeCompletedBtn;
    this.employeeCompletedCardView = employeeCompletedCardView;
    this.endDtText = endDtText;
    this.finCardView = finCardView;
    this.finishDateContainer = finishDateContainer;
    this.goalCompleteAnim = goalCompleteAnim;
    this.goalCompleteLbl = goalCompleteLbl;
    this.goalCreator = goalCreator;
    this.goalCurrentDate = goalCurrentDate;
    this.goalDescription = goalDescription;
    this.goalRewardDescription = goalRewardDescription;
    this.goalRewardTitle = goalRewardTitle;
    this.goalStatus = goalStatus;
    this.goalTimeLeft = goalTimeLeft;
    this.goalTimePercent = goalTimePercent;
    this.goalTitle = goalTitle;
    this.linear = linear;
    this.ndHeaderUnderline = ndHeaderUnderline;
    this.ongoingGoalHeader = ongoingGoalHeader;
    this.progressBar = progressBar;
    this.reminder = reminder;
    this.reminderCardView = reminderCardView;
    this.reminderInput = reminderInput;
    this.reminderLbl = reminderLbl;
    this.reminderSwitch = reminderSwitch;
    this.startCardView = startCardView;
    this.startDateContainer = startDateContainer;
    this.startDtText = startDtText;
    this.teamGoalDetailFragment = teamGoalDetailFragment;
    this.teamMemberStatusRecycler = teamMemberStatusRecycler;
    this.teamStatusTitle = teamStatusTitle;
    this.textView6 = textView6;
    this.toolbar = toolbar;
    this.undoCardView = undoCardView;
    this.undoCompleteText = undoCompleteText;
  }

  /**
   * Inflates the layout using the default component. When attachToRoot is false, root only
   * supplies layout parameters and the caller must add the view itself.
   */
  @NonNull
  public static TeamGoalDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Lets the caller choose the binding component. The layout id is fixed, so the result is always
   * a binding for team_goal_detail.
   */
  @Deprecated
  @NonNull
  public static TeamGoalDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TeamGoalDetailBinding>inflateInternal(inflater, R.layout.team_goal_detail, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view has no container layout parameters until it is added
   * somewhere.
   */
  @NonNull
  public static TeamGoalDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TeamGoalDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false means the inflated view comes back unattached.
    return ViewDataBinding.<TeamGoalDetailBinding>inflateInternal(inflater, R.layout.team_goal_detail, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from team_goal_detail, again using the default
   * component.
   */
  public static TeamGoalDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TeamGoalDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base helper which binding to build for the view. The cast narrows
    // the helper's general ViewDataBinding return type.
    return (TeamGoalDetailBinding)bind(component, view, R.layout.team_goal_detail);
  }
}
