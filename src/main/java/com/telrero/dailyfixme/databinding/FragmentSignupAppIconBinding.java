/*
 * Gives typed access to the views of fragment_signup_app_icon: the root ConstraintLayout, a text
 * block with a main heading, a RecyclerView of business icons, a progress bar, and a button group
 * holding continue and skip buttons. Each inflate overload sends the layout resource to
 * ViewDataBinding.inflateInternal, and each bind overload sends it to the inherited bind.
 * Overloads without a component argument supply DataBindingUtil.getDefaultComponent(). The
 * concrete instance comes from those library calls and has every final field assigned once by the
 * constructor.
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
import androidx.recyclerview.widget.RecyclerView;

import com.telrero.dailyfixme.R;
import com.telrero.dailyfixme.widgets.DfmSecondaryButton;

public abstract class FragmentSignupAppIconBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout buttonGroup;

  /**
   * continueButton and skipButton have the same type, so swapping them compiles without error.
   * Only the field name tells them apart.
   */
  @NonNull
  public final DfmSecondaryButton continueButton;

  /**
   * The layout's root view, a ConstraintLayout, unlike the LinearLayout roots of the settings
   * layouts.
   */
  @NonNull
  public final ConstraintLayout fragmentSignupAppIcon;

  @NonNull
  public final ProgressBar loadingIndicator;

  @NonNull
  public final RecyclerView recyclerBusinessIcons;

  @NonNull
  public final DfmSecondaryButton skipButton;

  @NonNull
  public final LinearLayout textLayout;

  @NonNull
  public final TextView textMainHeading;

  /**
   * Subclasses supply these views positionally, so the parameter order here must match theirs
   * exactly. The two DfmSecondaryButton arguments are the easiest to swap unnoticed.
   */
  protected FragmentSignupAppIconBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout buttonGroup, DfmSecondaryButton continueButton,
      ConstraintLayout fragmentSignupAppIcon, ProgressBar loadingIndicator,
      RecyclerView recyclerBusinessIcons, DfmSecondaryButton skipButton, LinearLayout textLayout,
      TextView textMainHeading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonGroup = buttonGroup;
    this.continueButton = continueButton;
    this.fragmentSignupAppIcon = fragmentSignupAppIcon;
    this.loadingIndicator = loadingIndicator;
    this.recyclerBusinessIcons = recyclerBusinessIcons;
    this.skipButton = skipButton;
    this.textLayout = textLayout;
    this.textMainHeading = textMainHeading;
  }

  @NonNull
  public static FragmentSignupAppIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the global default component, which may be null if none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * Use DataBindingUtil.setDefaultComponent to set a global default.
   */
  @Deprecated
  @NonNull
  public static FragmentSignupAppIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated view joins root. With false, root only supplies layout
    // parameters.
    return ViewDataBinding.<FragmentSignupAppIconBinding>inflateInternal(inflater, R.layout.fragment_signup_app_icon, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSignupAppIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * Use DataBindingUtil.setDefaultComponent to set a global default.
   */
  @Deprecated
  @NonNull
  public static FragmentSignupAppIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached with no parent, so the root has no container layout parameters until the
    // caller adds it.
    return ViewDataBinding.<FragmentSignupAppIconBinding>inflateInternal(inflater, R.layout.fragment_signup_app_icon, null, false, component);
  }

  public static FragmentSignupAppIconBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * Use DataBindingUtil.setDefaultComponent to set a global default.
   */
  @Deprecated
  public static FragmentSignupAppIconBinding bind(@NonNull View view, @Nullable Object component) {
    // The library chooses the binding from the layout id, and the cast assumes the view came from
    // fragment_signup_app_icon.
    return (FragmentSignupAppIconBinding)bind(component, view, R.layout.fragment_signup_app_icon);
  }
}
