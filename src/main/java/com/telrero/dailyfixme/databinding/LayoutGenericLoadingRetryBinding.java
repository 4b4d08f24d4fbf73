/*
 * Pairs the retry button and loading ProgressBar of layout_generic_loading_retry in one binding
 * object, so a screen can reach both without id lookups. Every inflate overload resolves to
 * inflateInternal with that layout id. Omitting the component means
 * DataBindingUtil.getDefaultComponent() is used. bind wraps a view already inflated from the
 * layout. The class only holds the two views; switching between loading and retry is up to the
 * caller.
 */
package com.telrero.dailyfixme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrero.dailyfixme.R;
import com.telrero.dailyfixme.widgets.DfmButton;

@SuppressWarnings("unchecked")
public abstract class LayoutGenericLoadingRetryBinding extends ViewDataBinding {
  /**
   * Typed as the app's DfmButton, so the layout must provide that widget for the subclass to pass
   * it here.
   */
  @NonNull
  public final DfmButton buttonRetry;

  @NonNull
  public final ProgressBar progressLoading;

  /**
   * The first three arguments go unchanged to ViewDataBinding, and the last two fill the final
   * fields in declared order.
   */
  protected LayoutGenericLoadingRetryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, DfmButton buttonRetry, ProgressBar progressLoading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonRetry = buttonRetry;
    this.progressLoading = progressLoading;
  }

  @NonNull
  public static LayoutGenericLoadingRetryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and delegates to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutGenericLoadingRetryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root, attachToRoot decides whether the view joins root or only borrows its
    // layout parameters.
    return ViewDataBinding.<LayoutGenericLoadingRetryBinding>inflateInternal(inflater, R.layout.layout_generic_loading_retry, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutGenericLoadingRetryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutGenericLoadingRetryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns a detached view (null root, no attach) that the caller must add to a parent.
    return ViewDataBinding.<LayoutGenericLoadingRetryBinding>inflateInternal(inflater, R.layout.layout_generic_loading_retry, null, false, component);
  }

  public static LayoutGenericLoadingRetryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutGenericLoadingRetryBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of layout_generic_loading_retry for the returned binding to be of
    // this type.
    return (LayoutGenericLoadingRetryBinding)bind(component, view, R.layout.layout_generic_loading_retry);
  }
}
