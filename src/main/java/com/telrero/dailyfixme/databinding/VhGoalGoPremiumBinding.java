/*
 * Gives typed access to the views of the vh_goal_go_premium layout: a glowing button, a card and a
 * text view, each held in a final field that the constructor sets once. A caller gets an instance
 * either by inflating the layout through a static inflate overload or by binding a view already
 * inflated from it. Both routes end in the data binding library, which builds the concrete binding
 * and hands the views it found to the constructor. Overloads without a component argument pass the
 * library's default component.
 */
package com.telrero.dailyfixme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.telrero.dailyfixme.R;
import com.telrero.dailyfixme.widgets.DfmGlowingButton;

public abstract class VhGoalGoPremiumBinding extends ViewDataBinding {
  @NonNull
  public final DfmGlowingButton btnGoPremium;

  @NonNull
  public final MaterialCardView goPremiumCard;

  @NonNull
  public final TextView tvStartYourFreeTrial;

  /**
   * The views arrive already located by the library; _localFieldCount tells the base class how
   * many observed fields to reserve for this layout.
   */
  protected VhGoalGoPremiumBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DfmGlowingButton btnGoPremium, MaterialCardView goPremiumCard,
      TextView tvStartYourFreeTrial) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnGoPremium = btnGoPremium;
    this.goPremiumCard = goPremiumCard;
    this.tvStartYourFreeTrial = tvStartYourFreeTrial;
  }

  @NonNull
  public static VhGoalGoPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing DataBindingUtil's default component gives the same result as the deprecated overload
    // called with that component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VhGoalGoPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the inflated view is not
    // added to it.
    return ViewDataBinding.<VhGoalGoPremiumBinding>inflateInternal(inflater, R.layout.vh_goal_go_premium, root, attachToRoot, component);
  }

  @NonNull
  public static VhGoalGoPremiumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VhGoalGoPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated root gets no layout parameters from a container and
    // stays detached.
    return ViewDataBinding.<VhGoalGoPremiumBinding>inflateInternal(inflater, R.layout.vh_goal_go_premium, null, false, component);
  }

  public static VhGoalGoPremiumBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VhGoalGoPremiumBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a vh_goal_go_premium layout; the cast relies on the library
    // returning the binding registered for that layout id.
    return (VhGoalGoPremiumBinding)bind(component, view, R.layout.vh_goal_go_premium);
  }
}
