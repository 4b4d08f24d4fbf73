/*
 * Gives typed, final access to the views of the fragment_chat_settings layout: two
 * MaterialCardView entries, a close button, the root LinearLayout, a header frame and toolbar, a
 * message TextView and a ProgressBar. Instances are built only through the static inflate and bind
 * factories. Overloads without a component argument use DataBindingUtil's default component and
 * forward to the overload that takes one. All of them resolve through
 * R.layout.fragment_chat_settings, so a binding and its layout always match.
 */
package com.telrero.dailyfixme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.telrero.dailyfixme.R;
import com.telrero.dailyfixme.widgets.DfmImageButton;
import com.telrero.dailyfixme.widgets.DfmToolbar;

public abstract class FragmentChatSettingsBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCardView buttonChatBackup;

  @NonNull
  public final MaterialCardView buttonChatNotifications;

  @NonNull
  public final DfmImageButton buttonClose;

  @NonNull
  public final LinearLayout fragmentChatSettings;

  @NonNull
  public final FrameLayout headerLayout;

  @NonNull
  public final TextView message;

  @NonNull
  public final ProgressBar progressChatRestore;

  @NonNull
  public final DfmToolbar toolbarHeader;

  /**
   * Takes the views in the same alphabetical order as the fields; the two MaterialCardView
   * parameters share a type, so swapping them compiles but binds the wrong cards.
   */
  protected FragmentChatSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView buttonChatBackup, MaterialCardView buttonChatNotifications,
      DfmImageButton buttonClose, LinearLayout fragmentChatSettings, FrameLayout headerLayout,
      TextView message, ProgressBar progressChatRestore, DfmToolbar toolbarHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonChatBackup = buttonChatBackup;
    this.buttonChatNotifications = buttonChatNotifications;
    this.buttonClose = buttonClose;
    this.fragmentChatSettings = fragmentChatSettings;
    this.headerLayout = headerLayout;
    this.message = message;
    this.progressChatRestore = progressChatRestore;
    this.toolbarHeader = toolbarHeader;
  }

  @NonNull
  public static FragmentChatSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component; attachToRoot decides whether the inflated root is added to
    // root or root only provides layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentChatSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentChatSettingsBinding>inflateInternal(inflater, R.layout.fragment_chat_settings, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentChatSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the returned root view is not attached to any container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentChatSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentChatSettingsBinding>inflateInternal(inflater, R.layout.fragment_chat_settings, null, false, component);
  }

  public static FragmentChatSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentChatSettingsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from fragment_chat_settings, because the lookup uses that layout id and
    // the result is cast to this type.
    return (FragmentChatSettingsBinding)bind(component, view, R.layout.fragment_chat_settings);
  }
}
