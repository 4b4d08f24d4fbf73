/*
 * Declares the typed view fields for the donation detail layout and the static factories that
 * create them. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.donation_detail_fragment, and bind ends in ViewDataBinding.bind with the same layout
 * id; the overloads without a component argument just supply
 * DataBindingUtil.getDefaultComponent(). A subclass fills each final field once through the
 * protected constructor, so the views never change for the life of the binding.
 */
package com.telrero.dailyfixme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.telrero.dailyfixme.R;
import com.telrero.dailyfixme.widgets.DfmImageButton;
import com.telrero.dailyfixme.widgets.DfmRegularButton;

/**
 * Holds the views of R.layout.donation_detail_fragment that DonationDetailFragment reads: the app bar,
 * the close button, the donation image and texts, and the donate button.
 */
public abstract class DonationDetailFragmentBinding extends ViewDataBinding {
  @NonNull
  public final DfmImageButton closeButton;

  @NonNull
  public final AppBarLayout collapsibleAppbar;

  @NonNull
  public final DfmRegularButton donateBtn;

  @NonNull
  public final TextView donationDesc;

  @NonNull
  public final ImageView donationImg;

  @NonNull
  public final TextView donationSubTitle;

  @NonNull
  public final TextView donationTitle;

  /**
   * _localFieldCount is forwarded to the base class as the number of observable fields to track;
   * the implementation passes 0.
   */
  protected DonationDetailFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DfmImageButton closeButton, AppBarLayout collapsibleAppbar, DfmRegularButton donateBtn,
      TextView donationDesc, ImageView donationImg, TextView donationSubTitle,
      TextView donationTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.collapsibleAppbar = collapsibleAppbar;
    this.donateBtn = donateBtn;
    this.donationDesc = donationDesc;
    this.donationImg = donationImg;
    this.donationSubTitle = donationSubTitle;
    this.donationTitle = donationTitle;
  }

  @NonNull
  public static DonationDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and defers to the four-argument form; attachToRoot decides
    // whether the inflated view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DonationDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation and binding happen in one call, so the returned object already holds every view
    // listed above.
    return ViewDataBinding.<DonationDetailFragmentBinding>inflateInternal(inflater, R.layout.donation_detail_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static DonationDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument form, which inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DonationDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the root element's layout parameters are not resolved against any
    // parent.
    return ViewDataBinding.<DonationDetailFragmentBinding>inflateInternal(inflater, R.layout.donation_detail_fragment, null, false, component);
  }

  public static DonationDetailFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DonationDetailFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on ViewDataBinding.bind producing the binding registered for
    // R.layout.donation_detail_fragment.
    return (DonationDetailFragmentBinding)bind(component, view, R.layout.donation_detail_fragment);
  }
}
