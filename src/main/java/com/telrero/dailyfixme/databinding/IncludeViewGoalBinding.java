/*
 * Gives typed access to the two views of include_view_goal, a MaterialCardView and a TextView. The
 * inflate overloads all reach inflateInternal with the include_view_goal id. They differ only in
 * whether a parent and attach flag are given, and in whether the component is explicit or the
 * default from DataBindingUtil. bind wraps a view already inflated from that layout instead of
 * inflating a new one.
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

import com.google.android.material.card.MaterialCardView;
import com.telrero.dailyfixme.R;

@SuppressWarnings("unchecked")
public abstract class IncludeViewGoalBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCardView viewCard;

  @NonNull
  public final TextView viewGoal;

  /**
   * Stores the two views handed in by the subclass after ViewDataBinding has taken the component,
   * root and field count.
   */
  protected IncludeViewGoalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView viewCard, TextView viewGoal) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewCard = viewCard;
    this.viewGoal = viewGoal;
  }

  @NonNull
  public static IncludeViewGoalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The three-argument form carries no deprecation mark. It fills in the default component and
    // defers to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IncludeViewGoalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IncludeViewGoalBinding>inflateInternal(inflater, R.layout.include_view_goal, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeViewGoalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IncludeViewGoalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns the goal card detached, because the root is null and attachToRoot is false. The
    // caller attaches it.
    return ViewDataBinding.<IncludeViewGoalBinding>inflateInternal(inflater, R.layout.include_view_goal, null, false, component);
  }

  public static IncludeViewGoalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeViewGoalBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was laid out from include_view_goal.
    return (IncludeViewGoalBinding)bind(component, view, R.layout.include_view_goal);
  }
}
