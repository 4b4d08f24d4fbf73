/*
 * Exposes the three views of the vh_variant_item layout, a TextView, an ImageView and a
 * MaterialCardView, as final fields. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.vh_variant_item, and both bind overloads end in
 * ViewDataBinding.bind with the same layout id. Overloads without a component use
 * DataBindingUtil.getDefaultComponent(). The protected constructor only stores views that a
 * concrete subclass has found.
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

import com.google.android.material.card.MaterialCardView;
import com.telrero.dailyfixme.R;

public abstract class VhVariantItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView habitVariant;

  @NonNull
  public final ImageView selectedVariant;

  @NonNull
  public final MaterialCardView variantCarView;

  /**
   * Arguments are in alphabetical field order: habitVariant, selectedVariant, variantCarView.
   */
  protected VhVariantItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView habitVariant, ImageView selectedVariant, MaterialCardView variantCarView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.habitVariant = habitVariant;
    this.selectedVariant = selectedVariant;
    this.variantCarView = variantCarView;
  }

  @NonNull
  public static VhVariantItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the caller adds getRoot() to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static VhVariantItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VhVariantItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the view is added to root; otherwise a non-null root only provides
    // layout parameters.
    return ViewDataBinding.<VhVariantItemBinding>inflateInternal(inflater, R.layout.vh_variant_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static VhVariantItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null root and attachToRoot false.
    return ViewDataBinding.<VhVariantItemBinding>inflateInternal(inflater, R.layout.vh_variant_item, null, false, component);
  }

  public static VhVariantItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VhVariantItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind picks the binding type from the layout id, so the view must have been inflated
    // from vh_variant_item.
    return (VhVariantItemBinding)bind(component, view, R.layout.vh_variant_item);
  }
}
