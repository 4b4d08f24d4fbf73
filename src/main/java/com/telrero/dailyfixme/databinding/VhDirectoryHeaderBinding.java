/*
 * Binds the vh_directory_header layout, whose only exposed view is a TextView held in a final
 * field set by the protected constructor. Callers obtain instances through the inflate overloads,
 * which inflate R.layout.vh_directory_header with ViewDataBinding.inflateInternal, or through bind
 * on an already inflated view. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() on to the deprecated variants.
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

import com.telrero.dailyfixme.R;

public abstract class VhDirectoryHeaderBinding extends ViewDataBinding {
  @NonNull
  public final TextView directoryPLaceholder;

  /**
   * _localFieldCount goes to ViewDataBinding unchanged, and the TextView is kept as passed.
   */
  protected VhDirectoryHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView directoryPLaceholder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.directoryPLaceholder = directoryPLaceholder;
  }

  @NonNull
  public static VhDirectoryHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // If attachToRoot is false, root only supplies layout parameters; if it is true, the view is
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static VhDirectoryHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<VhDirectoryHeaderBinding>inflateInternal(inflater, R.layout.vh_directory_header, root, attachToRoot, component);
  }

  @NonNull
  public static VhDirectoryHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static VhDirectoryHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent to apply the root's XML layout parameters.
    return ViewDataBinding.<VhDirectoryHeaderBinding>inflateInternal(inflater, R.layout.vh_directory_header, null, false, component);
  }

  public static VhDirectoryHeaderBinding bind(@NonNull View view) {
    // The returned binding is not marked @NonNull, unlike the inflate results.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static VhDirectoryHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the binding chosen for this layout id being a VhDirectoryHeaderBinding.
    return (VhDirectoryHeaderBinding)bind(component, view, R.layout.vh_directory_header);
  }
}
