/*
 * Declares typed references to the views of the new-habit layout, plus the static methods that
 * produce a binding for it. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.new_habit_fragment, and bind passes an existing view to ViewDataBinding.bind for the
 * same layout id. The overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent. A concrete subclass looks the views up and passes them to
 * the protected constructor, which stores each one in a final field, so callers read the views as
 * plain fields afterwards.
 */
package com.telrero.dailyfixme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;
import com.telrero.dailyfixme.R;
import com.telrero.dailyfixme.widgets.DfmImageButton;
import com.telrero.dailyfixme.widgets.DfmRegularButton;
import com.telrero.dailyfixme.widgets.DfmToolbar;

/**
 * Abstract, so it cannot be created directly; inflate and bind are the ways to obtain an instance.
 */
public abstract class NewHabitFragmentBinding extends ViewDataBinding {
  @NonNull
  public final EditText bodyInput;

  @NonNull
  public final DfmImageButton cancelButton;

  @NonNull
  public final MaterialCardView changeImage;

  @NonNull
  public final TextView changeTextView;

  @NonNull
  public final AppBarLayout collapsibleAppBar;

  @NonNull
  public final CoordinatorLayout contentLayout;

  @NonNull
  public final LinearLayout contentView;

  @NonNull
  public final MaterialCardView daily;

  @NonNull
  public final ImageView dailyImageView;

  @NonNull
  public final TextView dailyTextView;

  @NonNull
  public final TextView description;

  @NonNull
  public final MaterialCardView descriptionCardView;

  @NonNull
  public final ImageView habitImage;

  @NonNull
  public final MaterialCardView innerCardView;

  @NonNull
  public final ProgressBar loadingIndicator;

  @NonNull
  public final NestedScrollView nestedScrollView;

  /**
   * The root ConstraintLayout of the layout.
   */
  @NonNull
  public final ConstraintLayout newHabitFragment;

  @NonNull
  public final FrameLayout ngFixedHeader;

  @NonNull
  public final MaterialCardView reminder;

  @NonNull
  public final MaterialCardView reminderCardView;

  @NonNull
  public final EditText reminderInput;

  @NonNull
  public final Switch reminderSwitch;

  @NonNull
  public final MaterialCardView removeImage;

  @NonNull
  public final TextView removeTextView;

  @NonNull
  public final DfmRegularButton start;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView title;

  @NonNull
  public final MaterialCardView titleCardView;

  @NonNull
  public final TextView titleImage;

  @NonNull
  public final EditText titleInput;

  @NonNull
  public final DfmToolbar toolbar;

  @NonNull
  public final MaterialCardView uploadImage;

  @NonNull
  public final MaterialCardView weekly;

  @NonNull
  public final ImageView weeklyImageView;

  @NonNull
  public final TextView weeklyTextView;

  /**
   * Parameters are in alphabetical order of field name, and a subclass must pass views in exactly
   * that order. Neighbours often share a type, for example reminder and reminderCardView are both
   * MaterialCardView, so a swap would still compile but bind the wrong view. _localFieldCount
   * tells the parent how many observable fields to track.
   */
  protected NewHabitFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText bodyInput, DfmImageButton cancelButton, MaterialCardView changeImage,
      TextView changeTextView, AppBarLayout collapsibleAppBar, CoordinatorLayout contentLayout,
      LinearLayout contentView, MaterialCardView daily, ImageView dailyImageView,
      TextView dailyTextView, TextView description, MaterialCardView descriptionCardView,
      ImageView habitImage, MaterialCardView innerCardView, ProgressBar loadingIndicator,
      NestedScrollView nestedScrollView, ConstraintLayout newHabitFragment, FrameLayout ngFixedHeader,
      MaterialCardView reminder, MaterialCardView reminderCardView, EditText reminderInput,
      Switch reminderSwitch, MaterialCardView removeImage, TextView removeTextView,
      DfmRegularButton start, TextView textView6, TextView title, MaterialCardView titleCardView,
      TextView titleImage, EditText titleInput, DfmToolbar toolbar, MaterialCardView uploadImage,
      MaterialCardView weekly, ImageView weeklyImageView, TextView weeklyTextView) {
    // The parent is set up before any field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.bodyInput = bodyInput;
    this.cancelButton = cancelButton;
    this.changeImage = changeImage;
    this.changeTextView = changeTextView;
    this.collapsibleAppBar = collapsibleAppBar;
    this.contentLayout = contentLayout;
    this.contentView = contentView;
    this.daily = daily;
    this.dailyImageView = dailyImageView;
    this.dailyTextView = dailyTextView;
    this.description = description;
    this.descriptionCardView = descriptionCardView;
    this.habitImage = habitImage;
    this.innerCardView = innerCardView;
    this.loadingIndicator = loadingIndicator;
    this.nestedScrollView = nestedScrollView;
    this.newHabitFragment = newHabitFragment;
    this.ngFixedHeader = ngFixedHeader;
    this.reminder = reminder;
    this.reminderCardView = reminderCardView;
    this.reminderInput = reminderInput;
    this.reminderSwitch = reminderSwitch;
    this.removeImage = removeImage;
    this.removeTextView = removeTextView;
    this.start = start;
    this.textView6 = textView6;
    this.title = title;
    this.titleCardView = titleCardView;
    this.titleImage = titleImage;
    this.titleInput = titleInput;
    this.toolbar = toolbar;
    this.uploadImage = uploadImage;
    this.weekly = weekly;
    this.weeklyImageView = weeklyImageView;
    this.weeklyTextView = weeklyTextView;
  }

  /**
   * When attachToRoot is false, root only provides layout parameters, and the caller must add the
   * returned root view to a container itself.
   */
  @NonNull
  public static NewHabitFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes whatever DataBindingUtil currently holds as its default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NewHabitFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.new_habit_fragment and creates the binding for it; the
    // explicit type argument types the result as this class.
    return ViewDataBinding.<NewHabitFragmentBinding>inflateInternal(inflater, R.layout.new_habit_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static NewHabitFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the XML root's layout attributes are not resolved against any
    // container and the view is left unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NewHabitFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false is the same inflation the single-argument overload
    // relies on.
    return ViewDataBinding.<NewHabitFragmentBinding>inflateInternal(inflater, R.layout.new_habit_fragment, null, false, component);
  }

  /**
   * Binds a view that was already inflated from R.layout.new_habit_fragment, for example a root
   * view inflated elsewhere.
   */
  public static NewHabitFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NewHabitFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to create for this view; the cast assumes that
    // binding belongs to the new-habit layout.
    return (NewHabitFragmentBinding)bind(component, view, R.layout.new_habit_fragment);
  }
}
