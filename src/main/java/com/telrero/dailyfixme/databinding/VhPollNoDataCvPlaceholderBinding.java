/*
 * Exposes the card and the two text views of the vh_poll_no_data_cv_placeholder layout, along with
 * static inflate and bind entry points for it. Calls without a component resolve the default one
 * and end in the deprecated overloads. Those overloads name
 * R.layout.vh_poll_no_data_cv_placeholder for inflateInternal or bind.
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

public abstract class VhPollNoDataCvPlaceholderBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCardView completedCvPlaceholder;

  @NonNull
  public final TextView placeholderDesc;

  @NonNull
  public final TextView textView;

  /**
   * Stores the three views, given in sorted field-name order, after the base class records the
   * component, root and field count.
   */
  protected VhPollNoDataCvPlaceholderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialCardView completedCvPlaceholder, TextView placeholderDesc,
      TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.completedCvPlaceholder = completedCvPlaceholder;
    this.placeholderDesc = placeholderDesc;
    this.textView = textView;
  }

  @NonNull
  public static VhPollNoDataCvPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VhPollNoDataCvPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both the inflate and the optional attach to root happen inside inflateInternal with this
    // layout id.
    return ViewDataBinding.<VhPollNoDataCvPlaceholderBinding>inflateInternal(inflater, R.layout.vh_poll_no_data_cv_placeholder, root, attachToRoot, component);
  }

  @NonNull
  public static VhPollNoDataCvPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VhPollNoDataCvPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null and false, so the placeholder is inflated detached and without parent layout
    // parameters.
    return ViewDataBinding.<VhPollNoDataCvPlaceholderBinding>inflateInternal(inflater, R.layout.vh_poll_no_data_cv_placeholder, null, false, component);
  }

  public static VhPollNoDataCvPlaceholderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VhPollNoDataCvPlaceholderBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The result is cast to this type, so view must belong to this placeholder layout.
    return (VhPollNoDataCvPlaceholderBinding)bind(component, view, R.layout.vh_poll_no_data_cv_placeholder);
  }
}
