/*
 * Holds the three views of the vh_alphabet_item layout, an ImageView, a MaterialCardView and a
 * TextView, as final fields set once in the protected constructor. The inflate overloads inflate
 * R.layout.vh_alphabet_item through ViewDataBinding.inflateInternal. bind wraps a view that is
 * already inflated. Overloads without a component pass DataBindingUtil.getDefaultComponent() and
 * end in the deprecated variants.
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

public abstract class VhAlphabetItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView allContactImg;

  @NonNull
  public final MaterialCardView alphabetCardView;

  @NonNull
  public final TextView letter;

  /**
   * A concrete subclass supplies these views after mapping the layout. _localFieldCount is handed
   * to ViewDataBinding to size its table of observed fields.
   */
  protected VhAlphabetItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView allContactImg, MaterialCardView alphabetCardView, TextView letter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.allContactImg = allContactImg;
    this.alphabetCardView = alphabetCardView;
    this.letter = letter;
  }

  @NonNull
  public static VhAlphabetItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // If attachToRoot is false, root only provides layout parameters; if it is true, the new view
    // is added to root immediately.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static VhAlphabetItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<VhAlphabetItemBinding>inflateInternal(inflater, R.layout.vh_alphabet_item, root, attachToRoot, component);
  }

  @NonNull
  public static VhAlphabetItemBinding inflate(@NonNull LayoutInflater inflater) {
    // This goes through the component overload, which inflates with no parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static VhAlphabetItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, the root view's XML layout parameters take no effect until it is added to
    // one.
    return ViewDataBinding.<VhAlphabetItemBinding>inflateInternal(inflater, R.layout.vh_alphabet_item, null, false, component);
  }

  public static VhAlphabetItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static VhAlphabetItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id, not the view, picks the binding class that is built, and the cast assumes it
    // is this type.
    return (VhAlphabetItemBinding)bind(component, view, R.layout.vh_alphabet_item);
  }
}
