/*
 * Gives typed access to the seven views of the vh_team_member_item_status layout: two ImageViews,
 * two MaterialCardViews and three TextViews, held as final fields. Every inflate and bind overload
 * funnels into ViewDataBinding with R.layout.vh_team_member_item_status.
 * DataBindingUtil.getDefaultComponent() is supplied when no component is passed. The protected
 * constructor only stores views that a concrete subclass has already found.
 */
package com.telrero.dailyfixme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.telrero.dailyfixme.R;

public abstract class VhTeamMemberItemStatusBinding extends ViewDataBinding {
  @NonNull
  public final ImageView completed;

  @NonNull
  public final MaterialCardView empCardView;

  @NonNull
  public final TextView employeeName;

  @NonNull
  public final TextView profileName;

  @NonNull
  public final TextView status;

  @NonNull
  public final ImageView userProfile;

  @NonNull
  public final MaterialCardView userProfileContainer;

  /**
   * Views arrive in alphabetical field order. employeeName, profileName and status are all
   * TextViews, so a call in the wrong order still compiles.
   */
  protected VhTeamMemberItemStatusBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView completed, MaterialCardView empCardView, TextView employeeName, TextView profileName,
      TextView status, ImageView userProfile, MaterialCardView userProfileContainer) {
    // The local field count is passed through unchanged; this class tracks no observed fields
    // itself.
    super(_bindingComponent, _root, _localFieldCount);
    this.completed = completed;
    this.empCardView = empCardView;
    this.employeeName = employeeName;
    this.profileName = profileName;
    this.status = status;
    this.userProfile = userProfile;
    this.userProfileContainer = userProfileContainer;
  }

  @NonNull
  public static VhTeamMemberItemStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // Routes through the deprecated component overload with a null parent, so the new view is
    // detached and has no parent layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static VhTeamMemberItemStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VhTeamMemberItemStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the view is added to root. Otherwise a non-null root only supplies
    // layout parameters.
    return ViewDataBinding.<VhTeamMemberItemStatusBinding>inflateInternal(inflater, R.layout.vh_team_member_item_status, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static VhTeamMemberItemStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<VhTeamMemberItemStatusBinding>inflateInternal(inflater, R.layout.vh_team_member_item_status, null, false, component);
  }

  public static VhTeamMemberItemStatusBinding bind(@NonNull View view) {
    // Use this for a view already inflated elsewhere, such as one inflated by a list adapter.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VhTeamMemberItemStatusBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind picks the binding type from the layout id, so the cast assumes the view came
    // from this layout.
    return (VhTeamMemberItemStatusBinding)bind(component, view, R.layout.vh_team_member_item_status);
  }
}
