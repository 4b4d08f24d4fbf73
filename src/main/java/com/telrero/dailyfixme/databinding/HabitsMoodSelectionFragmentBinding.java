/*
 * Holds final references to the views of habits_mood_selection_fragment for the fragment that uses
 * it. Fifteen fields are child bindings of included layouts, not views: seven
 * VhEmotionHabitItemBinding (awake, crying, happy, poker, sad, sleepy, smiling), seven
 * VhWeeklyHabitItemBinding (mon, tue, wed, thur, fri, sat, sun) and one VhHabitCreateCardBinding
 * (createHabit). Their own views are reached through them. The static inflate and bind overloads
 * follow one pattern: the short forms supply DataBindingUtil's default component and delegate to
 * deprecated forms tied to R.layout.habits_mood_selection_fragment.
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

public abstract class HabitsMoodSelectionFragmentBinding extends ViewDataBinding {
  /**
   * One of two RecyclerView fields; the other is presetHabitRecycler, and each is a separate view
   * with its own adapter and scroll state.
   */
  @NonNull
  public final RecyclerView activeRecycler;

  @NonNull
  public final TextView activeTitle;

  /**
   * An included item's binding; it shares its type with six other emotion fields, so the type
   * alone does not tell them apart and each must be read by name.
   */
  @NonNull
  public final VhEmotionHabitItemBinding awake;

  @NonNull
  public final AppBarLayout collapsibleAppbar;

  @NonNull
  public final CoordinatorLayout contentLayout;

  /**
   * The only VhHabitCreateCardBinding field; the card's views live inside this child binding.
   */
  @NonNull
  public final VhHabitCreateCardBinding createHabit;

  @NonNull
  public final LinearLayoutCompat createLayout;

  @NonNull
  public final VhEmotionHabitItemBinding crying;

  @NonNull
  public final TextView date;

  @NonNull
  public final MaterialCardView dateCardview;

  @NonNull
  public final MaterialCardView emojiCardview;

  /**
   * One of seven VhWeeklyHabitItemBinding fields, one per weekday name; fri, mon, sat, sun, thur,
   * tue and wed are separate instances of one type.
   */
  @NonNull
  public final VhWeeklyHabitItemBinding fri;

  /**
   * This and goalHabitsBoard are the two DfmCheckThemeableButton fields.
   */
  @NonNull
  public final DfmCheckThemeableButton goalBoard;

  @NonNull
  public final DfmCheckThemeableButton goalHabitsBoard;

  @NonNull
  public final ConstraintLayout goalsFixedHeader;

  @NonNull
  public final ConstraintLayout habitsBodyLayout;

  /**
   * One of four DfmImageButton fields, with habitsStatAchivementButton, iconBack and iconForward.
   */
  @NonNull
  public final DfmImageButton habitsPlusButton;

  @NonNull
  public final NestedScrollView habitsScrollView;

  @NonNull
  public final DfmImageButton habitsStatAchivementButton;

  @NonNull
  public final VhEmotionHabitItemBinding happy;

  @NonNull
  public final TextView howFeelingLbl;

  @NonNull
  public final DfmImageButton iconBack;

  @NonNull
  public final DfmImageButton iconForward;

  @NonNull
  public final LinearLayout loadingHabit;

  @NonNull
  public final VhWeeklyHabitItemBinding mon;

  @NonNull
  public final LinearLayout moodSelection;

  /**
   * The only ProgressBar in this binding.
   */
  @NonNull
  public final ProgressBar moodSelectionLoadingIndicator;

  @NonNull
  public final TextView moodTv;

  @NonNull
  public final TextView noHabitsPreset;

  @NonNull
  public final MaterialCardView noticeCard;

  @NonNull
  public final VhEmotionHabitItemBinding poker;

  @NonNull
  public final RecyclerView presetHabitRecycler;

  @NonNull
  public final TextView presetTitle;

  /**
   * The only DfmButton field; the three DfmRegularButton fields (viewAllActiveHabit,
   * viewAllPresetHabit, viewButton) are a different widget type.
   */
  @NonNull
  public final DfmButton retryButton;

  @NonNull
  public final ConstraintLayout retryLayout;

  @NonNull
  public final VhEmotionHabitItemBinding sad;

  @NonNull
  public final VhWeeklyHabitItemBinding sat;

  @NonNull
  public final VhEmotionHabitItemBinding sleepy;

  @NonNull
  public final VhEmotionHabitItemBinding smiling;

  @NonNull
  public final VhWeeklyHabitItemBinding sun;

  @NonNull
  public final VhWeeklyHabitItemBinding thur;

  /**
   * The only DfmToolbar field.
   */
  @NonNull
  public final DfmToolbar toolbar;

  @NonNull
  public final VhWeeklyHabitItemBinding tue;

  @NonNull
  public final DfmRegularButton viewAllActiveHabit;

  @NonNull
  public final DfmRegularButton viewAllPresetHabit;

  @NonNull
  public final DfmRegularButton viewButton;

  @NonNull
  public final VhWeeklyHabitItemBinding wed;

  @NonNull
  public final ConstraintLayout weeklyConstraintLayout;

  /**
   * Parameters come in alphabetical order of field name and are matched by position only. The
   * caller must pass its casts in exactly this order: many neighbouring parameters share a type,
   * such as the seven weekday bindings, so a swap would still compile but would put views in the
   * wrong fields.
   */
  protected HabitsMoodSelectionFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView activeRecycler, TextView activeTitle,
      VhEmotionHabitItemBinding awake, AppBarLayout collapsibleAppbar,
      CoordinatorLayout contentLayout, VhHabitCreateCardBinding createHabit,
      LinearLayoutCompat createLayout, VhEmotionHabitItemBinding crying, TextView date,
      MaterialCardView dateCardview, MaterialCardView emojiCardview, VhWeeklyHabitItemBinding fri,
      DfmCheckThemeableButton goalBoard, DfmCheckThemeableButton goalHabitsBoard,
      ConstraintLayout goalsFixedHeader, ConstraintLayout habitsBodyLayout,
      DfmImageButton habitsPlusButton, NestedScrollView habitsScrollView,
      DfmImageButton habitsStatAchivementButton, VhEmotionHabitItemBinding happy,
      TextView howFeelingLbl, DfmImageButton iconBack, DfmImageButton iconForward,
      LinearLayout loadingHabit, VhWeeklyHabitItemBinding mon, LinearLayout moodSelection,
      ProgressBar moodSelectionLoadingIndicator, TextView moodTv, TextView noHabitsPreset,
      MaterialCardView noticeCard, VhEmotionHabitItemBinding poker,
      RecyclerView presetHabitRecycler, TextView presetTitle, DfmButton retryButton,
      ConstraintLayout retryLayout, VhEmotionHabitItemBinding sad, VhWeeklyHabitItemBinding sat,
      VhEmotionHabitItemBinding sleepy, VhEmotionHabitItemBinding smiling,
      VhWeeklyHabitItemBinding sun, VhWeeklyHabitItemBinding thur, DfmToolbar toolbar,
      VhWeeklyHabitItemBinding tue, DfmRegularButton viewAllActiveHabit,
      DfmRegularButton viewAllPresetHabit, DfmRegularButton viewButton,
      VhWeeklyHabitItemBinding wed, ConstraintLayout weeklyConstraintLayout) {
    // _localFieldCount is forwarded untouched; the count of observed child bindings is decided by
    // the concrete subclass.
    super(_bindingComponent, _root, _localFieldCount);
    this.activeRecycler = activeRecycler;
    this.activeTitle = activeTitle;
    this.awake = awake;
    this.collapsibleAppbar = collapsibleAppbar;
    this.contentLayout = contentLayout;
    this.createHabit = createHabit;
    this.createLayout = createLayout;
    this.crying = crying;
    this.date = date;
    this.dateCardview = dateCardview;
    this.emojiCardview = emojiCardview;
    this.fri = fri;
    this.goalBoard = goalBoard;
    this.goalHabitsBoard = goalHabitsBoard;
    this.goalsFixedHeader = goalsFixedHeader;
    this.habitsBodyLayout = habitsBodyLayout;
    this.habitsPlusButton = habitsPlusButton;
    this.habitsScrollView = habitsScrollView;
    this.habitsStatAchivementButton = habitsStatAchivementButton;
    this.happy = happy;
    this.howFeelingLbl = howFeelingLbl;
    this.iconBack = iconBack;
    this.iconForward = iconForward;
    this.loadingHabit = loadingHabit;
    this.mon = mon;
    this.moodSelection = moodSelection;
    this.moodSelectionLoadingIndicator = moodSelectionLoadingIndicator;
    this.moodTv = moodTv;
    this.noHabitsPreset = noHabitsPreset;
    this.noticeCard = noticeCard;
    this.poker = poker;
    this.presetHabitRecycler = presetHabitRecycler;
    this.presetTitle = presetTitle;
    this.retryButton = retryButton;
    this.retryLayout = retryLayout;
    this.sad = sad;
    this.sat = sat;
    this.sleepy = sleepy;
    this.smiling = smiling;
    this.sun = sun;
    this.thur = thur;
    this.toolbar = toolbar;
    this.tue = tue;
    this.viewAllActiveHabit = viewAllActiveHabit;
    this.viewAllPresetHabit = viewAllPresetHabit;
    this.viewButton = viewButton;
    this.wed = wed;
    this.weeklyConstraintLayout = weeklyConstraintLayout;
  }

  @NonNull
  public static HabitsMoodSelectionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only lends layout parameters and the new view stays detached
    // from it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HabitsMoodSelectionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates habits_mood_selection_fragment and returns its binding, typed
    // through the explicit generic argument.
    return ViewDataBinding.<HabitsMoodSelectionFragmentBinding>inflateInternal(inflater, R.layout.habits_mood_selection_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static HabitsMoodSelectionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflation: no layout parameters are inherited.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HabitsMoodSelectionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Both parent and attach are fixed to null and false, so the result is always a standalone
    // view.
    return ViewDataBinding.<HabitsMoodSelectionFragmentBinding>inflateInternal(inflater, R.layout.habits_mood_selection_fragment, null, false, component);
  }

  public static HabitsMoodSelectionFragmentBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated instead of creating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HabitsMoodSelectionFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is valid only for a view inflated from R.layout.habits_mood_selection_fragment.
    return (HabitsMoodSelectionFragmentBinding)bind(component, view, R.layout.habits_mood_selection_fragment);
  }
}
