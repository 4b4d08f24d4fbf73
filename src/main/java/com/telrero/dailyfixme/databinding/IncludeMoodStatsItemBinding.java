/*
 * Wraps the views of the include_mood_stats_item layout (an emoji label, a category label, a
 * percent label, a progress bar and a RelativeLayout) in one object, so callers reach them as
 * final fields instead of looking each up by id. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with that layout id, and the bind overloads attach to a view
 * that already exists. Overloads with no component argument fill in
 * DataBindingUtil.getDefaultComponent() before delegating. A concrete subclass supplies the found
 * views through the protected constructor.
 */
package com.telrero.dailyfixme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrero.dailyfixme.R;

@SuppressWarnings("unchecked")
public abstract class IncludeMoodStatsItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView emoji;

  @NonNull
  public final TextView moodCategory;

  @NonNull
  public final TextView moodPercent;

  @NonNull
  public final RelativeLayout moodStatsLayout;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * The subclass must pass view instances taken from this layout, and each is stored once in a
   * final field. The first three arguments go to ViewDataBinding unchanged. The three TextView
   * parameters sit side by side, so a swapped order still compiles but wires the wrong label.
   */
  protected IncludeMoodStatsItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView emoji, TextView moodCategory, TextView moodPercent, RelativeLayout moodStatsLayout,
      ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emoji = emoji;
    this.moodCategory = moodCategory;
    this.moodPercent = moodPercent;
    this.moodStatsLayout = moodStatsLayout;
    this.progressBar = progressBar;
  }

  @NonNull
  public static IncludeMoodStatsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IncludeMoodStatsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot true, the new row is added to root. With attachToRoot
    // false, root only lends its layout parameters.
    return ViewDataBinding.<IncludeMoodStatsItemBinding>inflateInternal(inflater, R.layout.include_mood_stats_item, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeMoodStatsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IncludeMoodStatsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false returns a detached view without parent layout
    // parameters, which the caller must add to a parent itself.
    return ViewDataBinding.<IncludeMoodStatsItemBinding>inflateInternal(inflater, R.layout.include_mood_stats_item, null, false, component);
  }

  public static IncludeMoodStatsItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeMoodStatsItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view being the root of include_mood_stats_item, because the layout id
    // passed here tells ViewDataBinding which binding to build.
    return (IncludeMoodStatsItemBinding)bind(component, view, R.layout.include_mood_stats_item);
  }
}
