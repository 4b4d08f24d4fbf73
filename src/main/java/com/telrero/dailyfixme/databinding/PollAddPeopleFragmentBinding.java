/*
 * Gives typed access to the twenty-two views of the poll_add_people_fragment layout and offers
 * static factories that inflate that layout or bind to a tree already inflated from it. The
 * overloads without a component fetch DataBindingUtil's default component and pass it to the
 * deprecated Object-typed variants. Those variants call ViewDataBinding helpers with
 * R.layout.poll_add_people_fragment. The view fields are final and receive their values only in
 * the protected constructor, which a subclass must call with every view in the declared order.
 */
package com.telrero.dailyfixme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.telrero.dailyfixme.R;
import com.telrero.dailyfixme.widgets.DfmCheckThemeableButton;
import com.telrero.dailyfixme.widgets.DfmImageButton;
import com.telrero.dailyfixme.widgets.DfmToolbar;

/**
 * Abstract; instances are obtained through inflate or bind rather than by construction.
 */
public abstract class PollAddPeopleFragmentBinding extends ViewDataBinding {
  @NonNull
  public final DfmImageButton backBtn;

  @NonNull
  public final AppBarLayout collapsibleAppbar;

  @NonNull
  public final RecyclerView contactRecyclerView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final CoordinatorLayout contentLayout;

  @NonNull
  public final TextView emptyTeamLayout;

  @NonNull
  public final NestedScrollView frameLayout;

  @NonNull
  public final ConstraintLayout goalsFixedHeader;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final MaterialCardView noticeCard;

  @NonNull
  public final ConstraintLayout pollAddPeopleFragment;

  /**
   * Shares its type with pollEmployeeBoard, so the two are told apart only by field, not by type.
   */
  @NonNull
  public final DfmCheckThemeableButton pollClientBoard;

  @NonNull
  public final TextView pollDurationTitle;

  @NonNull
  public final DfmCheckThemeableButton pollEmployeeBoard;

  /**
   * Holds the editable text field, while searchEndIcon holds a TextInputLayout; end-icon and error
   * APIs belong to TextInputLayout, so they are reached through that field rather than this one.
   */
  @NonNull
  public final TextInputEditText search;

  @NonNull
  public final MaterialCardView searchEmpCard;

  @NonNull
  public final TextInputLayout searchEndIcon;

  @NonNull
  public final MaterialCardView selectAllCard;

  @NonNull
  public final DfmImageButton selectBtn;

  /**
   * A SwitchCompat, so its checked state is read and set through CompoundButton methods.
   */
  @NonNull
  public final SwitchCompat switchAll;

  @NonNull
  public final DfmToolbar toolbar;

  /**
   * Typed as plain View, so only View methods apply to it without a cast.
   */
  @NonNull
  public final View view16;

  /**
   * Twenty-two views are stored in parameter order. Several types repeat: three ConstraintLayouts,
   * three MaterialCardViews, two DfmImageButtons, two DfmCheckThemeableButtons and two TextViews.
   * Swapping two arguments of the same type would compile yet bind the wrong views, so callers
   * must keep the declared order.
   */
  protected PollAddPeopleFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DfmImageButton backBtn, AppBarLayout collapsibleAppbar, RecyclerView contactRecyclerView,
      ConstraintLayout container, CoordinatorLayout contentLayout, TextView emptyTeamLayout,
      NestedScrollView frameLayout, ConstraintLayout goalsFixedHeader, ProgressBar loading,
      MaterialCardView noticeCard, ConstraintLayout pollAddPeopleFragment,
      DfmCheckThemeableButton pollClientBoard, TextView pollDurationTitle,
      DfmCheckThemeableButton pollEmployeeBoard, TextInputEditText search,
      MaterialCardView searchEmpCard, TextInputLayout searchEndIcon, MaterialCardView selectAllCard,
      DfmImageButton selectBtn, SwitchCompat switchAll, DfmToolbar toolbar, View view16) {
    // The super call must come first in Java; it records the component, root and observable-field
    // count before the view fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtn = backBtn;
    this.collapsibleAppbar = collapsibleAppbar;
    this.contactRecyclerView = contactRecyclerView;
    this.container = container;
    this.contentLayout = contentLayout;
    this.emptyTeamLayout = emptyTeamLayout;
    this.frameLayout = frameLayout;
    this.goalsFixedHeader = goalsFixedHeader;
    this.loading = loading;
    this.noticeCard = noticeCard;
    this.pollAddPeopleFragment = pollAddPeopleFragment;
    this.pollClientBoard = pollClientBoard;
    this.pollDurationTitle = pollDurationTitle;
    this.pollEmployeeBoard = pollEmployeeBoard;
    this.search = search;
    this.searchEmpCard = searchEmpCard;
    this.searchEndIcon = searchEndIcon;
    this.selectAllCard = selectAllCard;
    this.selectBtn = selectBtn;
    this.switchAll = switchAll;
    this.toolbar = toolbar;
    this.view16 = view16;
  }

  @NonNull
  public static PollAddPeopleFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards the default component, possibly null, and keeps LayoutInflater's meaning for root
    // and attachToRoot: when true the tree is added to root, otherwise root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static PollAddPeopleFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument lets the shared helper return this binding type without a cast.
    return ViewDataBinding.<PollAddPeopleFragmentBinding>inflateInternal(inflater, R.layout.poll_add_people_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static PollAddPeopleFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless form that still forwards the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static PollAddPeopleFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the new root has no container layout parameters until it is
    // added to one.
    return ViewDataBinding.<PollAddPeopleFragmentBinding>inflateInternal(inflater, R.layout.poll_add_people_fragment, null, false, component);
  }

  public static PollAddPeopleFragmentBinding bind(@NonNull View view) {
    // Attaches a binding to an existing tree inflated from poll_add_people_fragment instead of
    // inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static PollAddPeopleFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the helper which binding to create, and the cast is needed because the
    // helper returns the base type.
    return (PollAddPeopleFragmentBinding)bind(component, view, R.layout.poll_add_people_fragment);
  }
}
