/*
 * Holds typed references to the views of the habit stats and achievements layout, so code uses
 * fields instead of looking views up by id. The protected constructor receives every view and
 * stores each once in a final field marked @NonNull. Two of these fields hold bindings of included
 * layouts rather than views. Instances come from the static factories. The inflate overloads
 * without a component supply DataBindingUtil.getDefaultComponent() and forward to the ones that
 * call inflateInternal with R.layout.fragment_habit_stats_and_achievements. bind wraps a view that
 * has already been inflated.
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

public abstract class FragmentHabitStatsAndAchievementsBinding extends ViewDataBinding {
  /**
   * closeButton uses the app's DfmImageButton type, so that class's own methods are reachable
   * without a cast.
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
   * The six cv-prefixed fields are MaterialCardView instances, so card methods such as
   * setStrokeColor or setCardBackgroundColor work on them directly.
   */
  @NonNull
  public final MaterialCardView cvCreateHabit;

  @NonNull
  public final MaterialCardView cvHabitAchieve;

  @NonNull
  public final MaterialCardView cvHabitAchieveWeekly;

  @NonNull
  public final MaterialCardView cvHabitDailyStreak;

  @NonNull
  public final MaterialCardView cvHabitShare;

  @NonNull
  public final MaterialCardView cvHabitWeeklyStreak;

  @NonNull
  public final ConstraintLayout fragmentHabitStatsAndAchievements;

  /**
   * goalBoard and goalHabitsBoard are the app's DfmCheckThemeableButton type rather than a
   * platform button, so handle them through that class.
   */
  @NonNull
  public final DfmCheckThemeableButton goalBoard;

  @NonNull
  public final DfmCheckThemeableButton goalHabitsBoard;

  @NonNull
  public final ConstraintLayout goalsFixedHeader;

  /**
   * Most habit fields come as TextView and ImageView pairs whose names differ only by an Image
   * suffix, and some also have a Score TextView. Match names exactly when setting data, since near
   * twins such as habitCreate and habitCreated are separate views.
   */
  @NonNull
  public final TextView habitAchieve;

  @NonNull
  public final ImageView habitAchieveImage;

  @NonNull
  public final TextView habitAchieveScore;

  @NonNull
  public final TextView habitAchieveWeekly;

  @NonNull
  public final ImageView habitAchieveWeeklyImage;

  @NonNull
  public final TextView habitAchieveWeeklyScore;

  /**
   * This field and the next hold bindings for included layouts rather than views. The included
   * views are reached through those bindings' own fields, for example a field of
   * IncludeBestDailyHabitBinding read from habitCardDailyLayout.
   */
  @NonNull
  public final IncludeBestDailyHabitBinding habitCardDailyLayout;

  @NonNull
  public final IncludeBestWeeklyHabitBinding habitCardWeeklyLayout;

  @NonNull
  public final TextView habitCompletion;

  @NonNull
  public final ImageView habitCompletionImage;

  @NonNull
  public final TextView habitCreate;

  @NonNull
  public final ImageView habitCreateImage;

  @NonNull
  public final TextView habitCreateScore;

  @NonNull
  public final TextView habitCreated;

  @NonNull
  public final ImageView habitCreatedImage;

  /**
   * habitDailyLinearlayout and habitWeeklyLinearlayout are appcompat LinearLayoutCompat, while
   * loadingPlaceholder further down is a platform LinearLayout.
   */
  @NonNull
  public final LinearLayoutCompat habitDailyLinearlayout;

  @NonNull
  public final TextView habitDailyStreak;

  @NonNull
  public final ImageView habitDailyStreakImage;

  @NonNull
  public final TextView habitDailyStreakScore;

  @NonNull
  public final TextView habitMissed;

  @NonNull
  public final ImageView habitMissedImage;

  @NonNull
  public final ImageView habitMissedWeekImage;

  @NonNull
  public final TextView habitShare;

  @NonNull
  public final ImageView habitShareImage;

  @NonNull
  public final TextView habitShareScore;

  @NonNull
  public final ImageView habitStreakImage;

  @NonNull
  public final TextView habitStreaks;

  @NonNull
  public final TextView habitWeekMissed;

  @NonNull
  public final LinearLayoutCompat habitWeeklyLinearlayout;

  @NonNull
  public final TextView habitWeeklyStreak;

  @NonNull
  public final ImageView habitWeeklyStreakImage;

  @NonNull
  public final TextView habitWeeklyStreakScore;

  @NonNull
  public final LinearLayout loadingPlaceholder;

  @NonNull
  public final MaterialCardView noticeCard;

  /**
   * Typed only as View, so just View methods such as setVisibility are available here without a
   * cast.
   */
  @NonNull
  public final View retryPlaceholder;

  /**
   * statsAchievements is a NestedScrollView, which takes part in nested scrolling with parents
   * such as CoordinatorLayout.
   */
  @NonNull
  public final NestedScrollView statsAchievements;

  /**
   * The numbered TextView fields run 2, 3, 4, 5, 7, 8; there is no textView6 field.
   */
  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final DfmToolbar toolbar;

  /**
   * Like retryPlaceholder, view is typed as plain View.
   */
  @NonNull
  public final View view;

  /**
   * Arguments follow the field declaration order, and each lands in the field of the same name.
   * Many neighbours share a type, such as the six MaterialCardView cards, so a swapped pair still
   * compiles but stores the wrong view.
   */
  protected FragmentHabitStatsAndAchievementsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, DfmImageButton closeButton, AppBarLayout collapsibleAppbar,
      ConstraintLayout contentContainer, CoordinatorLayout contentLayout,
      MaterialCardView cvCreateHabit, MaterialCardView cvHabitAchieve,
      MaterialCardView cvHabitAchieveWeekly, MaterialCardView cvHabitDailyStreak,
      MaterialCardView cvHabitShare, MaterialCardView cvHabitWeeklyStreak,
      ConstraintLayout fragmentHabitStatsAndAchievements, DfmCheckThemeableButton goalBoard,
      DfmCheckThemeableButton goalHabitsBoard, ConstraintLayout goalsFixedHeader,
      TextView habitAchieve, ImageView habitAchieveImage, TextView habitAchieveScore,
      TextView habitAchieveWeekly, ImageView habitAchieveWeeklyImage,
      TextView habitAchieveWeeklyScore, IncludeBestDailyHabitBinding habitCardDailyLayout,
      IncludeBestWeeklyHabitBinding habitCardWeeklyLayout, TextView habitCompletion,
      ImageView habitCompletionImage, TextView habitCreate, ImageView habitCreateImage,
      TextView habitCreateScore, TextView habitCreated, ImageView habitCreatedImage,
      LinearLayoutCompat habitDailyLinearlayout, TextView habitDailyStreak,
      ImageView habitDailyStreakImage, TextView habitDailyStreakScore, TextView habitMissed,
      ImageView habitMissedImage, ImageView habitMissedWeekImage, TextView habitShare,
      ImageView habitShareImage, TextView habitShareScore, ImageView habitStreakImage,
      TextView habitStreaks, TextView habitWeekMissed, LinearLayoutCompat habitWeeklyLinearlayout,
      TextView habitWeeklyStreak, ImageView habitWeeklyStreakImage, TextView habitWeeklyStreakScore,
      LinearLayout loadingPlaceholder, MaterialCardView noticeCard, View retryPlaceholder,
      NestedScrollView statsAchievements, TextView textView2, TextView textView3, TextView textView4,
      TextView textView5, TextView textView7, TextView textView8, DfmToolbar toolbar, View view) {
    // super runs first with the binding component, root and local field count; after that, each
    // final field below must be assigned exactly once here.
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.collapsibleAppbar = collapsibleAppbar;
    this.contentContainer = contentContainer;
    this.contentLayout = contentLayout;
    this.cvCreateHabit = cvCreateHabit;
    this.cvHabitAchieve = cvHabitAchieve;
    this.cvHabitAchieveWeekly = cvHabitAchieveWeekly;
    this.cvHabitDailyStreak = cvHabitDailyStreak;
    this.cvHabitShare = cvHabitShare;
    this.cvHabitWeeklyStreak = cvHabitWeeklyStreak;
    this.fragmentHabitStatsAndAchievements = fragmentHabitStatsAndAchievements;
    this.goalBoard = goalBoard;
    this.goalHabitsBoard = goalHabitsBoard;
    this.goalsFixedHeader = goalsFixedHeader;
    this.habitAchieve = habitAchieve;
    this.habitAchieveImage = habitAchieveImage;
    this.habitAchieveScore = habitAchieveScore;
    this.habitAchieveWeekly = habitAchieveWeekly;
    this.habitAchieveWeeklyImage = habitAchieveWeeklyImage;
    this.habitAchieveWeeklyScore = habitAchieveWeeklyScore;
    this.habitCardDailyLayout = habitCardDailyLayout;
    this.habitCardWeeklyLayout = habitCardWeeklyLayout;
    this.habitCompletion = habitCompletion;
    this.habitCompletionImage = habitCompletionImage;
    this.habitCreate = habitCreate;
    this.habitCreateImage = habitCreateImage;
    this.habitCreateScore = habitCreateScore;
    this.habitCreated = habitCreated;
    this.habitCreatedImage = habitCreatedImage;
    this.habitDailyLinearlayout = habitDailyLinearlayout;
    this.habitDailyStreak = habitDailyStreak;
    this.habitDailyStreakImage = habitDailyStreakImage;
    this.habitDailyStreakScore = habitDailyStreakScore;
    this.habitMissed = habitMissed;
    this.habitMissedImage = habitMissedImage;
    this.habitMissedWeekImage = habitMissedWeekImage;
    this.habitShare = habitShare;
    this.habitShareImage = habitShareImage;
    this.habitShareScore = habitShareScore;
    this.habitStreakImage = habitStreakImage;
    this.habitStreaks = habitStreaks;
    this.habitWeekMissed = habitWeekMissed;
    this.habitWeeklyLinearlayout = habitWeeklyLinearlayout;
    this.habitWeeklyStreak = habitWeeklyStreak;
    this.habitWeeklyStreakImage = habitWeeklyStreakImage;
    this.habitWeeklyStreakScore = habitWeeklyStreakScore;
    this.loadingPlaceholder = loadingPlaceholder;
    this.noticeCard = noticeCard;
    this.retryPlaceholder = retryPlaceholder;
    this.statsAchievements = statsAchievements;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.toolbar = toolbar;
    this.view = view;
  }

  @NonNull
  public static FragmentHabitStatsAndAchievementsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil.getDefaultComponent() so callers without a component reach the
    // overload that inflates.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHabitStatsAndAchievementsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal builds the view from R.layout.fragment_habit_stats_and_achievements and
    // returns it as the binding type named by the explicit type argument.
    return ViewDataBinding.<FragmentHabitStatsAndAchievementsBinding>inflateInternal(inflater, R.layout.fragment_habit_stats_and_achievements, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHabitStatsAndAchievementsBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards to the two-argument overload below, which inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHabitStatsAndAchievementsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the root comes back unattached, and the caller
    // must add it to a container.
    return ViewDataBinding.<FragmentHabitStatsAndAchievementsBinding>inflateInternal(inflater, R.layout.fragment_habit_stats_and_achievements, null, false, component);
  }

  public static FragmentHabitStatsAndAchievementsBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHabitStatsAndAchievementsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the inherited bind result for this layout id to this class.
    return (FragmentHabitStatsAndAchievementsBinding)bind(component, view, R.layout.fragment_habit_stats_and_achievements);
  }
}
