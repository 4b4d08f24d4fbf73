/*
 * Exposes three views of the R.layout.vh_perk_horizontal_item layout as typed fields and provides
 * static factories that inflate a new binding or attach one to an existing view. Each factory
 * without a component argument passes DataBindingUtil.getDefaultComponent() to its @Deprecated
 * counterpart. That counterpart calls ViewDataBinding with the layout id. The class is abstract,
 * so callers get back the concrete subclass the data binding library builds for this layout.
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

@SuppressWarnings("unused")
public abstract class VhPerkHorizontalItemBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCardView perkCardView;

  @NonNull
  public final ImageView perkImg;

  @NonNull
  public final TextView viewAll;

  /**
   * Receives views already located in the inflated tree. The first three arguments go unchanged to
   * ViewDataBinding, and the final fields keep these references for the binding's whole lifetime.
   */
  protected VhPerkHorizontalItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView perkCardView, ImageView perkImg, TextView viewAll) {
    super(_bindingComponent, _root, _localFieldCount);
    this.perkCardView = perkCardView;
    this.perkImg = perkImg;
    this.viewAll = viewAll;
  }

  @NonNull
  public static VhPerkHorizontalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Example: inflate(inflater, parent, false) becomes inflate(inflater, parent, false,
    // defaultComponent). That call reaches inflateInternal with R.layout.vh_perk_horizontal_item.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VhPerkHorizontalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<VhPerkHorizontalItemBinding>inflateInternal(inflater, R.layout.vh_perk_horizontal_item, root, attachToRoot, component);
  }

  @NonNull
  public static VhPerkHorizontalItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VhPerkHorizontalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<VhPerkHorizontalItemBinding>inflateInternal(inflater, R.layout.vh_perk_horizontal_item, null, false, component);
  }

  public static VhPerkHorizontalItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VhPerkHorizontalItemBinding bind(@NonNull View view, @Nullable Object component) {
    // With three arguments this call resolves to the bind inherited from ViewDataBinding, since
    // this class's own overloads take one or two. The cast throws ClassCastException if a
    // different non-null binding type comes back.
    return (VhPerkHorizontalItemBinding)bind(component, view, R.layout.vh_perk_horizontal_item);
  }
}
