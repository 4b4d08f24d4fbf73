/*
 * Exposes the three views of the vh_user_completed layout, a TextView, an ImageView and a
 * MaterialCardView, as final fields. The inflate overloads end in ViewDataBinding.inflateInternal
 * with R.layout.vh_user_completed and the bind overloads in ViewDataBinding.bind with the same id.
 * DataBindingUtil.getDefaultComponent() is used whenever no component is given. The protected
 * constructor stores only the views a concrete subclass passes in.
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

public abstract class VhUserCompletedBinding extends ViewDataBinding {
  @NonNull
  public final TextView profileName;

  @NonNull
  public final ImageView userProfile;

  @NonNull
  public final MaterialCardView userProfileContainer;

  /**
   * Views come in alphabetical field order: profileName, userProfile, userProfileContainer.
   */
  protected VhUserCompletedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView profileName, ImageView userProfile, MaterialCardView userProfileContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.profileName = profileName;
    this.userProfile = userProfile;
    this.userProfileContainer = userProfileContainer;
  }

  @NonNull
  public static VhUserCompletedBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the deprecated component overload with a null parent, so the inflated view has
    // no parent layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static VhUserCompletedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VhUserCompletedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, a non-null root still shapes the layout parameters of the
    // inflated view.
    return ViewDataBinding.<VhUserCompletedBinding>inflateInternal(inflater, R.layout.vh_user_completed, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static VhUserCompletedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<VhUserCompletedBinding>inflateInternal(inflater, R.layout.vh_user_completed, null, false, component);
  }

  public static VhUserCompletedBinding bind(@NonNull View view) {
    // For a view already inflated, for example inside an adapter, this wraps it without inflating
    // again.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VhUserCompletedBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from vh_user_completed, because the base bind
    // selects the binding class by that layout id.
    return (VhUserCompletedBinding)bind(component, view, R.layout.vh_user_completed);
  }
}
