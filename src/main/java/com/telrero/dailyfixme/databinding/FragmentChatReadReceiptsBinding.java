/*
 * Declares the typed view fields for the chat read-receipts layout, a close button and a
 * RecyclerView of people, plus static factories that create them. The inflate overloads end in
 * ViewDataBinding.inflateInternal with R.layout.fragment_chat_read_receipts, and bind casts the
 * result of ViewDataBinding.bind for that layout. Forms without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.telrero.dailyfixme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telrero.dailyfixme.R;
import com.telrero.dailyfixme.widgets.DfmImageButton;

/**
 * Holds the views of R.layout.fragment_chat_read_receipts: the close button and the list of people
 * who read the message.
 */
public abstract class FragmentChatReadReceiptsBinding extends ViewDataBinding {
  @NonNull
  public final DfmImageButton buttonClose;

  @NonNull
  public final RecyclerView recyclerPeople;

  /**
   * A subclass passes the button first and the list second; both fields are final and set only
   * here.
   */
  protected FragmentChatReadReceiptsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DfmImageButton buttonClose, RecyclerView recyclerPeople) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonClose = buttonClose;
    this.recyclerPeople = recyclerPeople;
  }

  @NonNull
  public static FragmentChatReadReceiptsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; attachToRoot decides whether the inflated view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentChatReadReceiptsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflating and binding in one call fills both fields before returning.
    return ViewDataBinding.<FragmentChatReadReceiptsBinding>inflateInternal(inflater, R.layout.fragment_chat_read_receipts, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentChatReadReceiptsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root's layout parameters are not
    // resolved against a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentChatReadReceiptsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentChatReadReceiptsBinding>inflateInternal(inflater, R.layout.fragment_chat_read_receipts, null, false, component);
  }

  public static FragmentChatReadReceiptsBinding bind(@NonNull View view) {
    // Binds an existing view of this layout using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentChatReadReceiptsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on ViewDataBinding.bind producing the binding registered for
    // R.layout.fragment_chat_read_receipts.
    return (FragmentChatReadReceiptsBinding)bind(component, view, R.layout.fragment_chat_read_receipts);
  }
}
