/*
 * Wraps the body_mind_no_favourites layout, giving direct access to its ConstraintLayout root,
 * closeButton, toolbar, the notifNoFavouriteContentWarning text and view10. A new tree is built
 * through the inflate overloads, and an existing tree is wrapped through bind. The overloads
 * without a component argument use DataBindingUtil.getDefaultComponent() and delegate, so two
 * methods do the actual work: the deprecated inflate calling inflateInternal with
 * R.layout.body_mind_no_favourites, and the deprecated bind. The protected constructor stores the
 * views that a subclass passes in.
 */
package com.telrero.dailyfixme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrero.dailyfixme.R;
import com.telrero.dailyfixme.widgets.DfmImageButton;
import com.telrero.dailyfixme.widgets.DfmToolbar;

public abstract class BodyMindNoFavouritesBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout bodyMindNoFavourites;

  @NonNull
  public final DfmImageButton closeButton;

  @NonNull
  public final TextView notifNoFavouriteContentWarning;

  @NonNull
  public final DfmToolbar toolbar;

  @NonNull
  public final View view10;

  /**
   * Each parameter is assigned once to a final field. view10 is typed only as View, so callers get
   * no widget-specific methods on it without a cast.
   */
  protected BodyMindNoFavouritesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout bodyMindNoFavourites, DfmImageButton closeButton,
      TextView notifNoFavouriteContentWarning, DfmToolbar toolbar, View view10) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bodyMindNoFavourites = bodyMindNoFavourites;
    this.closeButton = closeButton;
    this.notifNoFavouriteContentWarning = notifNoFavouriteContentWarning;
    this.toolbar = toolbar;
    this.view10 = view10;
  }

  @NonNull
  public static BodyMindNoFavouritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated tree is added to root; with false, root only provides
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BodyMindNoFavouritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BodyMindNoFavouritesBinding>inflateInternal(inflater, R.layout.body_mind_no_favourites, root, attachToRoot, component);
  }

  @NonNull
  public static BodyMindNoFavouritesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BodyMindNoFavouritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false gives a detached tree, so the caller must attach getRoot() before
    // it is shown.
    return ViewDataBinding.<BodyMindNoFavouritesBinding>inflateInternal(inflater, R.layout.body_mind_no_favourites, null, false, component);
  }

  public static BodyMindNoFavouritesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BodyMindNoFavouritesBinding bind(@NonNull View view, @Nullable Object component) {
    // Reuses the views already in the given tree, which must come from body_mind_no_favourites for
    // the cast to hold.
    return (BodyMindNoFavouritesBinding)bind(component, view, R.layout.body_mind_no_favourites);
  }
}
