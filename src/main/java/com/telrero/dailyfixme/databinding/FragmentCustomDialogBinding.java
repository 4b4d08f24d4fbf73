/*
 * Holds typed references to the custom dialog layout's views: a LinearLayout, two
 * DfmSecondaryButton views, a RecyclerView, a title TextView, a MaterialCardView and the root
 * ConstraintLayout. The protected constructor stores each view once in a final field. Instances
 * come from the static factories. The inflate overloads without a component supply
 * DataBindingUtil.getDefaultComponent() and forward to the ones that call inflateInternal with
 * R.layout.fragment_custom_dialog. bind wraps a view that already exists.
 */
package com.telrero.dailyfixme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.telrero.dailyfixme.R;
import com.telrero.dailyfixme.widgets.DfmSecondaryButton;

public abstract class FragmentCustomDialogBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout buttonGroup;

  @NonNull
  public final DfmSecondaryButton cancelButton;

  @NonNull
  public final RecyclerView companyRecyclerView;

  @NonNull
  public final TextView contentTitle;

  @NonNull
  public final ConstraintLayout fragmentCustomDialog;

  @NonNull
  public final MaterialCardView materialCardView2;

  @NonNull
  public final DfmSecondaryButton userIconBotton;

  /**
   * Arguments follow the field declaration order; cancelButton and userIconBotton share a type, so
   * swapping them still compiles but stores the wrong view in each field.
   */
  protected FragmentCustomDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout buttonGroup, DfmSecondaryButton cancelButton, RecyclerView companyRecyclerView,
      TextView contentTitle, ConstraintLayout fragmentCustomDialog,
      MaterialCardView materialCardView2, DfmSecondaryButton userIconBotton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonGroup = buttonGroup;
    this.cancelButton = cancelButton;
    this.companyRecyclerView = companyRecyclerView;
    this.contentTitle = contentTitle;
    this.fragmentCustomDialog = fragmentCustomDialog;
    this.materialCardView2 = materialCardView2;
    this.userIconBotton = userIconBotton;
  }

  @NonNull
  public static FragmentCustomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is fetched here so that callers without one still reach the
    // component-taking overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCustomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCustomDialogBinding>inflateInternal(inflater, R.layout.fragment_custom_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCustomDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCustomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the inflated root unattached, and
    // LayoutInflater then ignores its layout_ parameters because no parent is there to build them.
    return ViewDataBinding.<FragmentCustomDialogBinding>inflateInternal(inflater, R.layout.fragment_custom_dialog, null, false, component);
  }

  public static FragmentCustomDialogBinding bind(@NonNull View view) {
    // Uses the default component so callers only need the already inflated view.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCustomDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The result of the inherited bind for this layout id is cast to this class.
    return (FragmentCustomDialogBinding)bind(component, view, R.layout.fragment_custom_dialog);
  }
}
