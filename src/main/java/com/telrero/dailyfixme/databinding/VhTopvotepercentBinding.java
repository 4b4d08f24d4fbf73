/*
 * Exposes the six views of the vh_topvotepercent layout as final fields: two TextViews, two
 * ProgressBars, a LinearLayout and a ConstraintLayout. The inflate overloads all end in
 * ViewDataBinding.inflateInternal with R.layout.vh_topvotepercent, and the bind overloads end in
 * ViewDataBinding.bind with the same id. Overloads without a component fill in
 * DataBindingUtil.getDefaultComponent(). A concrete subclass finds the views and hands them to the
 * protected constructor.
 */
package com.telrero.dailyfixme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrero.dailyfixme.R;

public abstract class VhTopvotepercentBinding extends ViewDataBinding {
  @NonNull
  public final TextView employeeCompleted;

  @NonNull
  public final TextView percent;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * A second ProgressBar, separate from progressBar; the two must not be swapped when passed to
   * the constructor.
   */
  @NonNull
  public final ProgressBar progressNoVote;

  @NonNull
  public final LinearLayout topVotePercentView;

  @NonNull
  public final ConstraintLayout wrapper;

  /**
   * Parameters follow alphabetical field order, so progressBar comes before progressNoVote even
   * though both are ProgressBars.
   */
  protected VhTopvotepercentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView employeeCompleted, TextView percent, ProgressBar progressBar,
      ProgressBar progressNoVote, LinearLayout topVotePercentView, ConstraintLayout wrapper) {
    super(_bindingComponent, _root, _localFieldCount);
    this.employeeCompleted = employeeCompleted;
    this.percent = percent;
    this.progressBar = progressBar;
    this.progressNoVote = progressNoVote;
    this.topVotePercentView = topVotePercentView;
    this.wrapper = wrapper;
  }

  @NonNull
  public static VhTopvotepercentBinding inflate(@NonNull LayoutInflater inflater) {
    // The deprecated two-argument overload it calls inflates with no parent, so getRoot() starts
    // detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static VhTopvotepercentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VhTopvotepercentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root supplies layout parameters; attachToRoot decides whether the view is also
    // added to it.
    return ViewDataBinding.<VhTopvotepercentBinding>inflateInternal(inflater, R.layout.vh_topvotepercent, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static VhTopvotepercentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the four-argument form with root null and attachToRoot false.
    return ViewDataBinding.<VhTopvotepercentBinding>inflateInternal(inflater, R.layout.vh_topvotepercent, null, false, component);
  }

  public static VhTopvotepercentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VhTopvotepercentBinding bind(@NonNull View view, @Nullable Object component) {
    // Relies on the layout id to choose the binding type, so the view must come from
    // vh_topvotepercent for the cast to hold.
    return (VhTopvotepercentBinding)bind(component, view, R.layout.vh_topvotepercent);
  }
}
