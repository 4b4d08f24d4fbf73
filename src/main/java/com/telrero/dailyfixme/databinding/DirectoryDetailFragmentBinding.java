/*
 * Holds typed references to the 25 views of the directory_detail_fragment layout and gives callers
 * static factories to get one. The inflate overloads create the view tree through
 * ViewDataBinding.inflateInternal, and the bind overloads wrap a tree that is already inflated
 * through ViewDataBinding.bind. Both are keyed by R.layout.directory_detail_fragment. The class
 * only exposes the views, so callers must fill the texts, the image, the list and the card
 * contents themselves.
 */
package com.telrero.dailyfixme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.telrero.dailyfixme.R;
import com.telrero.dailyfixme.widgets.DfmImageButton;
import com.telrero.dailyfixme.widgets.DfmToolbar;

public abstract class DirectoryDetailFragmentBinding extends ViewDataBinding {
  /**
   * Typed as the app's DfmImageButton rather than a platform button, so the layout must declare
   * that widget at R.id.close_button or the cast in the implementation fails.
   */
  @NonNull
  public final DfmImageButton closeButton;

  @NonNull
  public final ConstraintLayout contentContainer;

  /**
   * Only the view is held here; an adapter and layout manager must be set by the caller before it
   * shows any rows.
   */
  @NonNull
  public final RecyclerView customFields;

  @NonNull
  public final MaterialCardView departmentCardView;

  @NonNull
  public final TextView departmentText;

  @NonNull
  public final TextView departmentTextView;

  @NonNull
  public final TextView descLbl;

  @NonNull
  public final TextView description;

  /**
   * The root of the layout, filled from slot 0 of the mapped array rather than from an id entry.
   */
  @NonNull
  public final ConstraintLayout directoryDetailFragment;

  @NonNull
  public final ImageView directoryThumbnail;

  @NonNull
  public final MaterialCardView emailCardView;

  @NonNull
  public final TextView emailText;

  @NonNull
  public final TextView emailTextView;

  @NonNull
  public final TextView name;

  @NonNull
  public final MaterialCardView phoneCardView;

  @NonNull
  public final TextView phoneText;

  @NonNull
  public final TextView phoneTextView;

  @NonNull
  public final TextView placeholder;

  @NonNull
  public final TextView title;

  @NonNull
  public final MaterialCardView titleCardView;

  @NonNull
  public final TextView titleText;

  /**
   * Typed as the app's DfmToolbar, so whatever is declared at R.id.toolbar must be that class.
   */
  @NonNull
  public final DfmToolbar toolbar;

  @NonNull
  public final TextView webLink;

  @NonNull
  public final MaterialCardView websiteCardView;

  @NonNull
  public final TextView websiteView;

  /**
   * The parameters are in the same order as the fields, and the implementation passes its casts in
   * exactly this order. Swapping two arguments of the same type would silently bind the wrong
   * view, and swapping two of different types would throw ClassCastException when the binding is
   * built.
   */
  protected DirectoryDetailFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, DfmImageButton closeButton, ConstraintLayout contentContainer,
      RecyclerView customFields, MaterialCardView departmentCardView, TextView departmentText,
      TextView departmentTextView, TextView descLbl, TextView description,
      ConstraintLayout directoryDetailFragment, ImageView directoryThumbnail,
      MaterialCardView emailCardView, TextView emailText, TextView emailTextView, TextView name,
      MaterialCardView phoneCardView, TextView phoneText, TextView phoneTextView,
      TextView placeholder, TextView title, MaterialCardView titleCardView, TextView titleText,
      DfmToolbar toolbar, TextView webLink, MaterialCardView websiteCardView,
      TextView websiteView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.contentContainer = contentContainer;
    this.customFields = customFields;
    this.departmentCardView = departmentCardView;
    this.departmentText = departmentText;
    this.departmentTextView = departmentTextView;
    this.descLbl = descLbl;
    this.description = description;
    this.directoryDetailFragment = directoryDetailFragment;
    this.directoryThumbnail = directoryThumbnail;
    this.emailCardView = emailCardView;
    this.emailText = emailText;
    this.emailTextView = emailTextView;
    this.name = name;
    this.phoneCardView = phoneCardView;
    this.phoneText = phoneText;
    this.phoneTextView = phoneTextView;
    this.placeholder = placeholder;
    this.title = title;
    this.titleCardView = titleCardView;
    this.titleText = titleText;
    this.toolbar = toolbar;
    this.webLink = webLink;
    this.websiteCardView = websiteCardView;
    this.websiteView = websiteView;
  }

  /**
   * Resolves the default component, which is null unless one was set, then defers to the
   * four-argument overload. The root only supplies layout params unless attachToRoot is true.
   */
  @NonNull
  public static DirectoryDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * inflateInternal inflates R.layout.directory_detail_fragment and returns the binding for it,
   * already cast to this type.
   */
  @Deprecated
  @NonNull
  public static DirectoryDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DirectoryDetailFragmentBinding>inflateInternal(inflater, R.layout.directory_detail_fragment, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container until it is
   * added to one.
   */
  @NonNull
  public static DirectoryDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DirectoryDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DirectoryDetailFragmentBinding>inflateInternal(inflater, R.layout.directory_detail_fragment, null, false, component);
  }

  /**
   * The view must be the root of a directory_detail_fragment inflation, because the lookup is
   * keyed by that layout id.
   */
  public static DirectoryDetailFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast relies on the base bind mapping R.layout.directory_detail_fragment to this class's
   * implementation.
   */
  @Deprecated
  public static DirectoryDetailFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (DirectoryDetailFragmentBinding)bind(component, view, R.layout.directory_detail_fragment);
  }
}
