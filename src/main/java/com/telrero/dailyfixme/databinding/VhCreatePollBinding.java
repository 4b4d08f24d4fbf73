/*
 * Exposes the seven views of the vh_create_poll layout, four TextViews, one MaterialCardView and
 * two LottieAnimationViews, through final fields assigned once by the protected constructor.
 * Instances are made by the inflate overloads, which inflate R.layout.vh_create_poll with
 * ViewDataBinding.inflateInternal, or by bind on a view already inflated from that layout. The
 * overloads without a component argument all pass DataBindingUtil.getDefaultComponent() into the
 * deprecated forms.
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

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;
import com.telrero.dailyfixme.R;

public abstract class VhCreatePollBinding extends ViewDataBinding {
  @NonNull
  public final TextView createActiveDesc;

  @NonNull
  public final TextView createGoal;

  @NonNull
  public final MaterialCardView cvCreatePoll;

  /**
   * The first of two Lottie views; nothing in this class loads or plays an animation on either
   * one.
   */
  @NonNull
  public final LottieAnimationView pollBoxAnim;

  @NonNull
  public final LottieAnimationView pollCreateAnim;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView1;

  /**
   * The arguments follow the field order, and a subclass that swaps two TextViews of the same type
   * would compile but wire the wrong views.
   */
  protected VhCreatePollBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView createActiveDesc, TextView createGoal, MaterialCardView cvCreatePoll,
      LottieAnimationView pollBoxAnim, LottieAnimationView pollCreateAnim, TextView textView,
      TextView textView1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.createActiveDesc = createActiveDesc;
    this.createGoal = createGoal;
    this.cvCreatePoll = cvCreatePoll;
    this.pollBoxAnim = pollBoxAnim;
    this.pollCreateAnim = pollCreateAnim;
    this.textView = textView;
    this.textView1 = textView1;
  }

  @NonNull
  public static VhCreatePollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the view is added to root during inflation; with false, root only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static VhCreatePollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<VhCreatePollBinding>inflateInternal(inflater, R.layout.vh_create_poll, root, attachToRoot, component);
  }

  @NonNull
  public static VhCreatePollBinding inflate(@NonNull LayoutInflater inflater) {
    // Funnels into the component overload, which inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static VhCreatePollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with false leaves the root view detached and its XML layout parameters unused
    // until it gets a parent.
    return ViewDataBinding.<VhCreatePollBinding>inflateInternal(inflater, R.layout.vh_create_poll, null, false, component);
  }

  public static VhCreatePollBinding bind(@NonNull View view) {
    // Unlike inflate, this result carries no @NonNull annotation.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static VhCreatePollBinding bind(@NonNull View view, @Nullable Object component) {
    // The binding class is chosen from the layout id, and this cast assumes it matches this type.
    return (VhCreatePollBinding)bind(component, view, R.layout.vh_create_poll);
  }
}
