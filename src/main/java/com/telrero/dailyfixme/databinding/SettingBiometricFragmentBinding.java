/*
 * Gives typed, final access to the views of setting_biometric_fragment, including the
 * ScrollabilityAwareScrollView, DfmToolbar and DfmImageButton widgets. There are two ways to
 * create it: inflate builds the tree from the layout, and bind wraps a tree already inflated.
 * Every overload that lacks a component supplies DataBindingUtil.getDefaultComponent() to its
 * deprecated counterpart. The fields are assigned only in the protected constructor, so a subclass
 * must locate all eleven views before the binding exists.
 */
package com.telrero.dailyfixme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.telrero.dailyfixme.widgets.DfmImageButton;
import com.telrero.dailyfixme.widgets.DfmToolbar;
import com.telrero.dailyfixme.widgets.ScrollabilityAwareScrollView;

public abstract class SettingBiometricFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView about;

  @NonNull
  public final ImageView aboutLogo;

  @NonNull
  public final ScrollabilityAwareScrollView aboutScrollView;

  @NonNull
  public final TextView biometricHeader;

  @NonNull
  public final DfmImageButton closeButton;

  @NonNull
  public final MaterialButton configureBtn;

  @NonNull
  public final View contentBackground;

  @NonNull
  public final DfmToolbar contentLayout;

  @NonNull
  public final MaterialButton remindLaterBtn;

  @NonNull
  public final LinearLayout scrollingContent;

  @NonNull
  public final ConstraintLayout settingBiometricFragment;

  /**
   * configureBtn and remindLaterBtn are both MaterialButton, and about and biometricHeader are
   * both TextView. The argument order must therefore mirror the field order, or these views would
   * be swapped silently.
   */
  protected SettingBiometricFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView about, ImageView aboutLogo,
      ScrollabilityAwareScrollView aboutScrollView, TextView biometricHeader,
      DfmImageButton closeButton, MaterialButton configureBtn, View contentBackground,
      DfmToolbar contentLayout, MaterialButton remindLaterBtn, LinearLayout scrollingContent,
      ConstraintLayout settingBiometricFragment) {
    // _localFieldCount is the number of observable fields that ViewDataBinding will listen to for
    // this binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.about = about;
    this.aboutLogo = aboutLogo;
    this.aboutScrollView = aboutScrollView;
    this.biometricHeader = biometricHeader;
    this.closeButton = closeButton;
    this.configureBtn = configureBtn;
    this.contentBackground = contentBackground;
    this.contentLayout = contentLayout;
    this.remindLaterBtn = remindLaterBtn;
    this.scrollingContent = scrollingContent;
    this.settingBiometricFragment = settingBiometricFragment;
  }

  @NonNull
  public static SettingBiometricFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component. If root is null, attachToRoot has nothing to attach to
    // and the view comes back detached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SettingBiometricFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout through DataBindingUtil and returns the binding created
    // for its root.
    return ViewDataBinding.<SettingBiometricFragmentBinding>inflateInternal(inflater, com.telrero.dailyfixme.R.layout.setting_biometric_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static SettingBiometricFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SettingBiometricFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same inflation with no parent and no attachment, leaving the root's XML layout parameters
    // unapplied.
    return ViewDataBinding.<SettingBiometricFragmentBinding>inflateInternal(inflater, com.telrero.dailyfixme.R.layout.setting_biometric_fragment, null, false, component);
  }

  /**
   * Forwards to the deprecated overload with the default component.
   */
  public static SettingBiometricFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SettingBiometricFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Returns the binding already stored on view if there is one; otherwise it builds one for
    // setting_biometric_fragment and casts it to this type.
    return (SettingBiometricFragmentBinding)bind(component, view, com.telrero.dailyfixme.R.layout.setting_biometric_fragment);
  }
}
