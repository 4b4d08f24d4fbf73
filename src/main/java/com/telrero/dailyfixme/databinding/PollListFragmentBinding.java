/*
 * Declares the typed view holder for the poll list layout. Nine public final view fields are
 * assigned once by the protected constructor. The inflate and bind overloads all resolve through
 * the library using the poll_list_fragment layout id. Overloads without a component parameter add
 * the default DataBindingUtil component and delegate, so each path reaches the same
 * inflateInternal or bind call.
 */
package com.telrero.dailyfixme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.telrero.dailyfixme.R;
import com.telrero.dailyfixme.widgets.DfmImageButton;
import com.telrero.dailyfixme.widgets.DfmToolbar;
import com.telrero.dailyfixme.widgets.TopFadingRecyclerView;

public abstract class PollListFragmentBinding extends ViewDataBinding {
  @NonNull
  public final DfmImageButton cancelButton;

  @NonNull
  public final AppBarLayout collapsibleAppbar;

  /**
   * contentLayout and coordinatorLayout are separate CoordinatorLayout fields, each holding its
   * own view.
   */
  @NonNull
  public final CoordinatorLayout contentLayout;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final TextView emptyPollText;

  @NonNull
  public final ConstraintLayout goalsFixedHeader;

  @NonNull
  public final ConstraintLayout pollListFragment;

  @NonNull
  public final TopFadingRecyclerView pollsRecycler;

  @NonNull
  public final DfmToolbar toolbar;

  /**
   * Subclasses must pass the views in this parameter order. contentLayout and coordinatorLayout
   * share a type, as do goalsFixedHeader and pollListFragment, so swapping either pair would
   * compile yet bind the wrong views.
   */
  protected PollListFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DfmImageButton cancelButton, AppBarLayout collapsibleAppbar, CoordinatorLayout contentLayout,
      CoordinatorLayout coordinatorLayout, TextView emptyPollText,
      ConstraintLayout goalsFixedHeader, ConstraintLayout pollListFragment,
      TopFadingRecyclerView pollsRecycler, DfmToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.collapsibleAppbar = collapsibleAppbar;
    this.contentLayout = contentLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.emptyPollText = emptyPollText;
    this.goalsFixedHeader = goalsFixedHeader;
    this.pollListFragment = pollListFragment;
    this.pollsRecycler = pollsRecycler;
    this.toolbar = toolbar;
  }

  @NonNull
  public static PollListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PollListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root provides layout parameters for the inflated root, and attachToRoot decides whether the
    // view is also added to it.
    return ViewDataBinding.<PollListFragmentBinding>inflateInternal(inflater, R.layout.poll_list_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static PollListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PollListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and no attaching, so the caller places the returned root itself.
    return ViewDataBinding.<PollListFragmentBinding>inflateInternal(inflater, R.layout.poll_list_fragment, null, false, component);
  }

  public static PollListFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PollListFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The library's result is cast to this type, which holds because the poll_list_fragment layout
    // id maps to a subclass of it.
    return (PollListFragmentBinding)bind(component, view, R.layout.poll_list_fragment);
  }
}
