/*
 * Declares the binding for one recent-quote row. It keeps the three views that carry ids in
 * settings_recent_quote_item and two bindable variables: the quote shown in the row and the
 * handler that receives its clicks. Subclasses write the variables through the abstract setters,
 * and the getters read the stored fields back. Every static inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind for that one layout, and
 * DataBindingUtil's default component is filled in when the caller gives none.
 */
package com.telrero.dailyfixme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrero.dailyfixme.R;
import com.telrero.dailyfixme.database.entities.DbRecentTextQuote;
import com.telrero.dailyfixme.scenes.settingsrecentquotes.RecentQuotesAdapter;

/**
 * Each view field is final and assigned once in the constructor, so a binding instance stays tied
 * to the view tree it was built from.
 */
public abstract class SettingsRecentQuoteItemBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout buttonSaveUnsaveFavorites;

  @NonNull
  public final LinearLayout layoutRecentQuoteContent;

  @NonNull
  public final View viewButtonPlaceholder;

  /**
   * Subclass setters write this field, and getTextQuote returns whatever was last stored,
   * including null.
   */
  @Bindable
  protected DbRecentTextQuote mTextQuote;

  @Bindable
  protected RecentQuotesAdapter.RecentTextQuotesActionHandler mActionHandler;

  /**
   * The _localFieldCount value goes straight to ViewDataBinding, which uses it for its per-field
   * bookkeeping of observed values.
   */
  protected SettingsRecentQuoteItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout buttonSaveUnsaveFavorites, LinearLayout layoutRecentQuoteContent,
      View viewButtonPlaceholder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonSaveUnsaveFavorites = buttonSaveUnsaveFavorites;
    this.layoutRecentQuoteContent = layoutRecentQuoteContent;
    this.viewButtonPlaceholder = viewButtonPlaceholder;
  }

  /**
   * Left abstract so the concrete binding can mark the variable as changed and schedule a rebind
   * along with storing the value.
   */
  public abstract void setTextQuote(@Nullable DbRecentTextQuote textQuote);

  @Nullable
  public DbRecentTextQuote getTextQuote() {
    return mTextQuote;
  }

  public abstract void setActionHandler(
      @Nullable RecentQuotesAdapter.RecentTextQuotesActionHandler actionHandler);

  @Nullable
  public RecentQuotesAdapter.RecentTextQuotesActionHandler getActionHandler() {
    return mActionHandler;
  }

  @NonNull
  public static SettingsRecentQuoteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload and supplies the default component, so both paths
    // inflate the same layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SettingsRecentQuoteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates settings_recent_quote_item and adds it to root only when attachToRoot is true.
    return ViewDataBinding.<SettingsRecentQuoteItemBinding>inflateInternal(inflater, R.layout.settings_recent_quote_item, root, attachToRoot, component);
  }

  @NonNull
  public static SettingsRecentQuoteItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SettingsRecentQuoteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the inflated row is not attached to any view group.
    return ViewDataBinding.<SettingsRecentQuoteItemBinding>inflateInternal(inflater, R.layout.settings_recent_quote_item, null, false, component);
  }

  public static SettingsRecentQuoteItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SettingsRecentQuoteItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of settings_recent_quote_item, because the layout id
    // passed here selects the binding class.
    return (SettingsRecentQuoteItemBinding)bind(component, view, R.layout.settings_recent_quote_item);
  }
}
