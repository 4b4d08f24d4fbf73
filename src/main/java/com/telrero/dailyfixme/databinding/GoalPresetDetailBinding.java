/*
 * Declares the typed view holder for the goal_preset_detail layout, with one final field per view
 * that has an id, each set once by the constructor from views a subclass supplies. Callers get an
 * instance through the static inflate methods, which build a new view tree from
 * R.layout.goal_preset_detail, or through bind, which wraps a tree that already exists. The
 * overloads without a component pass DataBindingUtil's default component on to the deprecated
 * overloads, which call ViewDataBinding directly. The result is cast to this type, so the layout
 * id must resolve to a subclass of it.
 */
package com.telrero.dailyfixme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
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
 * Abstract because slot mapping and rebind logic live in a subclass; this class only holds the
 * views and the factory methods.
 */
public abstract class GoalPresetDetailBinding extends ViewDataBinding {
  @NonNull
  public final DfmImageButton cancelButton;

  @NonNull
  public final AppBarLayout collapsibleAppBar;

  @NonNull
  public final CoordinatorLayout contentLayout;

  @NonNull
  public final ConstraintLayout contentView;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final ConstraintLayout errorView;

  @NonNull
  public final MaterialCardView finCardView;

  @NonNull
  public final LinearLayout finishDateContainer;

  @NonNull
  public final EditText finishDateInput;

  @NonNull
  public final ConstraintLayout goalPresetDetail;

  @NonNull
  public final ConstraintLayout goalsFixedHeader;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final TextView presetCategory;

  @NonNull
  public final TextView presetDesc;

  @NonNull
  public final TextView presetTitle;

  @NonNull
  public final MaterialCardView rewardCardView;

  @NonNull
  public final EditText rewardInput;

  @NonNull
  public final DfmRegularButton savePresetGoal;

  @NonNull
  public final MaterialCardView startCardView;

  @NonNull
  public final LinearLayout startDateContainer;

  @NonNull
  public final EditText startDateInput;

  @NonNull
  public final DfmToolbar toolbar;

  @NonNull
  public final TextView tvReward;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields to track. The other
   * parameters are in alphabetical order of field name and each is stored in the field of the same
   * name, so a subclass that passes same-typed views in another order, such as the three
   * EditTexts, would swap them without a compile error.
   */
  protected GoalPresetDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DfmImageButton cancelButton, AppBarLayout collapsibleAppBar, CoordinatorLayout contentLayout,
      ConstraintLayout contentView, TextView errorText, ConstraintLayout errorView,
      MaterialCardView finCardView, LinearLayout finishDateContainer, EditText finishDateInput,
      ConstraintLayout goalPresetDetail, ConstraintLayout goalsFixedHeader,
      LinearLayout linearLayout, NestedScrollView nestedScrollView, TextView presetCategory,
      TextView presetDesc, TextView presetTitle, MaterialCardView rewardCardView,
      EditText rewardInput, DfmRegularButton savePresetGoal, MaterialCardView startCardView,
      LinearLayout startDateContainer, EditText startDateInput, DfmToolbar toolbar,
      TextView tvReward) {
    // Java requires the base constructor to run first, so the views are stored only after it has
    // set up the root and the binding component.
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.collapsibleAppBar = collapsibleAppBar;
    this.contentLayout = contentLayout;
    this.contentView = contentView;
    this.errorText = errorText;
    this.errorView = errorView;
    this.finCardView = finCardView;
    this.finishDateContainer = finishDateContainer;
    this.finishDateInput = finishDateInput;
    this.goalPresetDetail = goalPresetDetail;
    this.goalsFixedHeader = goalsFixedHeader;
    this.linearLayout = linearLayout;
    this.nestedScrollView = nestedScrollView;
    this.presetCategory = presetCategory;
    this.presetDesc = presetDesc;
    this.presetTitle = presetTitle;
    this.rewardCardView = rewardCardView;
    this.rewardInput = rewardInput;
    this.savePresetGoal = savePresetGoal;
    this.startCardView = startCardView;
    this.startDateContainer = startDateContainer;
    this.startDateInput = startDateInput;
    this.toolbar = toolbar;
    this.tvReward = tvReward;
  }

  /**
   * attachToRoot follows LayoutInflater: true adds the new tree to root, and false uses root only
   * to resolve the layout params of the tree's top view.
   */
  @NonNull
  public static GoalPresetDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GoalPresetDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates goal_preset_detail and returns the binding created for that layout.
    return ViewDataBinding.<GoalPresetDetailBinding>inflateInternal(inflater, R.layout.goal_preset_detail, root, attachToRoot, component);
  }

  @NonNull
  public static GoalPresetDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the top view's layout params can't be resolved against one; use the
    // three-argument form when a container exists.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GoalPresetDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false yields a detached tree that the caller must add to a view hierarchy
    // itself.
    return ViewDataBinding.<GoalPresetDetailBinding>inflateInternal(inflater, R.layout.goal_preset_detail, null, false, component);
  }

  /**
   * Meant for a view already inflated from goal_preset_detail, such as a fragment's view; no new
   * views are created.
   */
  public static GoalPresetDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GoalPresetDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // This is ViewDataBinding's static bind, which looks up the binding for this layout id and
    // view; the cast relies on that binding being this type.
    return (GoalPresetDetailBinding)bind(component, view, R.layout.goal_preset_detail);
  }
}
