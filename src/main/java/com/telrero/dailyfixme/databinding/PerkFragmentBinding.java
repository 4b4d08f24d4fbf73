/*
 * Gives typed access to the views of the perk_fragment layout. These are a collapsing header with
 * a toolbar, a scrolling body with a title and descriptions, three perk cells, and views named for
 * empty, loading and retry states. Each cell is a LinearLayoutCompat container paired with its own
 * IncludePerkCellBinding. A caller fills a cell's contents through the nested binding and shows or
 * hides it through the container. The inflate and bind factories hand the work to ViewDataBinding,
 * and the concrete subclass sets every final field once through the protected constructor.
 */
package com.telrero.dailyfixme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.telrero.dailyfixme.R;
import com.telrero.dailyfixme.widgets.DfmButton;
import com.telrero.dailyfixme.widgets.DfmToolbar;

/**
 * Abstract type used by callers. The concrete subclass supplies the views and manages the nested
 * cell bindings.
 */
public abstract class PerkFragmentBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayoutCompat businessOwnerPerk;

  @NonNull
  public final AppBarLayout collapsibleAppbar;

  @NonNull
  public final CoordinatorLayout contentLayout;

  @NonNull
  public final ConstraintLayout emptyPerks;

  @NonNull
  public final LottieAnimationView emptyPerksLottie;

  /**
   * Container whose child is the cell reached through includeGiftedAppPerk; the other two
   * containers pair with their include fields in the same way.
   */
  @NonNull
  public final LinearLayoutCompat giftedAppPerk;

  /**
   * The cell's own views are reached through this nested binding, not through fields of this
   * class.
   */
  @NonNull
  public final IncludePerkCellBinding includeGiftedAppPerk;

  @NonNull
  public final IncludePerkCellBinding includeMeAppPerk;

  @NonNull
  public final IncludePerkCellBinding includebusinessOwnerPerk;

  @NonNull
  public final LinearLayout loading;

  @NonNull
  public final LinearLayoutCompat meAppPerk;

  @NonNull
  public final TextView perkDesc;

  @NonNull
  public final ConstraintLayout perkFragment;

  @NonNull
  public final TextView perkSubDesc;

  @NonNull
  public final TextView perkTitle;

  @NonNull
  public final ConstraintLayout perksBodyLayout;

  @NonNull
  public final NestedScrollView perksScrollView;

  @NonNull
  public final ConstraintLayout pollsFixedHeader;

  @NonNull
  public final DfmButton retryButton;

  @NonNull
  public final ConstraintLayout retryLayout;

  @NonNull
  public final DfmToolbar toolbar;

  /**
   * The three IncludePerkCellBinding parameters sit next to each other, as do several
   * ConstraintLayout and TextView ones. Swapping any same-typed pair compiles without error and
   * binds the wrong object.
   */
  protected PerkFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayoutCompat businessOwnerPerk, AppBarLayout collapsibleAppbar,
      CoordinatorLayout contentLayout, ConstraintLayout emptyPerks,
      LottieAnimationView emptyPerksLottie, LinearLayoutCompat giftedAppPerk,
      IncludePerkCellBinding includeGiftedAppPerk, IncludePerkCellBinding includeMeAppPerk,
      IncludePerkCellBinding includebusinessOwnerPerk, LinearLayout loading,
      LinearLayoutCompat meAppPerk, TextView perkDesc, ConstraintLayout perkFragment,
      TextView perkSubDesc, TextView perkTitle, ConstraintLayout perksBodyLayout,
      NestedScrollView perksScrollView, ConstraintLayout pollsFixedHeader, DfmButton retryButton,
      ConstraintLayout retryLayout, DfmToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.businessOwnerPerk = businessOwnerPerk;
    this.collapsibleAppbar = collapsibleAppbar;
    this.contentLayout = contentLayout;
    this.emptyPerks = emptyPerks;
    this.emptyPerksLottie = emptyPerksLottie;
    this.giftedAppPerk = giftedAppPerk;
    this.includeGiftedAppPerk = includeGiftedAppPerk;
    this.includeMeAppPerk = includeMeAppPerk;
    this.includebusinessOwnerPerk = includebusinessOwnerPerk;
    this.loading = loading;
    this.meAppPerk = meAppPerk;
    this.perkDesc = perkDesc;
    this.perkFragment = perkFragment;
    this.perkSubDesc = perkSubDesc;
    this.perkTitle = perkTitle;
    this.perksBodyLayout = perksBodyLayout;
    this.perksScrollView = perksScrollView;
    this.pollsFixedHeader = pollsFixedHeader;
    this.retryButton = retryButton;
    this.retryLayout = retryLayout;
    this.toolbar = toolbar;
  }

  /**
   * Inflates with the default component. When attachToRoot is false, root only lends layout
   * params, following LayoutInflater rules.
   */
  @NonNull
  public static PerkFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Marked deprecated. Inflation is keyed by R.layout.perk_fragment with the given component, so
   * this layout resource must contain every view this class expects.
   */
  @Deprecated
  @NonNull
  public static PerkFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PerkFragmentBinding>inflateInternal(inflater, R.layout.perk_fragment, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view gets none of a container's layout params.
   */
  @NonNull
  public static PerkFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PerkFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent and false attach flag are what the single-argument overload relies on.
    return ViewDataBinding.<PerkFragmentBinding>inflateInternal(inflater, R.layout.perk_fragment, null, false, component);
  }

  /**
   * Binds an already-inflated perk_fragment hierarchy using the default component.
   */
  public static PerkFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PerkFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The general binding that ViewDataBinding.bind returns for R.layout.perk_fragment is cast
    // down to this class.
    return (PerkFragmentBinding)bind(component, view, R.layout.perk_fragment);
  }
}
