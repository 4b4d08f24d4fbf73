/*
 * Declares the binding for the statistics and achievements screen. It keeps one final reference
 * for each view with an id in stats_achievements_fragment, plus the nested binding for an included
 * layout. It declares no bindable variables, so callers drive the screen directly through these
 * view fields. The static inflate and bind overloads all resolve to that one layout, and
 * DataBindingUtil's default component is used when none is given.
 */
package com.telrero.dailyfixme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;
import com.telrero.dailyfixme.R;
import com.telrero.dailyfixme.widgets.DfmCheckThemeableButton;
import com.telrero.dailyfixme.widgets.DfmImageButton;
import com.telrero.dailyfixme.widgets.DfmToolbar;

/**
 * The class is abstract because only the layout-specific subclass can map the inflated views into
 * the constructor arguments.
 */
public abstract class StatsAchievementsFragmentBinding extends ViewDataBinding {
  /**
   * Typed as DfmImageButton, so this view exposes that widget's own API as well as ImageView's.
   */
  @NonNull
  public final DfmImageButton closeButton;

  @NonNull
  public final AppBarLayout collapsibleAppbar;

  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final CoordinatorLayout contentLayout;

  /**
   * cvGoalAchievement, cvGoalChallenges and cvGoalComplete are separate MaterialCardView
   * references, each paired below with a title TextView and a score TextView.
   */
  @NonNull
  public final MaterialCardView cvGoalAchievement;

  @NonNull
  public final MaterialCardView cvGoalChallenges;

  @NonNull
  public final MaterialCardView cvGoalComplete;

  @NonNull
  public final TextView goalAchievement;

  @NonNull
  public final ImageView goalAchievementImage;

  @NonNull
  public final TextView goalAchievementScore;

  /**
   * goalBoard and goalHabitsBoard share the DfmCheckThemeableButton type. They are distinct views
   * and are set independently.
   */
  @NonNull
  public final DfmCheckThemeableButton goalBoard;

  /**
   * This field is a binding, not a view. Reach the included layout's views through its own fields
   * rather than by searching this root.
   */
  @NonNull
  public final IncludeLongestGoalBinding goalCardLayout;

  @NonNull
  public final TextView goalChallenge;

  @NonNull
  public final TextView goalChallengeScore;

  @NonNull
  public final TextView goalComplete;

  @NonNull
  public final ImageView goalCompleteImage;

  @NonNull
  public final TextView goalCompleteScore;

  @NonNull
  public final TextView goalCompleted;

  @NonNull
  public final ImageView goalCompletedImage;

  /**
   * goalCompletionImage and goalCompletedImage are two different ImageViews despite their similar
   * names.
   */
  @NonNull
  public final ImageView goalCompletionImage;

  @NonNull
  public final TextView goalCreated;

  @NonNull
  public final ImageView goalCreatedImage;

  @NonNull
  public final DfmCheckThemeableButton goalHabitsBoard;

  @NonNull
  public final TextView goalMissed;

  @NonNull
  public final ImageView goalMissedImage;

  /**
   * Typed as ConstraintLayout, the same type as contentContainer and statsAchievementsFragment, so
   * the field name is what tells them apart.
   */
  @NonNull
  public final ConstraintLayout goalsFixedHeader;

  @NonNull
  public final LinearLayoutCompat linearLayout;

  /**
   * loadingPlaceholder is a LinearLayout, while retryPlaceholder is declared only as a plain View,
   * so only View methods are available on it without a cast.
   */
  @NonNull
  public final LinearLayout loadingPlaceholder;

  @NonNull
  public final MaterialCardView noticeCard;

  @NonNull
  public final View retryPlaceholder;

  /**
   * The NestedScrollView that holds the scrollable part of the screen. It is declared separately
   * from contentLayout, the CoordinatorLayout.
   */
  @NonNull
  public final NestedScrollView statsAchievements;

  @NonNull
  public final ConstraintLayout statsAchievementsFragment;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  /**
   * Typed as DfmToolbar, so this toolbar exposes that widget's own API.
   */
  @NonNull
  public final DfmToolbar toolbar;

  /**
   * Declared as a plain View, so only View methods are available here without a cast.
   */
  @NonNull
  public final View view;

  /**
   * Arguments arrive in the same order as the field declarations. A subclass must pass them in
   * exactly this order, because many share a type and a swap would still compile.
   */
  protected StatsAchievementsFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, DfmImageButton closeButton, AppBarLayout collapsibleAppbar,
      ConstraintLayout contentContainer, CoordinatorLayout contentLayout,
      MaterialCardView cvGoalAchievement, MaterialCardView cvGoalChallenges,
      MaterialCardView cvGoalComplete, TextView goalAchievement, ImageView goalAchievementImage,
      TextView goalAchievementScore, DfmCheckThemeableButton goalBoard,
      IncludeLongestGoalBinding goalCardLayout, TextView goalChallenge,
      TextView goalChallengeScore, TextView goalComplete, ImageView goalCompleteImage,
      TextView goalCompleteScore, TextView goalCompleted, ImageView goalCompletedImage,
      ImageView goalCompletionImage, TextView goalCreated, ImageView goalCreatedImage,
      DfmCheckThemeableButton goalHabitsBoard, TextView goalMissed, ImageView goalMissedImage,
      ConstraintLayout goalsFixedHeader, LinearLayoutCompat linearLayout,
      LinearLayout loadingPlaceholder, MaterialCardView noticeCard, View retryPlaceholder,
      NestedScrollView statsAchievements, ConstraintLayout statsAchievementsFragment,
      TextView textView2, TextView textView3, TextView textView4, TextView textView5,
      DfmToolbar toolbar, View view) {
    // The base class is set up before the fields are assigned. _localFieldCount sizes
    // ViewDataBinding's tracking of observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.collapsibleAppbar = collapsibleAppbar;
    this.contentContainer = contentContainer;
    this.contentLayout = contentLayout;
    this.cvGoalAchievement = cvGoalAchievement;
    this.cvGoalChallenges = cvGoalChallenges;
    this.cvGoalComplete = cvGoalComplete;
    this.goalAchievement = goalAchievement;
    this.goalAchievementImage = goalAchievementImage;
    this.goalAchievementScore = goalAchievementScore;
    this.goalBoard = goalBoard;
    // Stores the included layout's binding as given. This class does not check it for null even
    // though the field is marked NonNull.
    this.goalCardLayout = goalCardLayout;
    this.goalChallenge = goalChallenge;
    this.goalChallengeScore = goalChallengeScore;
    this.goalComplete = goalComplete;
    this.goalCompleteImage = goalCompleteImage;
    this.goalCompleteScore = goalCompleteScore;
    this.goalCompleted = goalCompleted;
    this.goalCompletedImage = goalCompletedImage;
    this.goalCompletionImage = goalCompletionImage;
    this.goalCreated = goalCreated;
    this.goalCreatedImage = goalCreatedImage;
    this.goalHabitsBoard = goalHabitsBoard;
    this.goalMissed = goalMissed;
    this.goalMissedImage = goalMissedImage;
    this.goalsFixedHeader = goalsFixedHeader;
    this.linearLayout = linearLayout;
    this.loadingPlaceholder = loadingPlaceholder;
    this.noticeCard = noticeCard;
    this.retryPlaceholder = retryPlaceholder;
    this.statsAchievements = statsAchievements;
    this.statsAchievementsFragment = statsAchievementsFragment;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.toolbar = toolbar;
    this.view = view;
  }

  @NonNull
  public static StatsAchievementsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component, so both inflate paths
    // produce the same binding type.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StatsAchievementsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates stats_achievements_fragment and attaches it to root only when attachToRoot is true.
    // The result is cast to this abstract type.
    return ViewDataBinding.<StatsAchievementsFragmentBinding>inflateInternal(inflater, R.layout.stats_achievements_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static StatsAchievementsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument overload, which inflates the layout without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StatsAchievementsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the layout is inflated detached and the caller adds it to
    // a hierarchy later.
    return ViewDataBinding.<StatsAchievementsFragmentBinding>inflateInternal(inflater, R.layout.stats_achievements_fragment, null, false, component);
  }

  /**
   * Uses the default component. The view must already be the root of this layout.
   */
  public static StatsAchievementsFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StatsAchievementsFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the layout id. Passing a view that is not a stats_achievements_fragment
    // root yields a binding that does not match this type.
    return (StatsAchievementsFragmentBinding)bind(component, view, R.layout.stats_achievements_fragment);
  }
}
