/*
 * Base binding for the notice_reaction_person_item layout. It exposes seven views: profile image,
 * initials, name, reaction emoji, the "you" label, the member-details layout and the card
 * container. It also holds one bindable variable, person, of type NoticeReactionUserDetail.
 * setPerson is abstract, so filling the views from person is left to a subclass. The static
 * inflate and bind overloads go through ViewDataBinding.inflateInternal or bind, and the overloads
 * without a component parameter use DataBindingUtil.getDefaultComponent().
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
import com.telrero.dailyfixme.models.NoticeReactionUserDetail;

public abstract class NoticeReactionPersonItemBinding extends ViewDataBinding {
  /**
   * The view fields are final and set once in the constructor from the views a subclass passes in,
   * already cast to these types.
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
  public final TextView textReactionEmoji;

  @NonNull
  public final TextView textYou;

  @NonNull
  public final MaterialCardView userProfileContainer;

  /**
   * Written only by the subclass setter. Null until setPerson is called.
   */
  @Bindable
  protected NoticeReactionUserDetail mPerson;

  /**
   * _localFieldCount is passed unchanged to ViewDataBinding as the number of observed local fields
   * the subclass will track.
   */
  protected NoticeReactionPersonItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imageProfile, ConstraintLayout layoutMemberDetails,
      TextView textInitials, TextView textName, TextView textReactionEmoji, TextView textYou,
      MaterialCardView userProfileContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageProfile = imageProfile;
    this.layoutMemberDetails = layoutMemberDetails;
    this.textInitials = textInitials;
    this.textName = textName;
    this.textReactionEmoji = textReactionEmoji;
    this.textYou = textYou;
    this.userProfileContainer = userProfileContainer;
  }

  public abstract void setPerson(@Nullable NoticeReactionUserDetail person);

  @Nullable
  public NoticeReactionUserDetail getPerson() {
    return mPerson;
  }

  @NonNull
  public static NoticeReactionPersonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component to the deprecated overload, which does the actual inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.notice_reaction_person_item, root, attachToRoot, component)
   */
  @Deprecated
  @NonNull
  public static NoticeReactionPersonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.notice_reaction_person_item into root. Whether the result is attached
    // follows attachToRoot.
    return ViewDataBinding.<NoticeReactionPersonItemBinding>inflateInternal(inflater, R.layout.notice_reaction_person_item, root, attachToRoot, component);
  }

  @NonNull
  public static NoticeReactionPersonItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.notice_reaction_person_item, null, false, component)
   */
  @Deprecated
  @NonNull
  public static NoticeReactionPersonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent with attach false, so the caller must add the returned root view to a
    // parent.
    return ViewDataBinding.<NoticeReactionPersonItemBinding>inflateInternal(inflater, R.layout.notice_reaction_person_item, null, false, component);
  }

  public static NoticeReactionPersonItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static NoticeReactionPersonItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of a notice_reaction_person_item layout for the cast to this type
    // to hold.
    return (NoticeReactionPersonItemBinding)bind(component, view, R.layout.notice_reaction_person_item);
  }
}
