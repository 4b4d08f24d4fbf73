/*
 * Exposes six views of the R.layout.vh_playlist_settings_item layout, including a ConstraintLayout
 * container and a SwitchCompat, as typed final fields. It also provides the static factories that
 * inflate or attach the binding. Every path funnels into ViewDataBinding with this one layout id.
 * The short overloads supply DataBindingUtil.getDefaultComponent(), and the @Deprecated ones
 * accept an explicit component.
 */
package com.telrero.dailyfixme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.telrero.dailyfixme.R;

@SuppressWarnings("unused")
public abstract class VhPlaylistSettingsItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final MaterialCardView imageContainer;

  @NonNull
  public final ImageView playlistImage;

  @NonNull
  public final MaterialCardView playlistItemContainer;

  @NonNull
  public final TextView playlistName;

  @NonNull
  public final SwitchCompat playlistSwitch;

  /**
   * Fields are filled in alphabetical order: container, imageContainer, playlistImage,
   * playlistItemContainer, playlistName, playlistSwitch. Two arguments are MaterialCardView, so
   * swapping imageContainer and playlistItemContainer would still compile but bind the wrong
   * cards.
   */
  protected VhPlaylistSettingsItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout container, MaterialCardView imageContainer,
      ImageView playlistImage, MaterialCardView playlistItemContainer, TextView playlistName,
      SwitchCompat playlistSwitch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.imageContainer = imageContainer;
    this.playlistImage = playlistImage;
    this.playlistItemContainer = playlistItemContainer;
    this.playlistName = playlistName;
    this.playlistSwitch = playlistSwitch;
  }

  @NonNull
  public static VhPlaylistSettingsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Example: inflate(inflater, parent, false) calls inflate(inflater, parent, false,
    // defaultComponent). That call then reaches inflateInternal(inflater,
    // R.layout.vh_playlist_settings_item, parent, false, defaultComponent).
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VhPlaylistSettingsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot go straight through to layout inflation. With a non-null root and
    // true, the new view is added to root; with false, root only supplies layout params.
    return ViewDataBinding.<VhPlaylistSettingsItemBinding>inflateInternal(inflater, R.layout.vh_playlist_settings_item, root, attachToRoot, component);
  }

  @NonNull
  public static VhPlaylistSettingsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VhPlaylistSettingsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the returned root view detached.
    return ViewDataBinding.<VhPlaylistSettingsItemBinding>inflateInternal(inflater, R.layout.vh_playlist_settings_item, null, false, component);
  }

  public static VhPlaylistSettingsItemBinding bind(@NonNull View view) {
    // Attaches to a view that was inflated elsewhere instead of creating a new tree, using the
    // default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VhPlaylistSettingsItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (VhPlaylistSettingsItemBinding)bind(component, view, R.layout.vh_playlist_settings_item);
  }
}
