/*
 * Declares the view fields and the bindable EmployeeDetails for a read-receipt member row, plus
 * static factories that either inflate R.layout.chat_read_receipt_users_item or wrap a view
 * already inflated from it. ChatReadReceiptUsersItemBindingImpl supplies setUser and the logic
 * that writes the user into these views.
 */
package com.telrero.dailyfixme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.telrero.dailyfixme.R;
import com.telrero.dailyfixme.models.EmployeeDetails;

public abstract class ChatReadReceiptUsersItemBinding extends ViewDataBinding {
  /**
   * Each view reference is final and is assigned once in the constructor from the array the
   * subclass builds.
   */
  @NonNull
  public final ImageView imageProfile;

  @NonNull
  public final ConstraintLayout layoutMemberDetails;

  @NonNull
  public final TextView textInitials;

  @NonNull
  public final TextView textName;

  @NonNull
  public final MaterialCardView userProfileContainer;

  /**
   * Holds the last user passed to setUser; it may be null, and getUser returns it as stored.
   */
  @Bindable
  protected EmployeeDetails mUser;

  /**
   * _localFieldCount is the number of observable fields the binding watches; the subclass passes
   * 0.
   */
  protected ChatReadReceiptUsersItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imageProfile, ConstraintLayout layoutMemberDetails,
      TextView textInitials, TextView textName, MaterialCardView userProfileContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageProfile = imageProfile;
    this.layoutMemberDetails = layoutMemberDetails;
    this.textInitials = textInitials;
    this.textName = textName;
    this.userProfileContainer = userProfileContainer;
  }

  public abstract void setUser(@Nullable EmployeeDetails User);

  @Nullable
  public EmployeeDetails getUser() {
    return mUser;
  }

  /**
   * With attachToRoot true and a non-null root, the inflated view is added to root; with false,
   * root only supplies layout parameters.
   */
  @NonNull
  public static ChatReadReceiptUsersItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component overloads let a caller pass its own DataBindingComponent in place of the default
   * one used by the two shorter overloads.
   */
  @Deprecated
  @NonNull
  public static ChatReadReceiptUsersItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ChatReadReceiptUsersItemBinding>inflateInternal(inflater, R.layout.chat_read_receipt_users_item, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the root view gets no layout parameters from one until it is
   * added somewhere.
   */
  @NonNull
  public static ChatReadReceiptUsersItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChatReadReceiptUsersItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ChatReadReceiptUsersItemBinding>inflateInternal(inflater, R.layout.chat_read_receipt_users_item, null, false, component);
  }

  /**
   * Wraps a view that is already inflated from chat_read_receipt_users_item, using the default
   * component.
   */
  public static ChatReadReceiptUsersItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChatReadReceiptUsersItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id lets the binding library choose the binding class that matches the view.
    return (ChatReadReceiptUsersItemBinding)bind(component, view, R.layout.chat_read_receipt_users_item);
  }
}
