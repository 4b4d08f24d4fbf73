/*
 * Binds the views of layout_checklist_drop_down: an icon ImageView, a ConstraintLayout body and a
 * TextView label. Once a concrete subclass has filled them through the protected constructor, they
 * stay fixed for the life of the object. Inflate overloads with a component argument call
 * inflateInternal directly with the layout id. Those without one first take
 * DataBindingUtil.getDefaultComponent(). bind reuses a view inflated earlier from the same layout.
 */
package com.telrero.dailyfixme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrero.dailyfixme.R;

@SuppressWarnings("unchecked")
public abstract class LayoutChecklistDropDownBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgDropDownIcon;

  /**
   * The body container is only referenced here. Whether it is shown or hidden is left to whoever
   * holds the binding.
   */
  @NonNull
  public final ConstraintLayout layoutDropdownBody;

  @NonNull
  public final TextView textDropDownLabel;

  protected LayoutChecklistDropDownBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imgDropDownIcon, ConstraintLayout layoutDropdownBody,
      TextView textDropDownLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgDropDownIcon = imgDropDownIcon;
    this.layoutDropdownBody = layoutDropdownBody;
    this.textDropDownLabel = textDropDownLabel;
  }

  @NonNull
  public static LayoutChecklistDropDownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component and forwards to the four-argument overload, which does the
    // inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutChecklistDropDownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true and a non-null root, the inflated view is added to root. With false,
    // root only provides layout parameters.
    return ViewDataBinding.<LayoutChecklistDropDownBinding>inflateInternal(inflater, R.layout.layout_checklist_drop_down, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutChecklistDropDownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutChecklistDropDownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Builds the drop-down without any parent: root is null and attachToRoot is false.
    return ViewDataBinding.<LayoutChecklistDropDownBinding>inflateInternal(inflater, R.layout.layout_checklist_drop_down, null, false, component);
  }

  public static LayoutChecklistDropDownBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutChecklistDropDownBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id given here must match the view's layout for the cast to this type to hold.
    return (LayoutChecklistDropDownBinding)bind(component, view, R.layout.layout_checklist_drop_down);
  }
}
