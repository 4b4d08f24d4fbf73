/*
 * Binds one team-member row of a checklist layout to its data. It holds direct references to the
 * row's eight views and to four bindable values: selection, an employee flag, the ChecklistUser
 * shown and an assign-members flag. The setters are abstract, so a concrete subclass decides how
 * each value reaches the views, and the getters here only return the last value stored. Every
 * static inflate and bind overload ends in the same checklist_team_member_item layout, and the
 * shorter ones fill in DataBindingUtil's default component.
 */
package com.telrero.dailyfixme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.telrero.dailyfixme.R;
import com.telrero.dailyfixme.models.ChecklistUser;

public abstract class ChecklistTeamMemberItemBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkboxSelected;

  @NonNull
  public final ImageView imageProfile;

  @NonNull
  public final ConstraintLayout layoutMemberDetails;

  @NonNull
  public final LinearLayout layoutNameLabel;

  @NonNull
  public final TextView textInitials;

  @NonNull
  public final TextView textMemberType;

  @NonNull
  public final TextView textName;

  @NonNull
  public final MaterialCardView userProfileContainer;

  /**
   * The backing fields are protected so subclass setters can store into them. Each may be null,
   * and nothing here supplies a default.
   */
  @Bindable
  protected Boolean mIsSelected;

  @Bindable
  protected Boolean mIsEmployee;

  @Bindable
  protected ChecklistUser mPerson;

  @Bindable
  protected Boolean mIsAssignMembers;

  /**
   * Receives views already located by the subclass and keeps them as public final fields. The
   * super call passes how many observable fields the binding will watch.
   */
  protected ChecklistTeamMemberItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkboxSelected, ImageView imageProfile, ConstraintLayout layoutMemberDetails,
      LinearLayout layoutNameLabel, TextView textInitials, TextView textMemberType,
      TextView textName, MaterialCardView userProfileContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkboxSelected = checkboxSelected;
    this.imageProfile = imageProfile;
    this.layoutMemberDetails = layoutMemberDetails;
    this.layoutNameLabel = layoutNameLabel;
    this.textInitials = textInitials;
    this.textMemberType = textMemberType;
    this.textName = textName;
    this.userProfileContainer = userProfileContainer;
  }

  /**
   * Abstract, so the getter below reads only what an implementation of this setter stored in
   * mIsSelected. The same holds for the other three setter and getter pairs.
   */
  public abstract void setIsSelected(@Nullable Boolean isSelected);

  @Nullable
  public Boolean getIsSelected() {
    return mIsSelected;
  }

  public abstract void setIsEmployee(@Nullable Boolean isEmployee);

  @Nullable
  public Boolean getIsEmployee() {
    return mIsEmployee;
  }

  public abstract void setPerson(@Nullable ChecklistUser person);

  @Nullable
  public ChecklistUser getPerson() {
    return mPerson;
  }

  public abstract void setIsAssignMembers(@Nullable Boolean isAssignMembers);

  @Nullable
  public Boolean getIsAssignMembers() {
    return mIsAssignMembers;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters, and the caller adds the
   * returned root view itself, as a list adapter does.
   */
  @NonNull
  public static ChecklistTeamMemberItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChecklistTeamMemberItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ChecklistTeamMemberItemBinding>inflateInternal(inflater, R.layout.checklist_team_member_item, root, attachToRoot, component);
  }

  @NonNull
  public static ChecklistTeamMemberItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChecklistTeamMemberItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated row gets no parent layout parameters and is not attached
    // anywhere.
    return ViewDataBinding.<ChecklistTeamMemberItemBinding>inflateInternal(inflater, R.layout.checklist_team_member_item, null, false, component);
  }

  public static ChecklistTeamMemberItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChecklistTeamMemberItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from checklist_team_member_item instead of inflating a new
    // one. The cast narrows the base ViewDataBinding that the shared bind helper returns.
    return (ChecklistTeamMemberItemBinding)bind(component, view, R.layout.checklist_team_member_item);
  }
}
