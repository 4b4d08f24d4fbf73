/*
 * Declares the binding for the chat read-receipt item layout. It gives public handles to the
 * profile picture and initials views and holds a bindable EmployeeDetails user that subclasses set
 * through setUser. Static factories either inflate R.layout.chat_read_receipt_item or bind to a
 * view that is already inflated.
 */
package com.telrero.dailyfixme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrero.dailyfixme.R;
import com.telrero.dailyfixme.models.EmployeeDetails;

public abstract class ChatReadReceiptItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageUserProfilePicture;

  @NonNull
  public final TextView textUserInitials;

  @Bindable
  protected EmployeeDetails mUser;

  /**
   * _localFieldCount is passed straight to ViewDataBinding and tells it how many observable fields
   * a subclass will track.
   */
  protected ChatReadReceiptItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageUserProfilePicture, TextView textUserInitials) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageUserProfilePicture = imageUserProfilePicture;
    this.textUserInitials = textUserInitials;
  }

  public abstract void setUser(@Nullable EmployeeDetails user);

  @Nullable
  public EmployeeDetails getUser() {
    return mUser;
  }

  @NonNull
  public static ChatReadReceiptItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default DataBindingComponent; the four-argument overload does the actual
    // inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChatReadReceiptItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated item is added to root; root may be null, in which
    // case the layout is inflated without a parent.
    return ViewDataBinding.<ChatReadReceiptItemBinding>inflateInternal(inflater, R.layout.chat_read_receipt_item, root, attachToRoot, component);
  }

  @NonNull
  public static ChatReadReceiptItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChatReadReceiptItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the root view to a
    // container itself.
    return ViewDataBinding.<ChatReadReceiptItemBinding>inflateInternal(inflater, R.layout.chat_read_receipt_item, null, false, component);
  }

  public static ChatReadReceiptItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChatReadReceiptItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from chat_read_receipt_item; the layout id is passed
    // so ViewDataBinding can look up the matching binding class.
    return (ChatReadReceiptItemBinding)bind(component, view, R.layout.chat_read_receipt_item);
  }
}
