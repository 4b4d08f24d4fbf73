/*
 * Exposes the seventeen views of the playlist_settings layout as final typed fields and provides
 * static factories that either inflate the layout or bind to a tree already built from it. Every
 * overload funnels into a ViewDataBinding helper with R.layout.playlist_settings. The overloads
 * without a component fetch DataBindingUtil's default component and delegate to the deprecated
 * Object-typed variants. A subclass must supply every view through the protected constructor,
 * which is the only place the fields are assigned.
 */
package com.telrero.dailyfixme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.telrero.dailyfixme.R;
import com.telrero.dailyfixme.widgets.DfmImageButton;
import com.telrero.dailyfixme.widgets.DfmRegularButton;
import com.telrero.dailyfixme.widgets.DfmToolbar;

/**
 * Abstract; callers reach an instance only through inflate or bind.
 */
public abstract class PlaylistSettingsBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCardView addNewPlaylist;

  @NonNull
  public final TextView addNewPlaylistLbl;

  @NonNull
  public final TextView capReachedLbl;

  @NonNull
  public final DfmImageButton closeButton;

  @NonNull
  public final TextView companyName;

  @NonNull
  public final RecyclerView companyPlaylistRecyclerView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ConstraintLayout contentContainer;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final TextView playlistDescription;

  @NonNull
  public final TextView playlistList;

  @NonNull
  public final RecyclerView playlistRecyclerView;

  /**
   * PlaylistSettingsBindingImpl fills this from slot 0, the root of the inflated layout.
   */
  @NonNull
  public final ConstraintLayout playlistSettings;

  @NonNull
  public final DfmRegularButton save;

  @NonNull
  public final DfmToolbar toolbar;

  /**
   * Seventeen views arrive in the same order as the fields. Five are TextViews, three are
   * ConstraintLayouts and two are RecyclerViews, so arguments of the same type can be swapped
   * without a compile error while binding the wrong views, and callers must keep this exact order.
   */
  protected PlaylistSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView addNewPlaylist, TextView addNewPlaylistLbl, TextView capReachedLbl,
      DfmImageButton closeButton, TextView companyName, RecyclerView companyPlaylistRecyclerView,
      ConstraintLayout constraintLayout, ConstraintLayout contentContainer, View dividerView,
      ProgressBar loading, NestedScrollView nestedScrollView, TextView playlistDescription,
      TextView playlistList, RecyclerView playlistRecyclerView,
      ConstraintLayout playlistSettings, DfmRegularButton save, DfmToolbar toolbar) {
    // Java requires the super call first; ViewDataBinding records the component, root and
    // observable-field count before any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.addNewPlaylist = addNewPlaylist;
    this.addNewPlaylistLbl = addNewPlaylistLbl;
    this.capReachedLbl = capReachedLbl;
    this.closeButton = closeButton;
    this.companyName = companyName;
    this.companyPlaylistRecyclerView = companyPlaylistRecyclerView;
    this.constraintLayout = constraintLayout;
    this.contentContainer = contentContainer;
    this.dividerView = dividerView;
    this.loading = loading;
    this.nestedScrollView = nestedScrollView;
    this.playlistDescription = playlistDescription;
    this.playlistList = playlistList;
    this.playlistRecyclerView = playlistRecyclerView;
    this.playlistSettings = playlistSettings;
    this.save = save;
    this.toolbar = toolbar;
  }

  @NonNull
  public static PlaylistSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, possibly null, and keeps LayoutInflater's meaning of root and
    // attachToRoot.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static PlaylistSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The type argument lets the shared helper return PlaylistSettingsBinding directly.
    return ViewDataBinding.<PlaylistSettingsBinding>inflateInternal(inflater, R.layout.playlist_settings, root, attachToRoot, component);
  }

  @NonNull
  public static PlaylistSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent; it still forwards the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static PlaylistSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null with false leaves the new root without container layout parameters until it is
    // added to a parent.
    return ViewDataBinding.<PlaylistSettingsBinding>inflateInternal(inflater, R.layout.playlist_settings, null, false, component);
  }

  public static PlaylistSettingsBinding bind(@NonNull View view) {
    // For a view tree already inflated from playlist_settings, this attaches a binding instead of
    // inflating a new tree.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static PlaylistSettingsBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the helper which binding to create; the cast is needed because it
    // returns the base type.
    return (PlaylistSettingsBinding)bind(component, view, R.layout.playlist_settings);
  }
}
