/*
 * Exposes five views of the R.layout.vh_perk_vertical_item layout, including two separate
 * MaterialCardView fields, and provides the static inflate and bind factories for it. The
 * factories without a component argument fill in DataBindingUtil.getDefaultComponent() and forward
 * to the @Deprecated overloads. Those overloads name the layout id and defer to ViewDataBinding.
 * The abstract class only holds view references; the data binding library creates the concrete
 * instance.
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
public abstract class VhPerkVerticalItemBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCardView mainCard;

  @NonNull
  public final MaterialCardView perkCard;

  @NonNull
  public final ImageView perkImg;

  @NonNull
  public final TextView perkTitle;

  @NonNull
  public final TextView viewPerkText;

  /**
   * The views are passed in alphabetical field order, not layout order. Any caller building the
   * binding must supply mainCard, perkCard, perkImg, perkTitle and viewPerkText in exactly that
   * sequence.
   */
  protected VhPerkVerticalItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView mainCard, MaterialCardView perkCard, ImageView perkImg, TextView perkTitle,
      TextView viewPerkText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mainCard = mainCard;
    this.perkCard = perkCard;
    this.perkImg = perkImg;
    this.perkTitle = perkTitle;
    this.viewPerkText = viewPerkText;
  }

  @NonNull
  public static VhPerkVerticalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VhPerkVerticalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<VhPerkVerticalItemBinding>inflateInternal(inflater, R.layout.vh_perk_vertical_item, root, attachToRoot, component);
  }

  @NonNull
  public static VhPerkVerticalItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VhPerkVerticalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and attachToRoot false. The inflated view is therefore added to no parent
    // and gets no parent layout params until the caller attaches it.
    return ViewDataBinding.<VhPerkVerticalItemBinding>inflateInternal(inflater, R.layout.vh_perk_vertical_item, null, false, component);
  }

  public static VhPerkVerticalItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VhPerkVerticalItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves to the three-argument bind inherited from ViewDataBinding. The component comes
    // first and the layout id last, so the view is matched against vh_perk_vertical_item.
    return (VhPerkVerticalItemBinding)bind(component, view, R.layout.vh_perk_vertical_item);
  }
}
