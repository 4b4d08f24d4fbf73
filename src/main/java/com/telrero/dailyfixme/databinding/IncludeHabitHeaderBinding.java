/*
 * Exposes the sixteen views of the include_habit_header layout as typed final fields. These
 * include a start container and a pause container, each with a title and a DfmRegularButton, a
 * check-in container with two card-wrapped ImageViews, and a ProgressBar, image cards and an
 * upload card. Callers get an instance from inflate, which builds the layout, or from bind, which
 * wraps an existing tree. ViewDataBinding then creates the concrete IncludeHabitHeaderBindingImpl,
 * and its constructor sends the sixteen views into this class's constructor. The overloads without
 * a component use DataBindingUtil's default component and delegate to the deprecated overloads
 * that take one.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.telrero.dailyfixme.R;
import com.telrero.dailyfixme.widgets.DfmRegularButton;

public abstract class IncludeHabitHeaderBinding extends ViewDataBinding {
  @NonNull
  public final ImageView cancelCheckin;

  @NonNull
  public final MaterialCardView cancelCheckinCardView;

  @NonNull
  public final MaterialCardView checkInCardView;

  @NonNull
  public final ImageView checkin;

  @NonNull
  public final LinearLayout checkinContainer;

  @NonNull
  public final ImageView habitImage;

  @NonNull
  public final MaterialCardView imgCardView;

  @NonNull
  public final MaterialCardView innerCardView;

  @NonNull
  public final ProgressBar loadingIndicator;

  @NonNull
  public final LinearLayout pauseContainer;

  @NonNull
  public final DfmRegularButton resume;

  @NonNull
  public final TextView resumeTitle;

  @NonNull
  public final LinearLayout startContainer;

  @NonNull
  public final DfmRegularButton startHabit;

  @NonNull
  public final TextView startTitle;

  @NonNull
  public final MaterialCardView uploadImage;

  /**
   * The sixteen parameters follow field-name order, not layout order.
   * IncludeHabitHeaderBindingImpl casts its bindings array slots in exactly this sequence, so
   * adding, removing or reordering a parameter must be matched there. Otherwise a view of the same
   * type lands in the wrong field, for example resume and startHabit, which are both
   * DfmRegularButtons.
   */
  protected IncludeHabitHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView cancelCheckin, MaterialCardView cancelCheckinCardView,
      MaterialCardView checkInCardView, ImageView checkin, LinearLayout checkinContainer,
      ImageView habitImage, MaterialCardView imgCardView, MaterialCardView innerCardView,
      ProgressBar loadingIndicator, LinearLayout pauseContainer, DfmRegularButton resume,
      TextView resumeTitle, LinearLayout startContainer, DfmRegularButton startHabit,
      TextView startTitle, MaterialCardView uploadImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelCheckin = cancelCheckin;
    this.cancelCheckinCardView = cancelCheckinCardView;
    this.checkInCardView = checkInCardView;
    this.checkin = checkin;
    this.checkinContainer = checkinContainer;
    this.habitImage = habitImage;
    this.imgCardView = imgCardView;
    this.innerCardView = innerCardView;
    this.loadingIndicator = loadingIndicator;
    this.pauseContainer = pauseContainer;
    this.resume = resume;
    this.resumeTitle = resumeTitle;
    this.startContainer = startContainer;
    this.startHabit = startHabit;
    this.startTitle = startTitle;
    this.uploadImage = uploadImage;
  }

  @NonNull
  public static IncludeHabitHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds DataBindingUtil's default component and keeps the caller's parent and attach choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IncludeHabitHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters, and the caller must add
    // getRoot() to a parent itself.
    return ViewDataBinding.<IncludeHabitHeaderBinding>inflateInternal(inflater, R.layout.include_habit_header, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeHabitHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IncludeHabitHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root is detached and has no layout parameters from a
    // container.
    return ViewDataBinding.<IncludeHabitHeaderBinding>inflateInternal(inflater, R.layout.include_habit_header, null, false, component);
  }

  public static IncludeHabitHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeHabitHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an include_habit_header tree. The layout id here selects
    // IncludeHabitHeaderBindingImpl for the cast.
    return (IncludeHabitHeaderBinding)bind(component, view, R.layout.include_habit_header);
  }
}
