/*
 * Gives typed access to the vh_habits_preset layout: a card, two text views, two linear containers
 * and the bindings of two included layouts, one for the habit category image and one for the goal
 * view. The constructor sets all of them once as final fields. Instances come from the static
 * inflate overloads or from bind. The data binding library creates the concrete class shown next
 * in this document, VhHabitsPresetBindingImpl, which maps the views and passes them in. Overloads
 * without a component argument pass the library's default component.
 */
package com.telrero.dailyfixme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.telrero.dailyfixme.R;

public abstract class VhHabitsPresetBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCardView card;

  /**
   * A nested binding for the included category layout; its root sits in linearLayout, and its
   * fields give access to the views inside that layout.
   */
  @NonNull
  public final IncludeItemHabitsCategoryBinding imageCategoryHabits;

  /**
   * A second nested binding, for the goal-view include, whose root sits inside viewLayout.
   */
  @NonNull
  public final IncludeViewGoalBinding includeViewCard;

  @NonNull
  public final LinearLayoutCompat linearLayout;

  @NonNull
  public final TextView presetDesc;

  @NonNull
  public final TextView presetSubTitle;

  @NonNull
  public final LinearLayout viewLayout;

  /**
   * Arguments are assigned by position, so their order must match the casts in the implementing
   * class; swapping two of the same type would compile but bind the wrong views.
   */
  protected VhHabitsPresetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView card, IncludeItemHabitsCategoryBinding imageCategoryHabits,
      IncludeViewGoalBinding includeViewCard, LinearLayoutCompat linearLayout, TextView presetDesc,
      TextView presetSubTitle, LinearLayout viewLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
    this.imageCategoryHabits = imageCategoryHabits;
    this.includeViewCard = includeViewCard;
    this.linearLayout = linearLayout;
    this.presetDesc = presetDesc;
    this.presetSubTitle = presetSubTitle;
    this.viewLayout = viewLayout;
  }

  @NonNull
  public static VhHabitsPresetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VhHabitsPresetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only provides layout parameters and the view is not added to
    // it.
    return ViewDataBinding.<VhHabitsPresetBinding>inflateInternal(inflater, R.layout.vh_habits_preset, root, attachToRoot, component);
  }

  @NonNull
  public static VhHabitsPresetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VhHabitsPresetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated root has no container layout parameters and is returned
    // detached.
    return ViewDataBinding.<VhHabitsPresetBinding>inflateInternal(inflater, R.layout.vh_habits_preset, null, false, component);
  }

  public static VhHabitsPresetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VhHabitsPresetBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a vh_habits_preset layout for the library to return this
    // binding type.
    return (VhHabitsPresetBinding)bind(component, view, R.layout.vh_habits_preset);
  }
}
