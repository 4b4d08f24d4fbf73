/*
 * Binds the calendar_mood_item layout, exposing its ImageView dayEmoji, the TextViews dayOfWeek
 * and emoji, and the ConstraintLayout wrapper. The inflate overloads create the views from
 * R.layout.calendar_mood_item, and the bind overloads wrap views that already exist. Each overload
 * without a component argument forwards DataBindingUtil.getDefaultComponent() to the deprecated
 * form, which makes the single inflateInternal or bind call.
 */
package com.telrero.dailyfixme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrero.dailyfixme.R;

public abstract class CalendarMoodItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView dayEmoji;

  @NonNull
  public final TextView dayOfWeek;

  @NonNull
  public final TextView emoji;

  @NonNull
  public final ConstraintLayout wrapper;

  /**
   * dayOfWeek and emoji are both TextViews and sit next to each other in this list, so swapping
   * them would compile and show each value in the other's view.
   */
  protected CalendarMoodItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView dayEmoji, TextView dayOfWeek, TextView emoji, ConstraintLayout wrapper) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dayEmoji = dayEmoji;
    this.dayOfWeek = dayOfWeek;
    this.emoji = emoji;
    this.wrapper = wrapper;
  }

  @NonNull
  public static CalendarMoodItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated item to root; false only borrows root's layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CalendarMoodItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CalendarMoodItemBinding>inflateInternal(inflater, R.layout.calendar_mood_item, root, attachToRoot, component);
  }

  @NonNull
  public static CalendarMoodItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CalendarMoodItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the caller attaches getRoot() itself after inflation.
    return ViewDataBinding.<CalendarMoodItemBinding>inflateInternal(inflater, R.layout.calendar_mood_item, null, false, component);
  }

  public static CalendarMoodItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CalendarMoodItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a calendar_mood_item tree; the fields then reference its
    // existing children.
    return (CalendarMoodItemBinding)bind(component, view, R.layout.calendar_mood_item);
  }
}
