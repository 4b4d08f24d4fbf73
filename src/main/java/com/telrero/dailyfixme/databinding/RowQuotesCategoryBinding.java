/*
 * Binds the row_quotes_category layout, exposing its three views as final fields that a subclass
 * sets once through the protected constructor. The factory methods either inflate the layout fresh
 * or bind an existing view. All of them go through ViewDataBinding with
 * R.layout.row_quotes_category and, when no component is given, the default component.
 */
package com.telrero.dailyfixme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrero.dailyfixme.widgets.DfmCheckThemeableButton;

public abstract class RowQuotesCategoryBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout btnContainer;

  @NonNull
  public final ImageView categoryCheck;

  @NonNull
  public final DfmCheckThemeableButton categoryName;

  /**
   * Arguments are positional and must follow the btnContainer, categoryCheck, categoryName order
   * that the subclass passes.
   */
  protected RowQuotesCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout btnContainer, ImageView categoryCheck,
      DfmCheckThemeableButton categoryName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnContainer = btnContainer;
    this.categoryCheck = categoryCheck;
    this.categoryName = categoryName;
  }

  @NonNull
  public static RowQuotesCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RowQuotesCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.row_quotes_category and returns its binding; root and attachToRoot keep
    // their LayoutInflater meaning.
    return ViewDataBinding.<RowQuotesCategoryBinding>inflateInternal(inflater, com.telrero.dailyfixme.R.layout.row_quotes_category, root, attachToRoot, component);
  }

  @NonNull
  public static RowQuotesCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RowQuotesCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false gives a detached view whose XML root layout parameters
    // are not yet applied.
    return ViewDataBinding.<RowQuotesCategoryBinding>inflateInternal(inflater, com.telrero.dailyfixme.R.layout.row_quotes_category, null, false, component);
  }

  public static RowQuotesCategoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowQuotesCategoryBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for an existing row view, keyed by the row_quotes_category
    // layout id.
    return (RowQuotesCategoryBinding)bind(component, view, com.telrero.dailyfixme.R.layout.row_quotes_category);
  }
}
