/*
 * Wraps the vh_employee_item layout, exposing its two MaterialCardViews, the ConstraintLayout, the
 * CheckBox, two TextViews and the ImageView as final fields. A binding comes either from inflating
 * the layout or from bind on a view already built from it. Every overload lacking a component
 * parameter forwards with DataBindingUtil's default component, so just two methods actually reach
 * ViewDataBinding: the inflate that takes root, attachToRoot and a component, and the bind that
 * takes a component. The references are fixed at construction and are not replaced later.
 */
package com.telrero.dailyfixme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.telrero.dailyfixme.R;

public abstract class VhEmployeeItemBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCardView chatListContainer;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final CheckBox customCheckbox;

  @NonNull
  public final TextView profileName;

  @NonNull
  public final TextView sender;

  @NonNull
  public final ImageView userProfile;

  @NonNull
  public final MaterialCardView userProfileContainer;

  /**
   * Seven views arrive already found by the subclass; the superclass receives only the component,
   * root and local field count.
   */
  protected VhEmployeeItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView chatListContainer, ConstraintLayout container, CheckBox customCheckbox,
      TextView profileName, TextView sender, ImageView userProfile,
      MaterialCardView userProfileContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chatListContainer = chatListContainer;
    this.container = container;
    this.customCheckbox = customCheckbox;
    this.profileName = profileName;
    this.sender = sender;
    this.userProfile = userProfile;
    this.userProfileContainer = userProfileContainer;
  }

  @NonNull
  public static VhEmployeeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Convenience form: same as the four-argument inflate with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VhEmployeeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // R.layout.vh_employee_item is what inflateInternal inflates; root and attachToRoot follow the
    // usual LayoutInflater meaning.
    return ViewDataBinding.<VhEmployeeItemBinding>inflateInternal(inflater, R.layout.vh_employee_item, root, attachToRoot, component);
  }

  @NonNull
  public static VhEmployeeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VhEmployeeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // root is null and attachToRoot false here, so nothing is attached; the caller places
    // binding's root view.
    return ViewDataBinding.<VhEmployeeItemBinding>inflateInternal(inflater, R.layout.vh_employee_item, null, false, component);
  }

  public static VhEmployeeItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VhEmployeeItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view inflated from vh_employee_item, cast to this class.
    return (VhEmployeeItemBinding)bind(component, view, R.layout.vh_employee_item);
  }
}
