/*
 * Wraps the five views of the include_mood_item layout, four TextViews and a MaterialCardView, as
 * typed final fields. The class is abstract, so ViewDataBinding supplies the concrete instance
 * from either inflate, which builds the layout, or bind, which wraps an existing view. The shorter
 * overloads add DataBindingUtil's default component and forward to the deprecated versions that
 * take a component.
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

public abstract class IncludeMoodItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView emoji;

  @NonNull
  public final TextView mood;

  @NonNull
  public final TextView moodCategory;

  @NonNull
  public final MaterialCardView moodCv;

  @NonNull
  public final TextView moodScore;

  /**
   * emoji, mood, moodCategory and moodScore are all TextViews, so a subclass must pass them in
   * this order or they end up in the wrong fields without any error.
   */
  protected IncludeMoodItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView emoji, TextView mood, TextView moodCategory, MaterialCardView moodCv,
      TextView moodScore) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emoji = emoji;
    this.mood = mood;
    this.moodCategory = moodCategory;
    this.moodCv = moodCv;
    this.moodScore = moodScore;
  }

  @NonNull
  public static IncludeMoodItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards the parent and attach flag unchanged and adds the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IncludeMoodItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters, and the caller adds
    // getRoot() itself.
    return ViewDataBinding.<IncludeMoodItemBinding>inflateInternal(inflater, R.layout.include_mood_item, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeMoodItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IncludeMoodItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned root is detached and has no layout parameters.
    return ViewDataBinding.<IncludeMoodItemBinding>inflateInternal(inflater, R.layout.include_mood_item, null, false, component);
  }

  public static IncludeMoodItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeMoodItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from include_mood_item, because that layout id
    // decides the binding class.
    return (IncludeMoodItemBinding)bind(component, view, R.layout.include_mood_item);
  }
}
