/*
 * Holds typed references to the 14 views of the directory_fragment layout, including a list,
 * search input views, a loading view, an empty-state text and a retry group. It has static
 * factories to inflate that layout or to bind a tree that is already inflated. The inflate
 * overloads go through ViewDataBinding.inflateInternal and the bind overloads through
 * ViewDataBinding.bind, both keyed by R.layout.directory_fragment. The class never changes
 * visibility or content, so callers decide which of these views to show and must fill the list
 * themselves.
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

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.telrero.dailyfixme.R;
import com.telrero.dailyfixme.widgets.DfmButton;
import com.telrero.dailyfixme.widgets.DfmImageButton;

public abstract class DirectoryFragmentBinding extends ViewDataBinding {
  /**
   * The layout's root view, taken by the base class as the binding root.
   */
  @NonNull
  public final ConstraintLayout directoryFragment;

  @NonNull
  public final LinearLayout directoryHeaderLayout;

  /**
   * The binding sets no adapter or layout manager; the caller must provide both before rows
   * appear.
   */
  @NonNull
  public final RecyclerView directoryRecyclerView;

  @NonNull
  public final TextView emptyDirectory;

  /**
   * Declared as the app's DfmImageButton, so the view with this id in the layout must be that
   * class.
   */
  @NonNull
  public final DfmImageButton filterDirectory;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final LinearLayout loadingDirectory;

  /**
   * Declared as the app's DfmButton; no click listener is attached here.
   */
  @NonNull
  public final DfmButton retryButton;

  @NonNull
  public final ConstraintLayout retryLayout;

  /**
   * An editable TextInputEditText; reading or watching its text is left to the caller.
   */
  @NonNull
  public final TextInputEditText search;

  @NonNull
  public final MaterialCardView searchDirectoryCard;

  @NonNull
  public final FrameLayout searchDirectoryLayout;

  /**
   * Typed as TextInputLayout, not as an icon view, so icon settings go through that class's API.
   */
  @NonNull
  public final TextInputLayout searchEndIcon;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Arguments arrive in field order, and each is assigned once to a final field. The views are
   * therefore fixed for the binding's lifetime, and a reordered argument list would bind the wrong
   * view or fail its cast.
   */
  protected DirectoryFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout directoryFragment, LinearLayout directoryHeaderLayout,
      RecyclerView directoryRecyclerView, TextView emptyDirectory, DfmImageButton filterDirectory,
      FrameLayout frameLayout, LinearLayout loadingDirectory, DfmButton retryButton,
      ConstraintLayout retryLayout, TextInputEditText search, MaterialCardView searchDirectoryCard,
      FrameLayout searchDirectoryLayout, TextInputLayout searchEndIcon, TextView toolbarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.directoryFragment = directoryFragment;
    this.directoryHeaderLayout = directoryHeaderLayout;
    this.directoryRecyclerView = directoryRecyclerView;
    this.emptyDirectory = emptyDirectory;
    this.filterDirectory = filterDirectory;
    this.frameLayout = frameLayout;
    this.loadingDirectory = loadingDirectory;
    this.retryButton = retryButton;
    this.retryLayout = retryLayout;
    this.search = search;
    this.searchDirectoryCard = searchDirectoryCard;
    this.searchDirectoryLayout = searchDirectoryLayout;
    this.searchEndIcon = searchEndIcon;
    this.toolbarTitle = toolbarTitle;
  }

  /**
   * Uses the default component, which is null unless one was set. With attachToRoot false, the
   * parent only supplies layout params.
   */
  @NonNull
  public static DirectoryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * inflateInternal inflates R.layout.directory_fragment and returns the matching binding as this
   * type.
   */
  @Deprecated
  @NonNull
  public static DirectoryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DirectoryFragmentBinding>inflateInternal(inflater, R.layout.directory_fragment, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so the root has no container layout params yet.
   */
  @NonNull
  public static DirectoryFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DirectoryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DirectoryFragmentBinding>inflateInternal(inflater, R.layout.directory_fragment, null, false, component);
  }

  /**
   * The view must be the root of a directory_fragment inflation, because the lookup is keyed by
   * that layout id.
   */
  public static DirectoryFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast relies on the base bind resolving R.layout.directory_fragment to a subclass of this
   * type.
   */
  @Deprecated
  public static DirectoryFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (DirectoryFragmentBinding)bind(component, view, R.layout.directory_fragment);
  }
}
