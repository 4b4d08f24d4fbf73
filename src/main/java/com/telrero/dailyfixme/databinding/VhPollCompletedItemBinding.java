/*
 * Holds typed references to the views of the vh_poll_completed_item layout and offers static ways
 * to inflate that layout or attach to an already inflated one. Each overload without a component
 * passes DataBindingUtil.getDefaultComponent() to the matching deprecated overload. That overload
 * calls inflateInternal with R.layout.vh_poll_completed_item, and the bind pair follows the same
 * path through ViewDataBinding.bind. A concrete subclass hands its views to the protected
 * constructor, which stores them in the final fields.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.telrero.dailyfixme.R;

public abstract class VhPollCompletedItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView employeeCompleted;

  @NonNull
  public final TextView percent;

  @NonNull
  public final MaterialCardView pollCardView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView rightSelectedImg;

  @NonNull
  public final ImageView selectedImg;

  @NonNull
  public final ConstraintLayout wrapper;

  /**
   * The view parameters are in sorted order of field name and are passed by position, so
   * reordering them changes which view lands in which field.
   */
  protected VhPollCompletedItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView employeeCompleted, TextView percent, MaterialCardView pollCardView,
      ProgressBar progressBar, ImageView rightSelectedImg, ImageView selectedImg,
      ConstraintLayout wrapper) {
    super(_bindingComponent, _root, _localFieldCount);
    this.employeeCompleted = employeeCompleted;
    this.percent = percent;
    this.pollCardView = pollCardView;
    this.progressBar = progressBar;
    this.rightSelectedImg = rightSelectedImg;
    this.selectedImg = selectedImg;
    this.wrapper = wrapper;
  }

  @NonNull
  public static VhPollCompletedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters, and the caller must add the
    // returned view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VhPollCompletedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<VhPollCompletedItemBinding>inflateInternal(inflater, R.layout.vh_poll_completed_item, root, attachToRoot, component);
  }

  @NonNull
  public static VhPollCompletedItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VhPollCompletedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the root view gets no layout parameters
    // from a container.
    return ViewDataBinding.<VhPollCompletedItemBinding>inflateInternal(inflater, R.layout.vh_poll_completed_item, null, false, component);
  }

  public static VhPollCompletedItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VhPollCompletedItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding found for view was made for vh_poll_completed_item.
    return (VhPollCompletedItemBinding)bind(component, view, R.layout.vh_poll_completed_item);
  }
}
