/*
 * Holds final references to the views of the row_chat_add_list layout and offers factories that
 * either inflate that layout or bind a view already built from it. The component-free overloads
 * forward to deprecated ones with DataBindingUtil.getDefaultComponent(), and those call
 * ViewDataBinding's inflateInternal or bind with R.layout.row_chat_add_list. Because the class is
 * abstract, a subclass must find the views and hand them to the protected constructor, after which
 * the references do not change.
 */
package com.telrero.dailyfixme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public abstract class RowChatAddListBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCardView chatListContainer;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ConstraintLayout containerProfile;

  @NonNull
  public final CheckBox customCheckbox;

  @NonNull
  public final AppCompatImageView indicator;

  @NonNull
  public final MaterialCardView indicatorContainer;

  @NonNull
  public final TextView profileName;

  @NonNull
  public final TextView sender;

  @NonNull
  public final TextView textCurrentAdminOrRequestingToLeave;

  @NonNull
  public final ImageView userProfile;

  @NonNull
  public final MaterialCardView userProfileContainer;

  /**
   * Views arrive by position. chatListContainer, indicatorContainer and userProfileContainer are
   * all MaterialCardView, and several TextViews also share a type, so a reordering would still
   * compile but would wire the wrong views.
   */
  protected RowChatAddListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView chatListContainer, ConstraintLayout container,
      ConstraintLayout containerProfile, CheckBox customCheckbox, AppCompatImageView indicator,
      MaterialCardView indicatorContainer, TextView profileName, TextView sender,
      TextView textCurrentAdminOrRequestingToLeave, ImageView userProfile,
      MaterialCardView userProfileContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chatListContainer = chatListContainer;
    this.container = container;
    this.containerProfile = containerProfile;
    this.customCheckbox = customCheckbox;
    this.indicator = indicator;
    this.indicatorContainer = indicatorContainer;
    this.profileName = profileName;
    this.sender = sender;
    this.textCurrentAdminOrRequestingToLeave = textCurrentAdminOrRequestingToLeave;
    this.userProfile = userProfile;
    this.userProfileContainer = userProfileContainer;
  }

  @NonNull
  public static RowChatAddListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the new row to root; false leaves it detached while still taking its
    // layout parameters from root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RowChatAddListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RowChatAddListBinding>inflateInternal(inflater, com.telrero.dailyfixme.R.layout.row_chat_add_list, root, attachToRoot, component);
  }

  @NonNull
  public static RowChatAddListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent leaves the row's XML layout parameters unresolved until the row is
    // attached somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RowChatAddListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RowChatAddListBinding>inflateInternal(inflater, com.telrero.dailyfixme.R.layout.row_chat_add_list, null, false, component);
  }

  /**
   * Reuses a binding already stored on view if there is one; otherwise it creates one for
   * row_chat_add_list.
   */
  public static RowChatAddListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowChatAddListBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id passed here decides which binding class is produced, and the result is cast to
    // this type.
    return (RowChatAddListBinding)bind(component, view, com.telrero.dailyfixme.R.layout.row_chat_add_list);
  }
}
