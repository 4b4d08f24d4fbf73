/*
 * Gives typed access to the three views of the vh_emotion_habit_item layout: circularCardView,
 * dayEmoji and linearWrapper. Callers either inflate the layout through one of the inflate
 * overloads or wrap an existing view with bind. The overloads without a component argument supply
 * DataBindingUtil's default component and delegate to the component-taking overloads, which alone
 * call ViewDataBinding with R.layout.vh_emotion_habit_item. Once constructed the three fields
 * never change.
 */
package com.telrero.dailyfixme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.telrero.dailyfixme.R;

public abstract class VhEmotionHabitItemBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCardView circularCardView;

  @NonNull
  public final TextView dayEmoji;

  @NonNull
  public final LinearLayout linearWrapper;

  /**
   * The local field count goes straight to ViewDataBinding; the three views are stored in the
   * matching final fields.
   */
  protected VhEmotionHabitItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView circularCardView, TextView dayEmoji, LinearLayout linearWrapper) {
    super(_bindingComponent, _root, _localFieldCount);
    this.circularCardView = circularCardView;
    this.dayEmoji = dayEmoji;
    this.linearWrapper = linearWrapper;
  }

  @NonNull
  public static VhEmotionHabitItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VhEmotionHabitItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing a root with attachToRoot false lets the inflated views take layout parameters from
    // root without being added to it.
    return ViewDataBinding.<VhEmotionHabitItemBinding>inflateInternal(inflater, R.layout.vh_emotion_habit_item, root, attachToRoot, component);
  }

  @NonNull
  public static VhEmotionHabitItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VhEmotionHabitItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned tree is unattached and has no parent layout parameters
    // applied.
    return ViewDataBinding.<VhEmotionHabitItemBinding>inflateInternal(inflater, R.layout.vh_emotion_habit_item, null, false, component);
  }

  public static VhEmotionHabitItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VhEmotionHabitItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from vh_emotion_habit_item and casts the binding ViewDataBinding
    // returns for it.
    return (VhEmotionHabitItemBinding)bind(component, view, R.layout.vh_emotion_habit_item);
  }
}
