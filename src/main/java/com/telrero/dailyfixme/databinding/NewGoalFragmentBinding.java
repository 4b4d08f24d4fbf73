/*
 * Gives typed access to the views of the new_goal_fragment layout: title, description, reward,
 * start date and finish date inputs with their cards, a save button, a cancel button and a
 * toolbar. Every static inflate and bind overload ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.new_goal_fragment, and the concrete binding that the library
 * builds for that id maps the views. It then passes them to the protected constructor, which only
 * assigns them to final fields. Unlike the mood tracker binding, it holds no included bindings,
 * only plain views.
 */
package com.telrero.dailyfixme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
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
 * Abstract, so instances come from the static factories below; callers use the public fields to
 * read inputs such as titleInput and to attach click handlers to saveButton and cancelButton.
 */
public abstract class NewGoalFragmentBinding extends ViewDataBinding {
  @NonNull
  public final EditText bodyInput;

  @NonNull
  public final DfmImageButton cancelButton;

  @NonNull
  public final AppBarLayout collapsibleAppBar;

  @NonNull
  public final CoordinatorLayout contentLayout;

  @NonNull
  public final LinearLayout contentView;

  @NonNull
  public final TextView description;

  @NonNull
  public final MaterialCardView descriptionCardView;

  @NonNull
  public final MaterialCardView finCardView;

  @NonNull
  public final LinearLayout finishDateContainer;

  @NonNull
  public final EditText finishDateInput;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final ConstraintLayout newGoalFragment;

  @NonNull
  public final FrameLayout ngFixedHeader;

  @NonNull
  public final TextView presetDescription;

  @NonNull
  public final TextView presetTitle;

  @NonNull
  public final MaterialCardView rewardCardView;

  @NonNull
  public final EditText rewardInput;

  @NonNull
  public final DfmRegularButton saveButton;

  @NonNull
  public final MaterialCardView startCardView;

  @NonNull
  public final LinearLayout startDateContainer;

  @NonNull
  public final EditText startDateInput;

  @NonNull
  public final TextView title;

  @NonNull
  public final MaterialCardView titleCardView;

  @NonNull
  public final EditText titleInput;

  @NonNull
  public final DfmToolbar toolbar;

  /**
   * Arguments are positional and must arrive in this order or a field gets the wrong view;
   * _localFieldCount sizes the base class's observable-field tracking.
   */
  protected NewGoalFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText bodyInput, DfmImageButton cancelButton, AppBarLayout collapsibleAppBar,
      CoordinatorLayout contentLayout, LinearLayout contentView, TextView description,
      MaterialCardView descriptionCardView, MaterialCardView finCardView,
      LinearLayout finishDateContainer, EditText finishDateInput, NestedScrollView nestedScrollView,
      ConstraintLayout newGoalFragment, FrameLayout ngFixedHeader, TextView presetDescription,
      TextView presetTitle, MaterialCardView rewardCardView, EditText rewardInput,
      DfmRegularButton saveButton, MaterialCardView startCardView,
      LinearLayout startDateContainer, EditText startDateInput, TextView title,
      MaterialCardView titleCardView, EditText titleInput, DfmToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bodyInput = bodyInput;
    this.cancelButton = cancelButton;
    this.collapsibleAppBar = collapsibleAppBar;
    this.contentLayout = contentLayout;
    this.contentView = contentView;
    this.description = description;
    this.descriptionCardView = descriptionCardView;
    this.finCardView = finCardView;
    this.finishDateContainer = finishDateContainer;
    this.finishDateInput = finishDateInput;
    this.nestedScrollView = nestedScrollView;
    this.newGoalFragment = newGoalFragment;
    this.ngFixedHeader = ngFixedHeader;
    this.presetDescription = presetDescription;
    this.presetTitle = presetTitle;
    this.rewardCardView = rewardCardView;
    this.rewardInput = rewardInput;
    this.saveButton = saveButton;
    this.startCardView = startCardView;
    this.startDateContainer = startDateContainer;
    this.startDateInput = startDateInput;
    this.title = title;
    this.titleCardView = titleCardView;
    this.titleInput = titleInput;
    this.toolbar = toolbar;
  }

  /**
   * Uses the default component; with attachToRoot true the tree is added to root, and with false
   * root only supplies layout parameters.
   */
  @NonNull
  public static NewGoalFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passing the layout id lets inflateInternal return this binding type; component goes through
   * unchanged and may be null.
   */
  @Deprecated
  @NonNull
  public static NewGoalFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NewGoalFragmentBinding>inflateInternal(inflater, R.layout.new_goal_fragment, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so no container layout parameters apply and the caller must place
   * the root view.
   */
  @NonNull
  public static NewGoalFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Explicit-component variant of the no-parent inflate: parent null, attachToRoot false.
   */
  @Deprecated
  @NonNull
  public static NewGoalFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<NewGoalFragmentBinding>inflateInternal(inflater, R.layout.new_goal_fragment, null, false, component);
  }

  /**
   * For a root view already inflated from new_goal_fragment, using the default component.
   */
  public static NewGoalFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NewGoalFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a general ViewDataBinding for the given layout id, so the result is
    // cast down to this type.
    return (NewGoalFragmentBinding)bind(component, view, R.layout.new_goal_fragment);
  }
}
