/*
 * Exposes the views of the new_team_goal_fragment layout as public final fields, and supplies
 * static inflate and bind factories that return this abstract type. Every factory ends in either
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with that same layout id. Each passes
 * either a caller-given component or DataBindingUtil.getDefaultComponent(). The protected
 * constructor only stores view references handed over by a subclass once the view tree has been
 * mapped, so every field is fixed for the lifetime of the binding. Callers read widgets such as
 * titleInput or saveButton straight from these fields.
 */
package com.telrero.dailyfixme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;
import com.telrero.dailyfixme.R;
import com.telrero.dailyfixme.widgets.DfmImageButton;
import com.telrero.dailyfixme.widgets.DfmRegularButton;
import com.telrero.dailyfixme.widgets.DfmToolbar;

/**
 * Abstract because view lookup and rebinding are done by NewTeamGoalFragmentBindingImpl; callers
 * hold this type and never need the subclass.
 */
public abstract class NewTeamGoalFragmentBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCardView addEmployee;

  @NonNull
  public final TextView addEmployeeDesc;

  @NonNull
  public final TextView addEmployeeLbl;

  @NonNull
  public final RecyclerView addTeamMemberRecycler;

  @NonNull
  public final DfmImageButton cancelButton;

  @NonNull
  public final TextView categoryTitle;

  @NonNull
  public final MaterialCardView circularCardView;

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
  public final EditText descriptionInput;

  /**
   * Container that hosts the included team-member layout; the subclass takes it from slot 1 of its
   * mapped array and clears its tag.
   */
  @NonNull
  public final LinearLayoutCompat editTeamMembersLayout;

  @NonNull
  public final MaterialCardView finCardView;

  @NonNull
  public final LinearLayout finishDateContainer;

  @NonNull
  public final EditText finishDateInput;

  /**
   * Declared as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View ndHeaderUnderline;

  @NonNull
  public final NestedScrollView nestedScrollView;

  /**
   * Root view of the layout, filled from slot 0 of the mapped array.
   */
  @NonNull
  public final ConstraintLayout newTeamGoalFragment;

  @NonNull
  public final FrameLayout ngFixedHeader;

  @NonNull
  public final ImageView plusIcon;

  @NonNull
  public final MaterialCardView reminder;

  @NonNull
  public final MaterialCardView reminderCardView;

  @NonNull
  public final EditText reminderInput;

  @NonNull
  public final Switch reminderSwitch;

  @NonNull
  public final MaterialCardView rewardCardView;

  @NonNull
  public final EditText rewardInput;

  @NonNull
  public final TextView rewardLbl;

  @NonNull
  public final DfmRegularButton saveButton;

  @NonNull
  public final MaterialCardView startCardView;

  @NonNull
  public final LinearLayout startDateContainer;

  @NonNull
  public final EditText startDateInput;

  /**
   * Unlike every other field, this one holds a nested binding for the include_edit_team_members
   * layout rather than a View, and that layout's widgets are reached through it.
   */
  @NonNull
  public final IncludeEditTeamMembersBinding teamMemberEdit;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView title;

  @NonNull
  public final MaterialCardView titleCardView;

  @NonNull
  public final EditText titleInput;

  @NonNull
  public final DfmToolbar toolbar;

  /**
   * _localFieldCount tells the base class how many observable local fields the subclass tracks;
   * NewTeamGoalFragmentBindingImpl passes 1, for teamMemberEdit. Many parameters share a type, so
   * a subclass must pass views in exactly this order, or fields silently end up holding the wrong
   * widget of the same type.
   */
  protected NewTeamGoalFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView addEmployee, TextView addEmployeeDesc, TextView addEmployeeLbl,
      RecyclerView addTeamMemberRecycler, DfmImageButton cancelButton, TextView categoryTitle,
      MaterialCardView circularCardView, AppBarLayout collapsibleAppBar,
      CoordinatorLayout contentLayout, LinearLayout contentView, TextView description,
      MaterialCardView descriptionCardView, EditText descriptionInput,
      LinearLayoutCompat editTeamMembersLayout, MaterialCardView finCardView,
      LinearLayout finishDateContainer, EditText finishDateInput, View ndHeaderUnderline,
      NestedScrollView nestedScrollView, ConstraintLayout newTeamGoalFragment,
      FrameLayout ngFixedHeader, ImageView plusIcon, MaterialCardView reminder,
      MaterialCardView reminderCardView, EditText reminderInput, Switch reminderSwitch,
      MaterialCardView rewardCardView, EditText rewardInput, TextView rewardLbl,
      DfmRegularButton saveButton, MaterialCardView startCardView, LinearLayout startDateContainer,
      EditText startDateInput, IncludeEditTeamMembersBinding teamMemberEdit, TextView textView6,
      TextView title, MaterialCardView titleCardView, EditText titleInput, DfmToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addEmployee = addEmployee;
    this.addEmployeeDesc = addEmployeeDesc;
    this.addEmployeeLbl = addEmployeeLbl;
    this.addTeamMemberRecycler = addTeamMemberRecycler;
    this.cancelButton = cancelButton;
    this.categoryTitle = categoryTitle;
    this.circularCardView = circularCardView;
    this.collapsibleAppBar = collapsibleAppBar;
    this.contentLayout = contentLayout;
    this.contentView = contentView;
    this.description = description;
    this.descriptionCardView = descriptionCardView;
    this.descriptionInput = descriptionInput;
    this.editTeamMembersLayout = editTeamMembersLayout;
    this.finCardView = finCardView;
    this.finishDateContainer = finishDateContainer;
    this.finishDateInput = finishDateInput;
    this.ndHeaderUnderline = ndHeaderUnderline;
    this.nestedScrollView = nestedScrollView;
    this.newTeamGoalFragment = newTeamGoalFragment;
    this.ngFixedHeader = ngFixedHeader;
    this.plusIcon = plusIcon;
    this.reminder = reminder;
    this.reminderCardView = reminderCardView;
    this.reminderInput = reminderInput;
    this.reminderSwitch = reminderSwitch;
    this.rewardCardView = rewardCardView;
    this.rewardInput = rewardInput;
    this.rewardLbl = rewardLbl;
    this.saveButton = saveButton;
    this.startCardView = startCardView;
    this.startDateContainer = startDateContainer;
    this.startDateInput = startDateInput;
    this.teamMemberEdit = teamMemberEdit;
    this.textView6 = textView6;
    this.title = title;
    this.titleCardView = titleCardView;
    this.titleInput = titleInput;
    this.toolbar = toolbar;
  }

  /**
   * root may be null; the new view is attached to it only when attachToRoot is true. The default
   * binding component is filled in before delegating.
   */
  @NonNull
  public static NewTeamGoalFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NewTeamGoalFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates new_team_goal_fragment and returns its binding, typed here as this
    // class.
    return ViewDataBinding.<NewTeamGoalFragmentBinding>inflateInternal(inflater, R.layout.new_team_goal_fragment, root, attachToRoot, component);
  }

  /**
   * Convenience form with no parent and no attaching, using the default component.
   */
  @NonNull
  public static NewTeamGoalFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NewTeamGoalFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root's layout params are not resolved against a container, and
    // the view stays detached until the caller adds it.
    return ViewDataBinding.<NewTeamGoalFragmentBinding>inflateInternal(inflater, R.layout.new_team_goal_fragment, null, false, component);
  }

  /**
   * For a view that was already inflated from new_team_goal_fragment; the given view is expected
   * to be that layout's root.
   */
  public static NewTeamGoalFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NewTeamGoalFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for the view through the base class, then casts it to this
    // type.
    return (NewTeamGoalFragmentBinding)bind(component, view, R.layout.new_team_goal_fragment);
  }
}
