/*
 * Gives typed access to the views of fragment_settings_voice: a header frame with toolbar, back
 * button and bottom underline, a spotlight title and message, a RecyclerView of voices, and a
 * panel with a button for opening device settings. One field, layoutLoading, is not a view but a
 * nested LayoutGenericLoadingRetryBinding for an included layout, so its own views are reached
 * through it. Inflate overloads send the layout resource to ViewDataBinding.inflateInternal, and
 * bind overloads send it to the inherited bind. Overloads without a component argument use
 * DataBindingUtil.getDefaultComponent().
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telrero.dailyfixme.R;
import com.telrero.dailyfixme.widgets.DfmImageButton;
import com.telrero.dailyfixme.widgets.DfmSecondaryButton;
import com.telrero.dailyfixme.widgets.DfmToolbar;

public abstract class FragmentSettingsVoiceBinding extends ViewDataBinding {
  @NonNull
  public final DfmImageButton buttonBack;

  @NonNull
  public final DfmSecondaryButton buttonOpenDeviceSettings;

  @NonNull
  public final LinearLayout fragmentSettingsVoice;

  @NonNull
  public final FrameLayout headerLayout;

  /**
   * Typed as a plain View, so only the basic View API is available on the underline.
   */
  @NonNull
  public final View headerUnderlineBottom;

  /**
   * A binding object, not a view. The subclass forwards invalidation, pending-binding checks and
   * the lifecycle owner to it, so a new call that should reach the included layout must be
   * forwarded the same way.
   */
  @NonNull
  public final LayoutGenericLoadingRetryBinding layoutLoading;

  /**
   * layoutOpenSettings is the panel, and buttonOpenDeviceSettings is a separate field for the
   * button inside it.
   */
  @NonNull
  public final ConstraintLayout layoutOpenSettings;

  @NonNull
  public final RecyclerView recyclerVoices;

  @NonNull
  public final TextView textSpotlightViewMessage;

  @NonNull
  public final TextView textSpotlightViewTitle;

  @NonNull
  public final DfmToolbar toolbarHeader;

  /**
   * The subclass passes these eleven arguments positionally after the base arguments, so any
   * reorder here needs the same reorder in its cast list.
   */
  protected FragmentSettingsVoiceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, DfmImageButton buttonBack, DfmSecondaryButton buttonOpenDeviceSettings,
      LinearLayout fragmentSettingsVoice, FrameLayout headerLayout, View headerUnderlineBottom,
      LayoutGenericLoadingRetryBinding layoutLoading, ConstraintLayout layoutOpenSettings,
      RecyclerView recyclerVoices, TextView textSpotlightViewMessage,
      TextView textSpotlightViewTitle, DfmToolbar toolbarHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonBack = buttonBack;
    this.buttonOpenDeviceSettings = buttonOpenDeviceSettings;
    this.fragmentSettingsVoice = fragmentSettingsVoice;
    this.headerLayout = headerLayout;
    this.headerUnderlineBottom = headerUnderlineBottom;
    this.layoutLoading = layoutLoading;
    this.layoutOpenSettings = layoutOpenSettings;
    this.recyclerVoices = recyclerVoices;
    this.textSpotlightViewMessage = textSpotlightViewMessage;
    this.textSpotlightViewTitle = textSpotlightViewTitle;
    this.toolbarHeader = toolbarHeader;
  }

  @NonNull
  public static FragmentSettingsVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the global default component, which is null unless one was set with
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * Use DataBindingUtil.setDefaultComponent to set a global default.
   */
  @Deprecated
  @NonNull
  public static FragmentSettingsVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated view to root. With false, root is used only for layout
    // parameters.
    return ViewDataBinding.<FragmentSettingsVoiceBinding>inflateInternal(inflater, R.layout.fragment_settings_voice, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSettingsVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * Use DataBindingUtil.setDefaultComponent to set a global default.
   */
  @Deprecated
  @NonNull
  public static FragmentSettingsVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must attach the returned root itself.
    return ViewDataBinding.<FragmentSettingsVoiceBinding>inflateInternal(inflater, R.layout.fragment_settings_voice, null, false, component);
  }

  public static FragmentSettingsVoiceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * Use DataBindingUtil.setDefaultComponent to set a global default.
   */
  @Deprecated
  public static FragmentSettingsVoiceBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding the library builds, and the cast assumes the view was
    // inflated from fragment_settings_voice.
    return (FragmentSettingsVoiceBinding)bind(component, view, R.layout.fragment_settings_voice);
  }
}
