/*
 * Gives typed access to the name text, poll card and vote image of the vh_poll_item layout, with
 * static helpers to inflate it or bind a view that is already inflated. Overloads without a
 * component fetch the default component and forward to the deprecated ones, which pass
 * R.layout.vh_poll_item to inflateInternal or bind.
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

public abstract class VhPollItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView name;

  @NonNull
  public final MaterialCardView pollCardView;

  @NonNull
  public final ImageView voteImg;

  /**
   * After the base class setup it only stores the three views; _localFieldCount is passed through
   * unchanged.
   */
  protected VhPollItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView name, MaterialCardView pollCardView, ImageView voteImg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.name = name;
    this.pollCardView = pollCardView;
    this.voteImg = voteImg;
  }

  @NonNull
  public static VhPollItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VhPollItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<VhPollItemBinding>inflateInternal(inflater, R.layout.vh_poll_item, root, attachToRoot, component);
  }

  @NonNull
  public static VhPollItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the returned view is never attached to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VhPollItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<VhPollItemBinding>inflateInternal(inflater, R.layout.vh_poll_item, null, false, component);
  }

  public static VhPollItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VhPollItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding returned for view and vh_poll_item to this type.
    return (VhPollItemBinding)bind(component, view, R.layout.vh_poll_item);
  }
}
