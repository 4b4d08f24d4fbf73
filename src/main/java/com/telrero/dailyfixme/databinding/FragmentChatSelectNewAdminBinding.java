/*
 * Exposes final, typed references to the views of fragment_chat_select_new_admin: a select button,
 * a header frame and toolbar, a RecyclerView, an empty-state LinearLayout and the root
 * LinearLayout. The included loading and retry layout is reached through its own nested binding
 * rather than as a view. The inflate and bind factories fill in DataBindingUtil's default
 * component when none is given and all resolve through R.layout.fragment_chat_select_new_admin.
 * FragmentChatSelectNewAdminBindingImpl extends this class and supplies these references from its
 * mapped views.
 */
package com.telrero.dailyfixme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telrero.dailyfixme.R;
import com.telrero.dailyfixme.widgets.DfmImageButton;
import com.telrero.dailyfixme.widgets.DfmToolbar;

public abstract class FragmentChatSelectNewAdminBinding extends ViewDataBinding {
  @NonNull
  public final DfmImageButton buttonSelect;

  @NonNull
  public final LinearLayout fragmentChatSelectNewAdmin;

  @NonNull
  public final FrameLayout headerLayout;

  /**
   * A binding, not a view: the included layout's own views are reached through it, and
   * FragmentChatSelectNewAdminBindingImpl invalidates, executes and forwards the lifecycle owner
   * to it together with this binding.
   */
  @NonNull
  public final LayoutGenericLoadingRetryBinding layoutLoading;

  @NonNull
  public final LinearLayout layoutNoUsersForAdmin;

  @NonNull
  public final RecyclerView recyclerPeople;

  @NonNull
  public final DfmToolbar toolbarHeader;

  /**
   * The arguments follow the fields' alphabetical order; the two LinearLayout parameters are easy
   * to swap by mistake, and doing so would compile but bind the wrong views.
   */
  protected FragmentChatSelectNewAdminBinding(Object _bindingComponent, View _root,
      int _localFieldCount, DfmImageButton buttonSelect, LinearLayout fragmentChatSelectNewAdmin,
      FrameLayout headerLayout, LayoutGenericLoadingRetryBinding layoutLoading,
      LinearLayout layoutNoUsersForAdmin, RecyclerView recyclerPeople, DfmToolbar toolbarHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonSelect = buttonSelect;
    this.fragmentChatSelectNewAdmin = fragmentChatSelectNewAdmin;
    this.headerLayout = headerLayout;
    this.layoutLoading = layoutLoading;
    this.layoutNoUsersForAdmin = layoutNoUsersForAdmin;
    this.recyclerPeople = recyclerPeople;
    this.toolbarHeader = toolbarHeader;
  }

  @NonNull
  public static FragmentChatSelectNewAdminBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentChatSelectNewAdminBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentChatSelectNewAdminBinding>inflateInternal(inflater, R.layout.fragment_chat_select_new_admin, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentChatSelectNewAdminBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflate: null root and attachToRoot false, so the caller must add the returned
    // root view to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentChatSelectNewAdminBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentChatSelectNewAdminBinding>inflateInternal(inflater, R.layout.fragment_chat_select_new_admin, null, false, component);
  }

  public static FragmentChatSelectNewAdminBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentChatSelectNewAdminBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The lookup is keyed on fragment_chat_select_new_admin, and the result is cast to this type,
    // so the view must come from that layout.
    return (FragmentChatSelectNewAdminBinding)bind(component, view, R.layout.fragment_chat_select_new_admin);
  }
}
