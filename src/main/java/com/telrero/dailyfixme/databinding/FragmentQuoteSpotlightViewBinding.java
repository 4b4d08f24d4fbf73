/*
 * Declares the typed views of the quote spotlight screen, among them a Lottie animation view and
 * two text views, and the static ways to get a binding for R.layout.fragment_quote_spotlight_view.
 * The constructor stores each view it receives in the field of the same name; locating the views
 * is left to a concrete subclass. The inflate and bind overloads without a component fill in
 * DataBindingUtil's default, while the deprecated ones take it explicitly.
 */
package com.telrero.dailyfixme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.telrero.dailyfixme.R;
import com.telrero.dailyfixme.widgets.DfmImageButton;
import com.telrero.dailyfixme.widgets.DfmToolbar;

public abstract class FragmentQuoteSpotlightViewBinding extends ViewDataBinding {
  @NonNull
  public final DfmImageButton buttonBack;

  @NonNull
  public final LinearLayout fragmentQuoteSpotlightView;

  @NonNull
  public final FrameLayout headerLayout;

  @NonNull
  public final LottieAnimationView lottieSpotlightToggle;

  @NonNull
  public final TextView textSpotlightViewTitle;

  @NonNull
  public final TextView textSpotlightViewToggle;

  @NonNull
  public final DfmToolbar toolbarHeader;

  /**
   * _localFieldCount goes straight to ViewDataBinding; the views must arrive in this parameter
   * order to land in the right fields.
   */
  protected FragmentQuoteSpotlightViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, DfmImageButton buttonBack, LinearLayout fragmentQuoteSpotlightView,
      FrameLayout headerLayout, LottieAnimationView lottieSpotlightToggle,
      TextView textSpotlightViewTitle, TextView textSpotlightViewToggle, DfmToolbar toolbarHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonBack = buttonBack;
    this.fragmentQuoteSpotlightView = fragmentQuoteSpotlightView;
    this.headerLayout = headerLayout;
    this.lottieSpotlightToggle = lottieSpotlightToggle;
    this.textSpotlightViewTitle = textSpotlightViewTitle;
    this.textSpotlightViewToggle = textSpotlightViewToggle;
    this.toolbarHeader = toolbarHeader;
  }

  @NonNull
  public static FragmentQuoteSpotlightViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root only supplies layout parameters, and the caller adds the
    // returned root view to a container itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentQuoteSpotlightViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentQuoteSpotlightViewBinding>inflateInternal(inflater, R.layout.fragment_quote_spotlight_view, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentQuoteSpotlightViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentQuoteSpotlightViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and no attaching, so the new root gets no layout parameters from
    // a container.
    return ViewDataBinding.<FragmentQuoteSpotlightViewBinding>inflateInternal(inflater, R.layout.fragment_quote_spotlight_view, null, false, component);
  }

  public static FragmentQuoteSpotlightViewBinding bind(@NonNull View view) {
    // Binds a view already inflated from R.layout.fragment_quote_spotlight_view, using the default
    // component. The cast on the result assumes the view came from that layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentQuoteSpotlightViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentQuoteSpotlightViewBinding)bind(component, view, R.layout.fragment_quote_spotlight_view);
  }
}
