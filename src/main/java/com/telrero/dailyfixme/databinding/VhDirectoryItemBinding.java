/*
 * Holds typed references to the six views of the vh_directory_item layout, obtained either by
 * inflating that layout or by attaching to a view already inflated from it. Each inflate or bind
 * overload without a component argument fills in DataBindingUtil's default component and forwards
 * to the overload that takes one. Only those overloads call into ViewDataBinding, passing
 * R.layout.vh_directory_item as the layout to inflate or check against. The view fields are final
 * and set once in the constructor, so one binding object stays tied to one view tree.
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

public abstract class VhDirectoryItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView chevron;

  @NonNull
  public final MaterialCardView directoryCardView;

  @NonNull
  public final MaterialCardView directoryLogoCardView;

  @NonNull
  public final TextView directoryPLaceholder;

  @NonNull
  public final ImageView imageDirectory;

  @NonNull
  public final TextView name;

  /**
   * Subclasses pass the views they located plus the number of locally observed fields that
   * ViewDataBinding keeps listeners for; each view argument is stored in the field of the same
   * name.
   */
  protected VhDirectoryItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView chevron, MaterialCardView directoryCardView, MaterialCardView directoryLogoCardView,
      TextView directoryPLaceholder, ImageView imageDirectory, TextView name) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chevron = chevron;
    this.directoryCardView = directoryCardView;
    this.directoryLogoCardView = directoryLogoCardView;
    this.directoryPLaceholder = directoryPLaceholder;
    this.imageDirectory = imageDirectory;
    this.name = name;
  }

  @NonNull
  public static VhDirectoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VhDirectoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout parameters and the returned binding's root view stays detached.
    return ViewDataBinding.<VhDirectoryItemBinding>inflateInternal(inflater, R.layout.vh_directory_item, root, attachToRoot, component);
  }

  @NonNull
  public static VhDirectoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VhDirectoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the tree is never attached and the
    // caller must add binding's root view to a container itself.
    return ViewDataBinding.<VhDirectoryItemBinding>inflateInternal(inflater, R.layout.vh_directory_item, null, false, component);
  }

  public static VhDirectoryItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VhDirectoryItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds or creates the binding for a view inflated from vh_directory_item; the result is cast
    // straight to this type.
    return (VhDirectoryItemBinding)bind(component, view, R.layout.vh_directory_item);
  }
}
