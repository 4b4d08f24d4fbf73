/*
 * Declares the typed view fields of the notice reactions screen and the static ways to obtain
 * them, either by inflating R.layout.fragment_notice_reactions or by binding a view already
 * inflated from it. The constructor only stores the views it is handed, in parameter order;
 * finding them in the tree is left to a concrete subclass. layoutLoading is a binding for an
 * included loading and retry layout rather than a plain view.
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

public abstract class FragmentNoticeReactionsBinding extends ViewDataBinding {
  @NonNull
  public final DfmImageButton buttonClose;

  @NonNull
  public final LinearLayout fragmentNoticeReactions;

  @NonNull
  public final FrameLayout headerLayout;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final LayoutGenericLoadingRetryBinding layoutLoading;

  @NonNull
  public final RecyclerView recyclerPeople;

  @NonNull
  public final RecyclerView recyclerReactionsSummary;

  @NonNull
  public final DfmToolbar toolbarHeader;

  /**
   * _localFieldCount goes straight to ViewDataBinding, which uses it to size the observable fields
   * a subclass may register.
   */
  protected FragmentNoticeReactionsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, DfmImageButton buttonClose, LinearLayout fragmentNoticeReactions,
      FrameLayout headerLayout, LinearLayout layoutContent,
      LayoutGenericLoadingRetryBinding layoutLoading, RecyclerView recyclerPeople,
      RecyclerView recyclerReactionsSummary, DfmToolbar toolbarHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonClose = buttonClose;
    this.fragmentNoticeReactions = fragmentNoticeReactions;
    this.headerLayout = headerLayout;
    this.layoutContent = layoutContent;
    this.layoutLoading = layoutLoading;
    this.recyclerPeople = recyclerPeople;
    this.recyclerReactionsSummary = recyclerReactionsSummary;
    this.toolbarHeader = toolbarHeader;
  }

  @NonNull
  public static FragmentNoticeReactionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent. When attachToRoot is false, root only supplies layout
    // parameters and the new view is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentNoticeReactionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentNoticeReactionsBinding>inflateInternal(inflater, R.layout.fragment_notice_reactions, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNoticeReactionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the root view to a
    // container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentNoticeReactionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentNoticeReactionsBinding>inflateInternal(inflater, R.layout.fragment_notice_reactions, null, false, component);
  }

  public static FragmentNoticeReactionsBinding bind(@NonNull View view) {
    // Binds a view already inflated from R.layout.fragment_notice_reactions. The cast on the
    // result assumes the view came from that layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNoticeReactionsBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentNoticeReactionsBinding)bind(component, view, R.layout.fragment_notice_reactions);
  }
}
