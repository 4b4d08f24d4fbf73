/*
 * Holds typed, final references to the views of the goals_fragment layout, so callers reach each
 * view without looking it up by id. Instances come only from the static factories. The inflate
 * overloads build a new view tree from R.layout.goals_fragment, and the bind overloads attach to a
 * tree that already exists. Both routes end in ViewDataBinding, which creates the concrete
 * subclass; that subclass finds every view and hands it to the protected constructor. The four
 * fields typed as Vh...Binding are bindings of included layouts rather than views, so their own
 * views are reached through them.
 */
package com.telrero.dailyfixme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;
import com.telrero.dailyfixme.R;
import com.telrero.dailyfixme.widgets.DfmButton;
import com.telrero.dailyfixme.widgets.DfmCheckThemeableButton;
import com.telrero.dailyfixme.widgets.DfmImageButton;
import com.telrero.dailyfixme.widgets.DfmRegularButton;
import com.telrero.dailyfixme.widgets.DfmToolbar;

/**
 * Every field is final and set once in the constructor, so a view reference never changes for the
 * life of a binding instance.
 */
public abstract class GoalsFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView activeGoalTitle;

  @NonNull
  public final RecyclerView activeRecycler;

  /**
   * Binding of the included vh_goal_article layout rather than a View; the implementation finds it
   * inside articleLayout.
   */
  @NonNull
  public final VhGoalArticleBinding articleGoal;

  @NonNull
  public final LinearLayoutCompat articleLayout;

  @NonNull
  public final AppBarLayout collapsibleAppbar;

  @NonNull
  public final TextView completedGoalTitle;

  @NonNull
  public final DfmRegularButton completedMore;

  @NonNull
  public final RecyclerView completedRecycler;

  @NonNull
  public final RecyclerView completedTeamGoalRecycler;

  @NonNull
  public final TextView completedTeamGoalTitle;

  @NonNull
  public final DfmRegularButton completedTeamMore;

  @NonNull
  public final CoordinatorLayout contentLayout;

  /**
   * Binding of the included vh_goal_create_goal layout, found inside createLayout.
   */
  @NonNull
  public final VhGoalCreateGoalBinding createGoal;

  @NonNull
  public final LinearLayoutCompat createLayout;

  /**
   * Binding of the included vh_team_create_goal layout, found inside createTeamGoalLayout.
   */
  @NonNull
  public final VhTeamCreateGoalBinding createTeamGoal;

  @NonNull
  public final LinearLayoutCompat createTeamGoalLayout;

  @NonNull
  public final LinearLayoutCompat goPremiumLayout;

  @NonNull
  public final DfmCheckThemeableButton goalBoard;

  @NonNull
  public final DfmCheckThemeableButton goalHabitsBoard;

  @NonNull
  public final DfmRegularButton goalMore;

  @NonNull
  public final ConstraintLayout goalsBodyLayout;

  @NonNull
  public final ConstraintLayout goalsFixedHeader;

  @NonNull
  public final ConstraintLayout goalsFragment;

  @NonNull
  public final DfmImageButton goalsPlusButton;

  @NonNull
  public final DfmImageButton goalsStatAchivementButton;

  @NonNull
  public final NestedScrollView habitsScrollView;

  @NonNull
  public final LinearLayout loadingGoal;

  @NonNull
  public final TextView noGoalsPreset;

  @NonNull
  public final MaterialCardView noticeCard;

  /**
   * Binding of the included vh_goal_go_premium layout, found inside goPremiumLayout.
   */
  @NonNull
  public final VhGoalGoPremiumBinding premiumGoal;

  @NonNull
  public final DfmRegularButton presetMore;

  @NonNull
  public final RecyclerView presetRecycler;

  @NonNull
  public final TextView presetTitle;

  @NonNull
  public final DfmButton retryButton;

  @NonNull
  public final ConstraintLayout retryLayout;

  @NonNull
  public final DfmRegularButton teamGoalMore;

  @NonNull
  public final RecyclerView teamGoalRecycler;

  @NonNull
  public final TextView teamGoalTitle;

  @NonNull
  public final DfmToolbar toolbar;

  /**
   * Only stores what it receives; the subclass has already located and cast each view. Several
   * parameters share a type (five RecyclerViews, several TextViews and DfmRegularButtons), so a
   * swapped argument would compile and silently wire the wrong view to a field.
   */
  protected GoalsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView activeGoalTitle, RecyclerView activeRecycler, VhGoalArticleBinding articleGoal,
      LinearLayoutCompat articleLayout, AppBarLayout collapsibleAppbar,
      TextView completedGoalTitle, DfmRegularButton completedMore,
      RecyclerView completedRecycler, RecyclerView completedTeamGoalRecycler,
      TextView completedTeamGoalTitle, DfmRegularButton completedTeamMore,
      CoordinatorLayout contentLayout, VhGoalCreateGoalBinding createGoal,
      LinearLayoutCompat createLayout, VhTeamCreateGoalBinding createTeamGoal,
      LinearLayoutCompat createTeamGoalLayout, LinearLayoutCompat goPremiumLayout,
      DfmCheckThemeableButton goalBoard, DfmCheckThemeableButton goalHabitsBoard,
      DfmRegularButton goalMore, ConstraintLayout goalsBodyLayout,
      ConstraintLayout goalsFixedHeader, ConstraintLayout goalsFragment,
      DfmImageButton goalsPlusButton, DfmImageButton goalsStatAchivementButton,
      NestedScrollView habitsScrollView, LinearLayout loadingGoal, TextView noGoalsPreset,
      MaterialCardView noticeCard, VhGoalGoPremiumBinding premiumGoal,
      DfmRegularButton presetMore, RecyclerView presetRecycler, TextView presetTitle,
      DfmButton retryButton, ConstraintLayout retryLayout, DfmRegularButton teamGoalMore,
      RecyclerView teamGoalRecycler, TextView teamGoalTitle, DfmToolbar toolbar) {
    // _localFieldCount tells the base class how many observable slots to track; the implementation
    // passes 4, one for each included binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.activeGoalTitle = activeGoalTitle;
    this.activeRecycler = activeRecycler;
    this.articleGoal = articleGoal;
    this.articleLayout = articleLayout;
    this.collapsibleAppbar = collapsibleAppbar;
    this.completedGoalTitle = completedGoalTitle;
    this.completedMore = completedMore;
    this.completedRecycler = completedRecycler;
    this.completedTeamGoalRecycler = completedTeamGoalRecycler;
    this.completedTeamGoalTitle = completedTeamGoalTitle;
    this.completedTeamMore = completedTeamMore;
    this.contentLayout = contentLayout;
    this.createGoal = createGoal;
    this.createLayout = createLayout;
    this.createTeamGoal = createTeamGoal;
    this.createTeamGoalLayout = createTeamGoalLayout;
    this.goPremiumLayout = goPremiumLayout;
    this.goalBoard = goalBoard;
    this.goalHabitsBoard = goalHabitsBoard;
    this.goalMore = goalMore;
    this.goalsBodyLayout = goalsBodyLayout;
    this.goalsFixedHeader = goalsFixedHeader;
    this.goalsFragment = goalsFragment;
    this.goalsPlusButton = goalsPlusButton;
    this.goalsStatAchivementButton = goalsStatAchivementButton;
    this.habitsScrollView = habitsScrollView;
    this.loadingGoal = loadingGoal;
    this.noGoalsPreset = noGoalsPreset;
    this.noticeCard = noticeCard;
    this.premiumGoal = premiumGoal;
    this.presetMore = presetMore;
    this.presetRecycler = presetRecycler;
    this.presetTitle = presetTitle;
    this.retryButton = retryButton;
    this.retryLayout = retryLayout;
    this.teamGoalMore = teamGoalMore;
    this.teamGoalRecycler = teamGoalRecycler;
    this.teamGoalTitle = teamGoalTitle;
    this.toolbar = toolbar;
  }

  /**
   * Uses the default binding component, so callers that do not configure one get the same result
   * as passing it explicitly.
   */
  @NonNull
  public static GoalsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GoalsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.goals_fragment through ViewDataBinding; as with LayoutInflater, root is
    // only used for layout parameters unless attachToRoot is true.
    return ViewDataBinding.<GoalsFragmentBinding>inflateInternal(inflater, R.layout.goals_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static GoalsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned tree is detached and the caller must add
    // binding.getRoot() to a container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GoalsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the inflated view is never attached to anything here.
    return ViewDataBinding.<GoalsFragmentBinding>inflateInternal(inflater, R.layout.goals_fragment, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from goals_fragment instead of inflating a new one.
   */
  public static GoalsFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GoalsFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // bind(component, view, layoutId) resolves the binding class registered for
    // R.layout.goals_fragment, and the cast narrows the result to this type.
    return (GoalsFragmentBinding)bind(component, view, R.layout.goals_fragment);
  }
}
