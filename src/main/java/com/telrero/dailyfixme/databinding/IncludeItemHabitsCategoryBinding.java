/*
 * Holds typed references to the five views of the include_item_habits_category layout: an image
 * inside a MaterialCardView plus title, type and status TextViews. The constructor is protected
 * and the class is abstract, so instances come only through the static inflate or bind methods,
 * where ViewDataBinding supplies the concrete subclass. Overloads without a component fall back to
 * DataBindingUtil's default component and forward to the deprecated overloads.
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

public abstract class IncludeItemHabitsCategoryBinding extends ViewDataBinding {
  @NonNull
  public final ImageView image;

  @NonNull
  public final MaterialCardView imageContainer;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView type;

  /**
   * The three TextView parameters (status, title, type) share a type, so a subclass must pass them
   * in this exact order or the fields swap views silently.
   */
  protected IncludeItemHabitsCategoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView image, MaterialCardView imageContainer, TextView status,
      TextView title, TextView type) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.imageContainer = imageContainer;
    this.status = status;
    this.title = title;
    this.type = type;
  }

  @NonNull
  public static IncludeItemHabitsCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's parent and attach flag and adds only the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IncludeItemHabitsCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is false, root only sizes the layout parameters, and the caller must attach
    // getRoot() itself.
    return ViewDataBinding.<IncludeItemHabitsCategoryBinding>inflateInternal(inflater, R.layout.include_item_habits_category, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeItemHabitsCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IncludeItemHabitsCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent and no attachment, so the returned root stands alone until it is added to a
    // container.
    return ViewDataBinding.<IncludeItemHabitsCategoryBinding>inflateInternal(inflater, R.layout.include_item_habits_category, null, false, component);
  }

  public static IncludeItemHabitsCategoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeItemHabitsCategoryBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Valid only for a view inflated from include_item_habits_category, since that layout id picks
    // the binding used by the cast.
    return (IncludeItemHabitsCategoryBinding)bind(component, view, R.layout.include_item_habits_category);
  }
}
