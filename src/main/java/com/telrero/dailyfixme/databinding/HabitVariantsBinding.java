/*
 * Declares the public view fields of the habit variants screen and the static methods that inflate
 * that layout or bind to an existing view of it. The fields are final and are set once by the
 * protected constructor from views a subclass supplies. The overloads without a component fall
 * back to DataBindingUtil.getDefaultComponent().
 */
package com.telrero.dailyfixme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrero.dailyfixme.R;
import com.telrero.dailyfixme.widgets.DfmImageButton;
import com.telrero.dailyfixme.widgets.DfmRegularButton;
import com.telrero.dailyfixme.widgets.DfmToolbar;
import com.telrero.dailyfixme.widgets.TopFadingRecyclerView;

public abstract class HabitVariantsBinding extends ViewDataBinding {
  @NonNull
  public final DfmImageButton closeButton;

  @NonNull
  public final TextView habitVariant;

  @NonNull
  public final ConstraintLayout habitVariants;

  @NonNull
  public final FrameLayout headerLayout;

  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final DfmToolbar toolbar;

  @NonNull
  public final DfmRegularButton variants;

  @NonNull
  public final TopFadingRecyclerView variantsRecyclerView;

  /**
   * Views must be passed in this parameter order, or fields receive the wrong views.
   * _localFieldCount goes straight to ViewDataBinding.
   */
  protected HabitVariantsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DfmImageButton closeButton, TextView habitVariant, ConstraintLayout habitVariants,
      FrameLayout headerLayout, LinearLayout linear, DfmToolbar toolbar, DfmRegularButton variants,
      TopFadingRecyclerView variantsRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.habitVariant = habitVariant;
    this.habitVariants = habitVariants;
    this.headerLayout = headerLayout;
    this.linear = linear;
    this.toolbar = toolbar;
    this.variants = variants;
    this.variantsRecyclerView = variantsRecyclerView;
  }

  @NonNull
  public static HabitVariantsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated root is also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HabitVariantsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.habit_variants through inflateInternal and returns its binding cast to
    // this type.
    return ViewDataBinding.<HabitVariantsBinding>inflateInternal(inflater, R.layout.habit_variants, root, attachToRoot, component);
  }

  @NonNull
  public static HabitVariantsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HabitVariantsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root is not attached and its XML layout params are not applied.
    return ViewDataBinding.<HabitVariantsBinding>inflateInternal(inflater, R.layout.habit_variants, null, false, component);
  }

  public static HabitVariantsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HabitVariantsBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for a view already inflated from habit_variants and casts it to this
    // type.
    return (HabitVariantsBinding)bind(component, view, R.layout.habit_variants);
  }
}
