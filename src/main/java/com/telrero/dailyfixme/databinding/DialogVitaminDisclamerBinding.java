/*
 * Holds typed references to the eight views of the dialog_vitamin_disclamer layout, with static
 * factories that either inflate that layout or attach to a view already inflated from it. Each
 * factory ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind, and both return the
 * concrete binding registered for R.layout.dialog_vitamin_disclamer. Callers then read the public
 * final view fields directly; the class itself sets no text, listeners or state on them.
 */
package com.telrero.dailyfixme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.telrero.dailyfixme.R;

/**
 * Abstract, so instances come only from the inflate and bind factories, which return the concrete
 * subclass that fills these fields.
 */
public abstract class DialogVitaminDisclamerBinding extends ViewDataBinding {
  @NonNull
  public final SwitchCompat agreementSwitch;

  @NonNull
  public final ImageView appLogo;

  @NonNull
  public final MaterialButton cancelBtn;

  @NonNull
  public final MaterialButton continueBtn;

  @NonNull
  public final ConstraintLayout fragmentCustomDialog;

  @NonNull
  public final TextView nutrientDialogDesc;

  @NonNull
  public final TextView nutrientDialogTitle;

  @NonNull
  public final TextView terms;

  /**
   * The fields are final, so a binding stays tied to the views it was built with. _localFieldCount
   * goes straight to the base class, which sizes its per-observable listener slots from it.
   */
  protected DialogVitaminDisclamerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwitchCompat agreementSwitch, ImageView appLogo, MaterialButton cancelBtn,
      MaterialButton continueBtn, ConstraintLayout fragmentCustomDialog, TextView nutrientDialogDesc,
      TextView nutrientDialogTitle, TextView terms) {
    super(_bindingComponent, _root, _localFieldCount);
    this.agreementSwitch = agreementSwitch;
    this.appLogo = appLogo;
    this.cancelBtn = cancelBtn;
    this.continueBtn = continueBtn;
    this.fragmentCustomDialog = fragmentCustomDialog;
    this.nutrientDialogDesc = nutrientDialogDesc;
    this.nutrientDialogTitle = nutrientDialogTitle;
    this.terms = terms;
  }

  /**
   * Uses the component set through DataBindingUtil.setDefaultComponent, which is null when none
   * was set. With a parent and attachToRoot false, the parent still supplies layout params but the
   * view is not added to it.
   */
  @NonNull
  public static DialogVitaminDisclamerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogVitaminDisclamerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogVitaminDisclamerBinding>inflateInternal(inflater, R.layout.dialog_vitamin_disclamer, root, attachToRoot, component);
  }

  /**
   * Passes no parent and no attachment, so the inflated root gets no layout params from a
   * container.
   */
  @NonNull
  public static DialogVitaminDisclamerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogVitaminDisclamerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogVitaminDisclamerBinding>inflateInternal(inflater, R.layout.dialog_vitamin_disclamer, null, false, component);
  }

  /**
   * The view must be the root of a dialog_vitamin_disclamer inflation, because the lookup below is
   * keyed by that layout id.
   */
  public static DialogVitaminDisclamerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast holds because the base bind resolves R.layout.dialog_vitamin_disclamer to this
   * class's implementation.
   */
  @Deprecated
  public static DialogVitaminDisclamerBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogVitaminDisclamerBinding)bind(component, view, R.layout.dialog_vitamin_disclamer);
  }
}
