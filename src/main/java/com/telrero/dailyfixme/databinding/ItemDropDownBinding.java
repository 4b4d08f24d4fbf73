/*
 * Holds the views of item_drop_down as final fields: two MaterialCardViews, a category title, a
 * header underline view and a Spinner. Callers obtain an instance by inflating the layout through
 * any inflate overload, each ending in inflateInternal with the item_drop_down id. They can also
 * call bind on a view already built from it. Overloads without a component use
 * DataBindingUtil.getDefaultComponent(). The Spinner is stored as given, and this class sets no
 * adapter, selection or listener on it.
 */
package com.telrero.dailyfixme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.telrero.dailyfixme.R;

@SuppressWarnings("unchecked")
public abstract class ItemDropDownBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCardView categoryCard;

  @NonNull
  public final TextView categoryTitle;

  @NonNull
  public final View ndHeaderUnderline;

  @NonNull
  public final Spinner spinner;

  /**
   * viewCard and categoryCard share the MaterialCardView type, so the constructor cannot detect
   * the two being passed in swapped order.
   */
  @NonNull
  public final MaterialCardView viewCard;

  /**
   * Parameter order must match the field order declared above. The first three arguments are
   * forwarded unchanged to ViewDataBinding.
   */
  protected ItemDropDownBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView categoryCard, TextView categoryTitle, View ndHeaderUnderline,
      Spinner spinner, MaterialCardView viewCard) {
    super(_bindingComponent, _root, _localFieldCount);
    this.categoryCard = categoryCard;
    this.categoryTitle = categoryTitle;
    this.ndHeaderUnderline = ndHeaderUnderline;
    this.spinner = spinner;
    this.viewCard = viewCard;
  }

  @NonNull
  public static ItemDropDownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDropDownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true with a non-null root adds the drop-down row to root. Otherwise root only
    // provides layout parameters, or nothing when null.
    return ViewDataBinding.<ItemDropDownBinding>inflateInternal(inflater, R.layout.item_drop_down, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDropDownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDropDownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and false attach: the returned view has no parent until the caller adds one.
    return ViewDataBinding.<ItemDropDownBinding>inflateInternal(inflater, R.layout.item_drop_down, null, false, component);
  }

  public static ItemDropDownBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDropDownBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the ViewDataBinding built for item_drop_down, so the view must come from that layout.
    return (ItemDropDownBinding)bind(component, view, R.layout.item_drop_down);
  }
}
