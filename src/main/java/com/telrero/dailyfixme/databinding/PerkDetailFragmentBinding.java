/*
 * Gives typed access to every view in the perk_detail_fragment layout: the header views, the
 * perk's texts and image, the code card with its copy icon and QR image, and the website card. The
 * static inflate and bind factories pass the work to ViewDataBinding, which builds the concrete
 * subclass. That subclass's constructor fills every final field exactly once. Use inflate when a
 * new view hierarchy is needed and bind when the layout has already been inflated. Both return the
 * same abstract type.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;
import com.telrero.dailyfixme.R;
import com.telrero.dailyfixme.widgets.DfmImageButton;
import com.telrero.dailyfixme.widgets.DfmToolbar;

/**
 * Callers depend on this abstract type. Its fields can only be set through the protected
 * constructor, so the subclass decides which mapped view goes into each field.
 */
public abstract class PerkDetailFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView barQrCode;

  @NonNull
  public final DfmImageButton closeButton;

  @NonNull
  public final AppBarLayout collapsibleAppbar;

  @NonNull
  public final CoordinatorLayout contentLayout;

  @NonNull
  public final ImageView copyCode;

  @NonNull
  public final TextView perkCode;

  @NonNull
  public final MaterialCardView perkCodeCard;

  @NonNull
  public final ConstraintLayout perkCodeWrapper;

  @NonNull
  public final TextView perkDesc;

  /**
   * Root of the layout; the concrete subclass fills it from binding slot 0, the slot mapBindings
   * reserves for the root view.
   */
  @NonNull
  public final ConstraintLayout perkDetailFragment;

  @NonNull
  public final ImageView perkImg;

  @NonNull
  public final TextView perkSubTitle;

  @NonNull
  public final TextView perkTextCode;

  @NonNull
  public final TextView perkTitle;

  @NonNull
  public final TextView perkValid;

  @NonNull
  public final TextView perkValidLbl;

  @NonNull
  public final NestedScrollView perksScrollView;

  @NonNull
  public final ConstraintLayout pollsFixedHeader;

  @NonNull
  public final DfmToolbar toolbar;

  @NonNull
  public final TextView webLink;

  @NonNull
  public final MaterialCardView websiteCardView;

  @NonNull
  public final TextView websiteView;

  /**
   * The arguments arrive in the same order as the fields. Many neighbours share a type (most are
   * TextView), so a swapped pair would still compile and quietly bind the wrong widget.
   * _localFieldCount is handed to ViewDataBinding unchanged.
   */
  protected PerkDetailFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView barQrCode, DfmImageButton closeButton, AppBarLayout collapsibleAppbar,
      CoordinatorLayout contentLayout, ImageView copyCode, TextView perkCode,
      MaterialCardView perkCodeCard, ConstraintLayout perkCodeWrapper, TextView perkDesc,
      ConstraintLayout perkDetailFragment, ImageView perkImg, TextView perkSubTitle,
      TextView perkTextCode, TextView perkTitle, TextView perkValid, TextView perkValidLbl,
      NestedScrollView perksScrollView, ConstraintLayout pollsFixedHeader, DfmToolbar toolbar,
      TextView webLink, MaterialCardView websiteCardView, TextView websiteView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barQrCode = barQrCode;
    this.closeButton = closeButton;
    this.collapsibleAppbar = collapsibleAppbar;
    this.contentLayout = contentLayout;
    this.copyCode = copyCode;
    this.perkCode = perkCode;
    this.perkCodeCard = perkCodeCard;
    this.perkCodeWrapper = perkCodeWrapper;
    this.perkDesc = perkDesc;
    this.perkDetailFragment = perkDetailFragment;
    this.perkImg = perkImg;
    this.perkSubTitle = perkSubTitle;
    this.perkTextCode = perkTextCode;
    this.perkTitle = perkTitle;
    this.perkValid = perkValid;
    this.perkValidLbl = perkValidLbl;
    this.perksScrollView = perksScrollView;
    this.pollsFixedHeader = pollsFixedHeader;
    this.toolbar = toolbar;
    this.webLink = webLink;
    this.websiteCardView = websiteCardView;
    this.websiteView = websiteView;
  }

  /**
   * Uses the default binding component. As with LayoutInflater, if attachToRoot is false then root
   * only supplies layout params, and the new view is not added to it.
   */
  @NonNull
  public static PerkDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Marked deprecated. The explicit component is used in place of the default one, and
   * inflateInternal is keyed by R.layout.perk_detail_fragment, so that resource and this class
   * must describe the same views.
   */
  @Deprecated
  @NonNull
  public static PerkDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PerkDetailFragmentBinding>inflateInternal(inflater, R.layout.perk_detail_fragment, root, attachToRoot, component);
  }

  /**
   * Passes no parent, so the layout params a container would give are not applied to the root
   * view.
   */
  @NonNull
  public static PerkDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PerkDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent and false attach flag here match the single-argument overload above.
    return ViewDataBinding.<PerkDetailFragmentBinding>inflateInternal(inflater, R.layout.perk_detail_fragment, null, false, component);
  }

  /**
   * Wraps a hierarchy that was already inflated from this layout and supplies the default
   * component.
   */
  public static PerkDetailFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PerkDetailFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns its general binding type and looks the layout up by
    // R.layout.perk_detail_fragment, so the result is cast to this class.
    return (PerkDetailFragmentBinding)bind(component, view, R.layout.perk_detail_fragment);
  }
}
