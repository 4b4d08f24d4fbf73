/*
 * Gives typed access to the two views of calendar_day_view: the dayOfWeek text and the plain
 * dividerView. The static inflate methods create the tree from R.layout.calendar_day_view, and the
 * bind methods wrap one that already exists. The overloads without a component argument forward
 * with DataBindingUtil.getDefaultComponent(), so all creation goes through inflateInternal or bind
 * for this one layout.
 */
package com.telrero.dailyfixme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrero.dailyfixme.R;

public abstract class CalendarDayViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView dayOfWeek;

  @NonNull
  public final View dividerView;

  /**
   * dividerView is declared as View, so it is reached only through the base View API unless the
   * caller casts it.
   */
  protected CalendarDayViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView dayOfWeek, View dividerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dayOfWeek = dayOfWeek;
    this.dividerView = dividerView;
  }

  @NonNull
  public static CalendarDayViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflating with a parent but attachToRoot false keeps the parent's layout parameters on the
    // new view without adding it to the parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CalendarDayViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CalendarDayViewBinding>inflateInternal(inflater, R.layout.calendar_day_view, root, attachToRoot, component);
  }

  @NonNull
  public static CalendarDayViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CalendarDayViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The result has no parent and no parent layout parameters until the caller adds getRoot()
    // somewhere.
    return ViewDataBinding.<CalendarDayViewBinding>inflateInternal(inflater, R.layout.calendar_day_view, null, false, component);
  }

  public static CalendarDayViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CalendarDayViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The view passed in must be the root of a calendar_day_view tree; the binding then refers to
    // those existing views.
    return (CalendarDayViewBinding)bind(component, view, R.layout.calendar_day_view);
  }
}
