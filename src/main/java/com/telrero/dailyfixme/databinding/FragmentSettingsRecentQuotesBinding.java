/*
 * Gives typed access to the views of fragment_settings_recent_quotes: the root LinearLayout, a
 * header frame holding a toolbar and back button, a RecyclerView for recent quotes, a loading
 * overlay with its progress bar, and a text view for the empty case. The inflate overloads pass
 * the layout resource to ViewDataBinding.inflateInternal, and the bind overloads pass it to the
 * inherited bind. Versions without a component argument fill in
 * DataBindingUtil.getDefaultComponent(). The library returns a concrete subclass whose constructor
 * fills every field from the view tree, so these fields are ready as soon as a factory returns.
 */
package com.telrero.dailyfixme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telrero.dailyfixme.R;
import com.telrero.dailyfixme.widgets.DfmImageButton;
import com.telrero.dailyfixme.widgets.DfmToolbar;

/**
 * All view fields are final and assigned only in the constructor, so they point at the same view
 * objects for the life of the binding.
 */
public abstract class FragmentSettingsRecentQuotesBinding extends ViewDataBinding {
  @NonNull
  public final DfmImageButton buttonBack;

  /**
   * This is the layout's root view: the subclass fills it from slot 0 of the mapped bindings
   * array.
   */
  @NonNull
  public final LinearLayout fragmentSettingsRecentQuotes;

  @NonNull
  public final FrameLayout headerLayout;

  /**
   * layoutLoading is the frame around progressLoading. The two are separate fields, so showing or
   * hiding the overlay and changing the bar itself are distinct operations.
   */
  @NonNull
  public final FrameLayout layoutLoading;

  @NonNull
  public final ProgressBar progressLoading;

  @NonNull
  public final RecyclerView recyclerRecentQuotes;

  @NonNull
  public final TextView textNoRecentQuotes;

  @NonNull
  public final DfmToolbar toolbarHeader;

  /**
   * Subclasses pass the views positionally, so this parameter order must match the cast list in
   * the subclass constructor, or views would land in the wrong fields.
   */
  protected FragmentSettingsRecentQuotesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, DfmImageButton buttonBack, LinearLayout fragmentSettingsRecentQuotes,
      FrameLayout headerLayout, FrameLayout layoutLoading, ProgressBar progressLoading,
      RecyclerView recyclerRecentQuotes, TextView textNoRecentQuotes, DfmToolbar toolbarHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonBack = buttonBack;
    this.fragmentSettingsRecentQuotes = fragmentSettingsRecentQuotes;
    this.headerLayout = headerLayout;
    this.layoutLoading = layoutLoading;
    this.progressLoading = progressLoading;
    this.recyclerRecentQuotes = recyclerRecentQuotes;
    this.textNoRecentQuotes = textNoRecentQuotes;
    this.toolbarHeader = toolbarHeader;
  }

  @NonNull
  public static FragmentSettingsRecentQuotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the global default component, which may be null when none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * Use DataBindingUtil.setDefaultComponent to set a global default.
   */
  @Deprecated
  @NonNull
  public static FragmentSettingsRecentQuotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the new view to root. With false, root only provides layout
    // parameters.
    return ViewDataBinding.<FragmentSettingsRecentQuotesBinding>inflateInternal(inflater, R.layout.fragment_settings_recent_quotes, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSettingsRecentQuotesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * Use DataBindingUtil.setDefaultComponent to set a global default.
   */
  @Deprecated
  @NonNull
  public static FragmentSettingsRecentQuotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the returned root is not attached
    // anywhere until the caller adds it.
    return ViewDataBinding.<FragmentSettingsRecentQuotesBinding>inflateInternal(inflater, R.layout.fragment_settings_recent_quotes, null, false, component);
  }

  public static FragmentSettingsRecentQuotesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * Use DataBindingUtil.setDefaultComponent to set a global default.
   */
  @Deprecated
  public static FragmentSettingsRecentQuotesBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The library picks the binding class from the layout id, and the cast assumes the view came
    // from fragment_settings_recent_quotes.
    return (FragmentSettingsRecentQuotesBinding)bind(component, view, R.layout.fragment_settings_recent_quotes);
  }
}
