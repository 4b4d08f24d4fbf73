/*
 * Exposes the three views of the vh_tier_item layout, an ImageView, a TextView and a ProgressBar,
 * as final fields. Both inflation and binding go through ViewDataBinding with
 * R.layout.vh_tier_item, and overloads without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.telrero.dailyfixme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrero.dailyfixme.R;

public abstract class VhTierItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView challengeImage;

  @NonNull
  public final TextView challengeScore;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Only stores the references it is given; finding them in the hierarchy is left to the concrete
   * subclass.
   */
  protected VhTierItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView challengeImage, TextView challengeScore, ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.challengeImage = challengeImage;
    this.challengeScore = challengeScore;
    this.progressBar = progressBar;
  }

  @NonNull
  public static VhTierItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Ends in a null parent with attachToRoot false, so the caller must attach getRoot() itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static VhTierItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Pass the intended parent even when not attaching, so that the layout parameters of the root
    // view are resolved against it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VhTierItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Returns the same binding whether or not the view is attached; attaching changes only where
    // the view lives.
    return ViewDataBinding.<VhTierItemBinding>inflateInternal(inflater, R.layout.vh_tier_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static VhTierItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<VhTierItemBinding>inflateInternal(inflater, R.layout.vh_tier_item, null, false, component);
  }

  public static VhTierItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VhTierItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view was inflated from vh_tier_item, because the base bind chooses the
    // binding class by that layout id.
    return (VhTierItemBinding)bind(component, view, R.layout.vh_tier_item);
  }
}
