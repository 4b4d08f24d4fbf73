/*
 * Declares the binding type for the company account created layout, holding final references to
 * eight of its views. Static inflate and bind factories create the binding through the data
 * binding library, using either the default component or a given one.
 */
package com.telrero.dailyfixme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrero.dailyfixme.R;
import com.telrero.dailyfixme.widgets.DfmRegularButton;

/**
 * Abstract: inflateInternal and bind return an instance created for
 * fragment_company_account_created, and each view field is assigned once in the constructor.
 */
public abstract class FragmentCompanyAccountCreatedBinding extends ViewDataBinding {
  @NonNull
  public final DfmRegularButton buttonContinue;

  @NonNull
  public final ConstraintLayout fragmentCompanyAccountCreated;

  @NonNull
  public final ImageView imgCompanyLogo;

  @NonNull
  public final LinearLayout layoutWelcomeText;

  @NonNull
  public final TextView textAccessCode;

  @NonNull
  public final TextView textAccountCreated;

  @NonNull
  public final TextView textCreatedMessage;

  @NonNull
  public final TextView textYourAccessCode;

  /**
   * Receives views already located in the inflated layout and passes the component, root and
   * observed-field count on to ViewDataBinding.
   */
  protected FragmentCompanyAccountCreatedBinding(Object _bindingComponent, View _root,
      int _localFieldCount, DfmRegularButton buttonContinue,
      ConstraintLayout fragmentCompanyAccountCreated, ImageView imgCompanyLogo,
      LinearLayout layoutWelcomeText, TextView textAccessCode, TextView textAccountCreated,
      TextView textCreatedMessage, TextView textYourAccessCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonContinue = buttonContinue;
    this.fragmentCompanyAccountCreated = fragmentCompanyAccountCreated;
    this.imgCompanyLogo = imgCompanyLogo;
    this.layoutWelcomeText = layoutWelcomeText;
    this.textAccessCode = textAccessCode;
    this.textAccountCreated = textAccountCreated;
    this.textCreatedMessage = textCreatedMessage;
    this.textYourAccessCode = textYourAccessCode;
  }

  /**
   * Uses the app-wide default binding component, which is null unless one has been set.
   */
  @NonNull
  public static FragmentCompanyAccountCreatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCompanyAccountCreatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_company_account_created under root, attaching it only when attachToRoot is
    // true; root may be null.
    return ViewDataBinding.<FragmentCompanyAccountCreatedBinding>inflateInternal(inflater, R.layout.fragment_company_account_created, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCompanyAccountCreatedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCompanyAccountCreatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the layout is inflated without a container's layout parameters and is not
    // attached.
    return ViewDataBinding.<FragmentCompanyAccountCreatedBinding>inflateInternal(inflater, R.layout.fragment_company_account_created, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static FragmentCompanyAccountCreatedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCompanyAccountCreatedBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is needed because the ViewDataBinding bind helper returns a general binding type.
    return (FragmentCompanyAccountCreatedBinding)bind(component, view, R.layout.fragment_company_account_created);
  }
}
