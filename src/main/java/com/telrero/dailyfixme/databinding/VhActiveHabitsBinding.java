/*
 * Exposes the views of the vh_active_habits layout as final fields: three MaterialCardViews, a
 * RecyclerView, two ImageViews, three TextViews, a ProgressBar, a LinearLayoutCompat, a
 * LinearLayout, a plain View, and two nested bindings for included layouts. A concrete subclass
 * maps the layout and passes every view into the protected constructor, which stores each one
 * once. The static inflate and bind methods create an instance for R.layout.vh_active_habits. Each
 * overload without a component argument passes DataBindingUtil.getDefaultComponent() on to its
 * deprecated twin.
 */
package com.telrero.dailyfixme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.telrero.dailyfixme.R;

public abstract class VhActiveHabitsBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCardView cancelCardView;

  @NonNull
  public final ImageView cancelCheckin;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final MaterialCardView checkInCardView;

  @NonNull
  public final RecyclerView checkInsRv;

  @NonNull
  public final ImageView checkin;

  @NonNull
  public final TextView checkinHeaderLbl;

  /**
   * This is not a view but the binding of an included layout, so the widgets of that layout are
   * reached through this object's own fields.
   */
  @NonNull
  public final IncludeItemHabitsCategoryBinding imageCategoryHabits;

  /**
   * This is a second nested binding, for the goal include, and it is kept in step with this one by
   * the subclass.
   */
  @NonNull
  public final IncludeViewGoalBinding includeViewCard;

  @NonNull
  public final LinearLayoutCompat linearLayout;

  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final TextView motivationDesc;

  @NonNull
  public final TextView motivationTitle;

  /**
   * It is typed only as View, so widget-specific calls on it need a cast.
   */
  @NonNull
  public final View view;

  @NonNull
  public final LinearLayout viewLayout;

  protected VhActiveHabitsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView cancelCardView, ImageView cancelCheckin, MaterialCardView card,
      MaterialCardView checkInCardView, RecyclerView checkInsRv, ImageView checkin,
      TextView checkinHeaderLbl, IncludeItemHabitsCategoryBinding imageCategoryHabits,
      IncludeViewGoalBinding includeViewCard, LinearLayoutCompat linearLayout,
      ProgressBar loadingProgress, TextView motivationDesc, TextView motivationTitle, View view,
      LinearLayout viewLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelCardView = cancelCardView;
    this.cancelCheckin = cancelCheckin;
    this.card = card;
    this.checkInCardView = checkInCardView;
    this.checkInsRv = checkInsRv;
    this.checkin = checkin;
    this.checkinHeaderLbl = checkinHeaderLbl;
    this.imageCategoryHabits = imageCategoryHabits;
    this.includeViewCard = includeViewCard;
    this.linearLayout = linearLayout;
    this.loadingProgress = loadingProgress;
    this.motivationDesc = motivationDesc;
    this.motivationTitle = motivationTitle;
    this.view = view;
    this.viewLayout = viewLayout;
  }

  @NonNull
  public static VhActiveHabitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil.getDefaultComponent() returns whatever component was set with
    // setDefaultComponent, and null if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static VhActiveHabitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated view is added to root at once. When it is false, root
    // only supplies layout parameters.
    return ViewDataBinding.<VhActiveHabitsBinding>inflateInternal(inflater, R.layout.vh_active_habits, root, attachToRoot, component);
  }

  @NonNull
  public static VhActiveHabitsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static VhActiveHabitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the root view's XML layout parameters take no effect until a parent adds
    // the view.
    return ViewDataBinding.<VhActiveHabitsBinding>inflateInternal(inflater, R.layout.vh_active_habits, null, false, component);
  }

  public static VhActiveHabitsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static VhActiveHabitsBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id chooses which binding class is built, and the cast assumes that class is this
    // type.
    return (VhActiveHabitsBinding)bind(component, view, R.layout.vh_active_habits);
  }
}
