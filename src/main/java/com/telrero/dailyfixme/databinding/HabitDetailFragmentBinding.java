/*
 * Declares the public view fields of the habit detail screen and the static entry points that
 * create or look up its binding. Each field is final and is set once in the protected constructor
 * from views a subclass has located. HabitDetailFragmentBindingImpl is one such subclass and
 * passes them in from its slot array. The inflate overloads go through inflateInternal with
 * R.layout.habit_detail_fragment, and bind attaches to a view already inflated from that layout.
 * Overloads without a component use DataBindingUtil.getDefaultComponent().
 */
package com.telrero.dailyfixme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.telrero.dailyfixme.R;
import com.telrero.dailyfixme.widgets.DfmImageButton;
import com.telrero.dailyfixme.widgets.DfmToolbar;

public abstract class HabitDetailFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView calendarTextView;

  @NonNull
  public final TextView checkIn;

  @NonNull
  public final RecyclerView checkInsRv;

  @NonNull
  public final DfmImageButton closeButton;

  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final TextView dateToday;

  @NonNull
  public final MaterialButton deleteHabit;

  @NonNull
  public final View dividerView;

  @NonNull
  public final MaterialButton editHabit;

  @NonNull
  public final TextView frequency;

  /**
   * Root of the layout; the subclass fills it from slot 0 of its binding array.
   */
  @NonNull
  public final ConstraintLayout habitDetailFragement;

  @NonNull
  public final TextView habitTitle;

  @NonNull
  public final TextView habitVariant;

  /**
   * Container view that holds the included header layout whose binding is headerDetail.
   */
  @NonNull
  public final LinearLayout headerContainer;

  /**
   * Holds the binding of the included include_habit_header layout rather than a view, and its own
   * fields reach the header's views.
   */
  @NonNull
  public final IncludeHabitHeaderBinding headerDetail;

  @NonNull
  public final DfmImageButton iconBack;

  @NonNull
  public final DfmImageButton iconForward;

  @NonNull
  public final LinearLayout legendLayout;

  @NonNull
  public final LinearLayout linear;

  /**
   * Filled from slot 2 in the subclass; it is one of the views with no entry in the id table.
   */
  @NonNull
  public final LinearLayout loadingHabit;

  @NonNull
  public final TextView monthYearTextVIew;

  @NonNull
  public final TextView motivation;

  @NonNull
  public final TextView motivationDescription;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final MaterialButton pauseHabit;

  @NonNull
  public final RecyclerView recyclerCalendarView;

  @NonNull
  public final MaterialCardView reminder;

  @NonNull
  public final MaterialCardView reminderCardView;

  @NonNull
  public final EditText reminderInput;

  @NonNull
  public final Switch reminderSwitch;

  @NonNull
  public final TextView reminderTextView;

  @NonNull
  public final ImageView selectedVariant;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView strakeTitle;

  @NonNull
  public final MaterialCardView streakCarView;

  @NonNull
  public final ImageView streakIcon;

  @NonNull
  public final TextView streakScore;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final DfmToolbar toolbar;

  @NonNull
  public final TextView variantErrorText;

  @NonNull
  public final MaterialCardView variants;

  @NonNull
  public final View view15;

  /**
   * Views must be passed in exactly the order listed here, or fields receive the wrong views.
   * _localFieldCount is the number of observed local fields handed to ViewDataBinding; the
   * subclass passes 1 for headerDetail.
   */
  protected HabitDetailFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView calendarTextView, TextView checkIn, RecyclerView checkInsRv,
      DfmImageButton closeButton, ConstraintLayout contentContainer, TextView dateToday,
      MaterialButton deleteHabit, View dividerView, MaterialButton editHabit, TextView frequency,
      ConstraintLayout habitDetailFragement, TextView habitTitle, TextView habitVariant,
      LinearLayout headerContainer, IncludeHabitHeaderBinding headerDetail,
      DfmImageButton iconBack, DfmImageButton iconForward, LinearLayout legendLayout,
      LinearLayout linear, LinearLayout loadingHabit, TextView monthYearTextVIew,
      TextView motivation, TextView motivationDescription, NestedScrollView nestedScrollView,
      MaterialButton pauseHabit, RecyclerView recyclerCalendarView, MaterialCardView reminder,
      MaterialCardView reminderCardView, EditText reminderInput, Switch reminderSwitch,
      TextView reminderTextView, ImageView selectedVariant, TextView status, TextView strakeTitle,
      MaterialCardView streakCarView, ImageView streakIcon, TextView streakScore, TextView textView6,
      DfmToolbar toolbar, TextView variantErrorText, MaterialCardView variants, View view15) {
    // Hands the root and the observed-field count to ViewDataBinding before any field is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.calendarTextView = calendarTextView;
    this.checkIn = checkIn;
    this.checkInsRv = checkInsRv;
    this.closeButton = closeButton;
    this.contentContainer = contentContainer;
    this.dateToday = dateToday;
    this.deleteHabit = deleteHabit;
    this.dividerView = dividerView;
    this.editHabit = editHabit;
    this.frequency = frequency;
    this.habitDetailFragement = habitDetailFragement;
    this.habitTitle = habitTitle;
    this.habitVariant = habitVariant;
    this.headerContainer = headerContainer;
    this.headerDetail = headerDetail;
    this.iconBack = iconBack;
    this.iconForward = iconForward;
    this.legendLayout = legendLayout;
    this.linear = linear;
    this.loadingHabit = loadingHabit;
    this.monthYearTextVIew = monthYearTextVIew;
    this.motivation = motivation;
    this.motivationDescription = motivationDescription;
    this.nestedScrollView = nestedScrollView;
    this.pauseHabit = pauseHabit;
    this.recyclerCalendarView = recyclerCalendarView;
    this.reminder = reminder;
    this.reminderCardView = reminderCardView;
    this.reminderInput = reminderInput;
    this.reminderSwitch = reminderSwitch;
    this.reminderTextView = reminderTextView;
    this.selectedVariant = selectedVariant;
    this.status = status;
    this.strakeTitle = strakeTitle;
    this.streakCarView = streakCarView;
    this.streakIcon = streakIcon;
    this.streakScore = streakScore;
    this.textView6 = textView6;
    this.toolbar = toolbar;
    this.variantErrorText = variantErrorText;
    this.variants = variants;
    this.view15 = view15;
  }

  @NonNull
  public static HabitDetailFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component; with attachToRoot true, the new root is added to root as well as
    // returned.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HabitDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.habit_detail_fragment through the data binding library and
    // returns its binding cast to this type.
    return ViewDataBinding.<HabitDetailFragmentBinding>inflateInternal(inflater, R.layout.habit_detail_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static HabitDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HabitDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the root's XML layout params are not applied until some parent adds the
    // view.
    return ViewDataBinding.<HabitDetailFragmentBinding>inflateInternal(inflater, R.layout.habit_detail_fragment, null, false, component);
  }

  public static HabitDetailFragmentBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HabitDetailFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding by layout id and casts it to this type.
    return (HabitDetailFragmentBinding)bind(component, view, R.layout.habit_detail_fragment);
  }
}
