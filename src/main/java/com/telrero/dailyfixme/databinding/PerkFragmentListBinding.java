/*
 * Holds typed references to the views of the perk_fragment_list layout and supplies static
 * factories that either inflate that layout or attach to a view tree already built from it. Every
 * inflate and bind overload ends in a ViewDataBinding helper given R.layout.perk_fragment_list.
 * The overloads without a component argument fetch DataBindingUtil's default component and forward
 * it, so both paths share one implementation. The nine view fields are final and set once in the
 * constructor.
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
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.telrero.dailyfixme.R;
import com.telrero.dailyfixme.widgets.DfmImageButton;
import com.telrero.dailyfixme.widgets.DfmToolbar;

/**
 * Callers obtain instances through the static inflate and bind methods rather than by constructing
 * one, since the class is abstract.
 */
public abstract class PerkFragmentListBinding extends ViewDataBinding {
  @NonNull
  public final DfmImageButton cancelButton;

  @NonNull
  public final AppBarLayout collapsibleAppbar;

  @NonNull
  public final CoordinatorLayout contentLayout;

  @NonNull
  public final TextView perkAvailable;

  @NonNull
  public final ConstraintLayout perkFixedHeader;

  /**
   * PerkFragmentListBindingImpl fills this from slot 0 of its mapped view array, the slot reserved
   * for the layout's root view.
   */
  @NonNull
  public final ConstraintLayout perkFragmentList;

  @NonNull
  public final RecyclerView perkRecycler;

  @NonNull
  public final NestedScrollView perksScrollView;

  @NonNull
  public final DfmToolbar toolbar;

  /**
   * _localFieldCount is handed to ViewDataBinding and sizes its tracking of observable fields. The
   * views are stored in parameter order, and two of them share the type ConstraintLayout, so a
   * caller that swapped those two would still compile while wiring the wrong views.
   */
  protected PerkFragmentListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DfmImageButton cancelButton, AppBarLayout collapsibleAppbar, CoordinatorLayout contentLayout,
      TextView perkAvailable, ConstraintLayout perkFixedHeader, ConstraintLayout perkFragmentList,
      RecyclerView perkRecycler, NestedScrollView perksScrollView, DfmToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.collapsibleAppbar = collapsibleAppbar;
    this.contentLayout = contentLayout;
    this.perkAvailable = perkAvailable;
    this.perkFixedHeader = perkFixedHeader;
    this.perkFragmentList = perkFragmentList;
    this.perkRecycler = perkRecycler;
    this.perksScrollView = perksScrollView;
    this.toolbar = toolbar;
  }

  @NonNull
  public static PerkFragmentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot has LayoutInflater's meaning: when true the inflated tree is added to root, and
    // when false root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static PerkFragmentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument lets the generic helper return this binding type directly,
    // without a cast at the call site.
    return ViewDataBinding.<PerkFragmentListBinding>inflateInternal(inflater, R.layout.perk_fragment_list, root, attachToRoot, component);
  }

  @NonNull
  public static PerkFragmentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static PerkFragmentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the new root gets no layout parameters from a
    // container; these are left to whoever later adds the view to one.
    return ViewDataBinding.<PerkFragmentListBinding>inflateInternal(inflater, R.layout.perk_fragment_list, null, false, component);
  }

  public static PerkFragmentListBinding bind(@NonNull View view) {
    // Attaches a binding to an existing view tree inflated from perk_fragment_list instead of
    // inflating a new one; the default component is forwarded as in inflate.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static PerkFragmentListBinding bind(@NonNull View view, @Nullable Object component) {
    // The helper returns the base ViewDataBinding type, hence the cast; the layout id selects
    // which binding to build for the view.
    return (PerkFragmentListBinding)bind(component, view, R.layout.perk_fragment_list);
  }
}
