/*
 * Exposes the views of the vh_weekly_habit_item layout as typed fields, and offers factory methods
 * that either inflate that layout or bind to a view already inflated from it. Every inflate
 * overload ends in ViewDataBinding.inflateInternal and every bind overload in
 * ViewDataBinding.bind, both given that layout id; overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.telrero.dailyfixme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.telrero.dailyfixme.R;

public abstract class VhWeeklyHabitItemBinding extends ViewDataBinding {
  /**
   * The five view fields are final and assigned only in the constructor, so each keeps pointing at
   * the same view for the life of the binding.
   */
  @NonNull
  public final MaterialCardView buttonCard;

  @NonNull
  public final ImageView circleGrey;

  @NonNull
  public final TextView day;

  @NonNull
  public final TextView dayOfWeek;

  @NonNull
  public final TextView emoji;

  /**
   * Hands component, root and local field count to ViewDataBinding, then stores the views in
   * argument order; three arguments are TextViews, so a swapped call still compiles but crosses
   * day, dayOfWeek and emoji.
   */
  protected VhWeeklyHabitItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView buttonCard, ImageView circleGrey, TextView day, TextView dayOfWeek,
      TextView emoji) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonCard = buttonCard;
    this.circleGrey = circleGrey;
    this.day = day;
    this.dayOfWeek = dayOfWeek;
    this.emoji = emoji;
  }

  @NonNull
  public static VhWeeklyHabitItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VhWeeklyHabitItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<VhWeeklyHabitItemBinding>inflateInternal(inflater, R.layout.vh_weekly_habit_item, root, attachToRoot, component);
  }

  @NonNull
  public static VhWeeklyHabitItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and attachToRoot false, so the returned root is not attached
    // anywhere and gets no layout params from a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VhWeeklyHabitItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<VhWeeklyHabitItemBinding>inflateInternal(inflater, R.layout.vh_weekly_habit_item, null, false, component);
  }

  public static VhWeeklyHabitItemBinding bind(@NonNull View view) {
    // The view should come from vh_weekly_habit_item, because that layout id is what the base bind
    // receives and its result is cast to this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VhWeeklyHabitItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (VhWeeklyHabitItemBinding)bind(component, view, R.layout.vh_weekly_habit_item);
  }
}
