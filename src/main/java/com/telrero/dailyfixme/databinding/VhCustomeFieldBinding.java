/*
 * Gives typed access to the vh_custome_field layout: three TextViews and two MaterialCardViews
 * held in final fields that the protected constructor sets once. The inflate overloads inflate
 * R.layout.vh_custome_field via ViewDataBinding.inflateInternal, and bind attaches a binding to a
 * view already inflated from it. Each overload lacking a component argument passes
 * DataBindingUtil.getDefaultComponent() to its deprecated counterpart.
 */
package com.telrero.dailyfixme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.telrero.dailyfixme.R;

public abstract class VhCustomeFieldBinding extends ViewDataBinding {
  @NonNull
  public final TextView customFieldTitle;

  @NonNull
  public final TextView customIntent;

  @NonNull
  public final MaterialCardView customIntentCardView;

  @NonNull
  public final TextView customText;

  @NonNull
  public final MaterialCardView customTextCardView;

  /**
   * Views are stored in the order given. A subclass mixing up the two TextView or two
   * MaterialCardView arguments would still compile.
   */
  protected VhCustomeFieldBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView customFieldTitle, TextView customIntent, MaterialCardView customIntentCardView,
      TextView customText, MaterialCardView customTextCardView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.customFieldTitle = customFieldTitle;
    this.customIntent = customIntent;
    this.customIntentCardView = customIntentCardView;
    this.customText = customText;
    this.customTextCardView = customTextCardView;
  }

  @NonNull
  public static VhCustomeFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root gives layout parameters; attachToRoot decides whether the new view is also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static VhCustomeFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<VhCustomeFieldBinding>inflateInternal(inflater, R.layout.vh_custome_field, root, attachToRoot, component);
  }

  @NonNull
  public static VhCustomeFieldBinding inflate(@NonNull LayoutInflater inflater) {
    // Ends in inflation with a null parent, leaving the view unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static VhCustomeFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root view's XML layout parameters wait until it is added somewhere.
    return ViewDataBinding.<VhCustomeFieldBinding>inflateInternal(inflater, R.layout.vh_custome_field, null, false, component);
  }

  public static VhCustomeFieldBinding bind(@NonNull View view) {
    // The default component may be null, which the deprecated overload accepts.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static VhCustomeFieldBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding class that is built, and the cast expects this type.
    return (VhCustomeFieldBinding)bind(component, view, R.layout.vh_custome_field);
  }
}
