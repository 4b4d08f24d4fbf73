/*
 * Gives typed access to the views of the mood_tracker_fragment layout, plus three
 * IncludeMoodItemBinding objects for the included mood-item sub-layouts. Every static inflate and
 * bind overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.mood_tracker_fragment, and the library builds the concrete binding for that layout id.
 * That concrete subclass maps the view tree and passes each view to the protected constructor,
 * which only assigns the final fields. Callers either inflate a fresh view tree here or attach to
 * a root view that was already inflated from the same layout.
 */
package com.telrero.dailyfixme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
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
import com.telrero.dailyfixme.widgets.DfmImageButton;
import com.telrero.dailyfixme.widgets.DfmToolbar;

/**
 * Abstract, so instances come only from the static factories below, which resolve the layout id to
 * a concrete subclass; the class itself holds no binding logic, only the view references.
 */
public abstract class MoodTrackerFragmentBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayoutCompat averageLayout;

  @NonNull
  public final TextView calendarTextView;

  @NonNull
  public final DfmImageButton closeButton;

  @NonNull
  public final AppBarLayout collapsibleAppbar;

  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final CoordinatorLayout contentLayout;

  @NonNull
  public final TextView dailyMoodReminderLabel;

  @NonNull
  public final View dividerView;

  @NonNull
  public final View dividerView2;

  @NonNull
  public final TextView emptyMoodStats;

  @NonNull
  public final TextView filter;

  @NonNull
  public final LinearLayoutCompat frequentLayout;

  @NonNull
  public final ConstraintLayout goalsFixedHeader;

  @NonNull
  public final DfmImageButton iconBack;

  @NonNull
  public final DfmImageButton iconForward;

  /**
   * Nested binding rather than a View: its views are inflated from include_mood_item inside
   * averageLayout, and the concrete binding refreshes it together with the parent.
   */
  @NonNull
  public final IncludeMoodItemBinding includeAverageLayout;

  /**
   * Nested binding whose include_mood_item views live inside frequentLayout.
   */
  @NonNull
  public final IncludeMoodItemBinding includeFrequentLayout;

  /**
   * Nested binding whose include_mood_item views live inside leastfrequentLayout.
   */
  @NonNull
  public final IncludeMoodItemBinding includeLeastFrequent;

  @NonNull
  public final LinearLayoutCompat leastfrequentLayout;

  @NonNull
  public final ProgressBar loadingIndicator;

  @NonNull
  public final FrameLayout loadingMoodTracker;

  @NonNull
  public final TextView monthYearTextVIew;

  @NonNull
  public final TextView moodCategory;

  @NonNull
  public final RecyclerView moodStatsRecycler;

  @NonNull
  public final TextView moodTextView;

  @NonNull
  public final NestedScrollView moodTracker;

  @NonNull
  public final ConstraintLayout moodTrackerFragment;

  @NonNull
  public final TextView pastMonthStatsLbl;

  @NonNull
  public final RecyclerView recyclerCalendarView;

  @NonNull
  public final MaterialCardView reminder;

  @NonNull
  public final MaterialCardView reminderCardView;

  @NonNull
  public final EditText reminderInput;

  @NonNull
  public final SwitchCompat reminderSwitch;

  @NonNull
  public final DfmButton retryButton;

  @NonNull
  public final ConstraintLayout retryLayout;

  @NonNull
  public final Spinner spinner;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final DfmToolbar toolbar;

  @NonNull
  public final MaterialCardView viewCard;

  /**
   * Arguments are positional, so a subclass must pass views in exactly this order or a field gets
   * the wrong view; _localFieldCount tells the base class how many observable fields to track, and
   * the concrete class passes 3, one per included binding.
   */
  protected MoodTrackerFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayoutCompat averageLayout, TextView calendarTextView, DfmImageButton closeButton,
      AppBarLayout collapsibleAppbar, ConstraintLayout contentContainer,
      CoordinatorLayout contentLayout, TextView dailyMoodReminderLabel, View dividerView,
      View dividerView2, TextView emptyMoodStats, TextView filter,
      LinearLayoutCompat frequentLayout, ConstraintLayout goalsFixedHeader,
      DfmImageButton iconBack, DfmImageButton iconForward, IncludeMoodItemBinding includeAverageLayout,
      IncludeMoodItemBinding includeFrequentLayout, IncludeMoodItemBinding includeLeastFrequent,
      LinearLayoutCompat leastfrequentLayout, ProgressBar loadingIndicator,
      FrameLayout loadingMoodTracker, TextView monthYearTextVIew, TextView moodCategory,
      RecyclerView moodStatsRecycler, TextView moodTextView, NestedScrollView moodTracker,
      ConstraintLayout moodTrackerFragment, TextView pastMonthStatsLbl,
      RecyclerView recyclerCalendarView, MaterialCardView reminder, MaterialCardView reminderCardView,
      EditText reminderInput, SwitchCompat reminderSwitch, DfmButton retryButton,
      ConstraintLayout retryLayout, Spinner spinner, TextView textView6, DfmToolbar toolbar,
      MaterialCardView viewCard) {
    // The base class must be set up before any field is stored so it can record the root and size
    // its per-field listeners.
    super(_bindingComponent, _root, _localFieldCount);
    this.averageLayout = averageLayout;
    this.calendarTextView = calendarTextView;
    this.closeButton = closeButton;
    this.collapsibleAppbar = collapsibleAppbar;
    this.contentContainer = contentContainer;
    this.contentLayout = contentLayout;
    this.dailyMoodReminderLabel = dailyMoodReminderLabel;
    this.dividerView = dividerView;
    this.dividerView2 = dividerView2;
    this.emptyMoodStats = emptyMoodStats;
    this.filter = filter;
    this.frequentLayout = frequentLayout;
    this.goalsFixedHeader = goalsFixedHeader;
    this.iconBack = iconBack;
    this.iconForward = iconForward;
    this.includeAverageLayout = includeAverageLayout;
    this.includeFrequentLayout = includeFrequentLayout;
    this.includeLeastFrequent = includeLeastFrequent;
    this.leastfrequentLayout = leastfrequentLayout;
    this.loadingIndicator = loadingIndicator;
    this.loadingMoodTracker = loadingMoodTracker;
    this.monthYearTextVIew = monthYearTextVIew;
    this.moodCategory = moodCategory;
    this.moodStatsRecycler = moodStatsRecycler;
    this.moodTextView = moodTextView;
    this.moodTracker = moodTracker;
    this.moodTrackerFragment = moodTrackerFragment;
    this.pastMonthStatsLbl = pastMonthStatsLbl;
    this.recyclerCalendarView = recyclerCalendarView;
    this.reminder = reminder;
    this.reminderCardView = reminderCardView;
    this.reminderInput = reminderInput;
    this.reminderSwitch = reminderSwitch;
    this.retryButton = retryButton;
    this.retryLayout = retryLayout;
    this.spinner = spinner;
    this.textView6 = textView6;
    this.toolbar = toolbar;
    this.viewCard = viewCard;
  }

  /**
   * Uses the app-wide default binding component; with attachToRoot true the new tree is added to
   * root, and with false root only supplies layout parameters.
   */
  @NonNull
  public static MoodTrackerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The layout resource id is what lets inflateInternal return this binding type; component is
   * handed through unchanged, and a null component is allowed.
   */
  @Deprecated
  @NonNull
  public static MoodTrackerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MoodTrackerFragmentBinding>inflateInternal(inflater, R.layout.mood_tracker_fragment, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view gets no layout parameters from a container and the
   * caller must add it to a view hierarchy.
   */
  @NonNull
  public static MoodTrackerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the overload above but with an explicit component; parent is null and attachToRoot
   * false.
   */
  @Deprecated
  @NonNull
  public static MoodTrackerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MoodTrackerFragmentBinding>inflateInternal(inflater, R.layout.mood_tracker_fragment, null, false, component);
  }

  /**
   * For a view already inflated from mood_tracker_fragment, such as one made by a fragment's own
   * inflater call, using the default component.
   */
  public static MoodTrackerFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MoodTrackerFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a general ViewDataBinding for the given layout id, so the result is
    // cast down to this type.
    return (MoodTrackerFragmentBinding)bind(component, view, R.layout.mood_tracker_fragment);
  }
}
