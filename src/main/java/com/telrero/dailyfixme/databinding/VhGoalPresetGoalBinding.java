/*
 * Gives typed access to the views of the vh_goal_preset_goal layout: a card, a linear layout, four
 * text views and the binding of an included goal-card layout, all held in final fields set once by
 * the constructor. Instances come from the static inflate overloads or from bind on a view already
 * inflated from this layout. Both paths go through the data binding library, which picks the
 * concrete class shown next in this document, VhGoalPresetGoalBindingImpl, to map the views.
 * Overloads without a component argument pass the library's default component.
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

public abstract class VhGoalPresetGoalBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCardView goalCard;

  /**
   * This field holds a nested binding, not a view; its own fields reach the views inside the
   * included layout, and its root sits inside this layout.
   */
  @NonNull
  public final IncludeViewGoalBinding includeViewCard;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView presetCategory;

  @NonNull
  public final TextView presetDesc;

  @NonNull
  public final TextView presetSuggestedTitle;

  @NonNull
  public final TextView presetTitle;

  /**
   * Field order here must match the casts the implementing class applies to its mapped bindings
   * array, since each argument is assigned by position.
   */
  protected VhGoalPresetGoalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView goalCard, IncludeViewGoalBinding includeViewCard, LinearLayout linearLayout,
      TextView presetCategory, TextView presetDesc, TextView presetSuggestedTitle,
      TextView presetTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.goalCard = goalCard;
    this.includeViewCard = includeViewCard;
    this.linearLayout = linearLayout;
    this.presetCategory = presetCategory;
    this.presetDesc = presetDesc;
    this.presetSuggestedTitle = presetSuggestedTitle;
    this.presetTitle = presetTitle;
  }

  @NonNull
  public static VhGoalPresetGoalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VhGoalPresetGoalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the inflated view is not
    // added to it.
    return ViewDataBinding.<VhGoalPresetGoalBinding>inflateInternal(inflater, R.layout.vh_goal_preset_goal, root, attachToRoot, component);
  }

  @NonNull
  public static VhGoalPresetGoalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VhGoalPresetGoalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root gets no container layout parameters and is returned
    // detached.
    return ViewDataBinding.<VhGoalPresetGoalBinding>inflateInternal(inflater, R.layout.vh_goal_preset_goal, null, false, component);
  }

  public static VhGoalPresetGoalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VhGoalPresetGoalBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a vh_goal_preset_goal layout, or the library will not produce
    // this binding type.
    return (VhGoalPresetGoalBinding)bind(component, view, R.layout.vh_goal_preset_goal);
  }
}
