/*
 * Gives typed access to the views of the team_goal_select_employee_fragment layout, plus static
 * factories that create or attach it. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated ones, which hand the layout id to
 * ViewDataBinding.inflateInternal or bind. The class declares no bindable variables, so callers
 * only read the view fields after inflating or binding. The subclass below fills every field
 * through the protected constructor from the views it finds.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.telrero.dailyfixme.R;
import com.telrero.dailyfixme.widgets.DfmImageButton;
import com.telrero.dailyfixme.widgets.DfmToolbar;

/**
 * Every view field is final and non-null, so it is fixed once the constructor returns and needs no
 * null checks as long as the layout keeps each view.
 */
public abstract class TeamGoalSelectEmployeeFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView articleNoDataText;

  @NonNull
  public final DfmImageButton cancelButton;

  @NonNull
  public final AppBarLayout collapsibleAppBar;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final CoordinatorLayout contentLayout;

  @NonNull
  public final LinearLayout emptyTeamLayout;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final MaterialCardView groupChatInputCard;

  @NonNull
  public final FrameLayout ngFixedHeader;

  @NonNull
  public final TextInputEditText search;

  @NonNull
  public final TextInputLayout searchEndIcon;

  @NonNull
  public final DfmImageButton selectButton;

  @NonNull
  public final ConstraintLayout teamGoalSelectEmployeeFragment;

  @NonNull
  public final RecyclerView teamRecyclerView;

  @NonNull
  public final DfmToolbar toolbar;

  /**
   * _localFieldCount is passed unchanged to ViewDataBinding; the subclass passes 0 because it
   * observes no fields, which matches its onFieldChange always returning false.
   */
  protected TeamGoalSelectEmployeeFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView articleNoDataText, DfmImageButton cancelButton,
      AppBarLayout collapsibleAppBar, ConstraintLayout container, CoordinatorLayout contentLayout,
      LinearLayout emptyTeamLayout, FrameLayout frameLayout, MaterialCardView groupChatInputCard,
      FrameLayout ngFixedHeader, TextInputEditText search, TextInputLayout searchEndIcon,
      DfmImageButton selectButton, ConstraintLayout teamGoalSelectEmployeeFragment,
      RecyclerView teamRecyclerView, DfmToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    // Each final field must be assigned exactly once here, and the argument order has to match the
    // subclass call, which casts each array slot to the type in that position.
    this.articleNoDataText = articleNoDataText;
    this.cancelButton = cancelButton;
    this.collapsibleAppBar = collapsibleAppBar;
    this.container = container;
    this.contentLayout = contentLayout;
    this.emptyTeamLayout = emptyTeamLayout;
    this.frameLayout = frameLayout;
    this.groupChatInputCard = groupChatInputCard;
    this.ngFixedHeader = ngFixedHeader;
    this.search = search;
    this.searchEndIcon = searchEndIcon;
    this.selectButton = selectButton;
    this.teamGoalSelectEmployeeFragment = teamGoalSelectEmployeeFragment;
    this.teamRecyclerView = teamRecyclerView;
    this.toolbar = toolbar;
  }

  /**
   * When attachToRoot is true the inflated layout is added to root, so root must then be non-null;
   * with false, root only supplies layout parameters and may be null.
   */
  @NonNull
  public static TeamGoalSelectEmployeeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is typed as Object and is only forwarded; the layout id fixes which layout is
   * inflated, so every inflate overload yields the same view tree.
   */
  @Deprecated
  @NonNull
  public static TeamGoalSelectEmployeeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TeamGoalSelectEmployeeFragmentBinding>inflateInternal(inflater, R.layout.team_goal_select_employee_fragment, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the result is detached and its root gets no layout parameters from
   * a container; the caller attaches it later.
   */
  @NonNull
  public static TeamGoalSelectEmployeeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TeamGoalSelectEmployeeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false here is what makes the no-parent overloads build a detached tree.
    return ViewDataBinding.<TeamGoalSelectEmployeeFragmentBinding>inflateInternal(inflater, R.layout.team_goal_select_employee_fragment, null, false, component);
  }

  /**
   * Use on a view tree already inflated from this layout instead of inflating a new one.
   */
  public static TeamGoalSelectEmployeeFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TeamGoalSelectEmployeeFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the layout id resolving to this binding type, so the view passed in must
    // come from this same layout.
    return (TeamGoalSelectEmployeeFragmentBinding)bind(component, view, R.layout.team_goal_select_employee_fragment);
  }
}
