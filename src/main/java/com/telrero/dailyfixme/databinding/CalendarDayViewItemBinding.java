/*
 * Holds the views of calendar_day_view_item as final fields: a MaterialCardView in buttonCard, the
 * dayOfWeek text and the ConstraintLayout in wrapper. The inflate overloads produce a new tree
 * from R.layout.calendar_day_view_item, and bind wraps an existing one. The component-free
 * overloads supply DataBindingUtil.getDefaultComponent() and call the deprecated variants, which
 * do the inflateInternal or bind call. Subclasses provide the located views through the protected
 * constructor.
 */
package com.telrero.dailyfixme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.telrero.dailyfixme.R;

public abstract class CalendarDayViewItemBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCardView buttonCard;

  @NonNull
  public final TextView dayOfWeek;

  @NonNull
  public final ConstraintLayout wrapper;

  /**
   * The views arrive in the order buttonCard, dayOfWeek, wrapper and are stored as given. The
   * three types differ, so an ordering mistake here fails to compile rather than slipping through.
   */
  protected CalendarDayViewItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView buttonCard, TextView dayOfWeek, ConstraintLayout wrapper) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonCard = buttonCard;
    this.dayOfWeek = dayOfWeek;
    this.wrapper = wrapper;
  }

  @NonNull
  public static CalendarDayViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When root is non-null and attachToRoot is false, the item gets root's layout parameters but
    // stays detached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CalendarDayViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CalendarDayViewItemBinding>inflateInternal(inflater, R.layout.calendar_day_view_item, root, attachToRoot, component);
  }

  @NonNull
  public static CalendarDayViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CalendarDayViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The item is inflated without a parent, so its root layout parameters are not resolved
    // against any container.
    return ViewDataBinding.<CalendarDayViewItemBinding>inflateInternal(inflater, R.layout.calendar_day_view_item, null, false, component);
  }

  public static CalendarDayViewItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CalendarDayViewItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast only holds if the view is the root of a calendar_day_view_item tree; no views are
    // recreated.
    return (CalendarDayViewItemBinding)bind(component, view, R.layout.calendar_day_view_item);
  }
}
