/*
 * Exposes the views of the notice_emoji_react_popup layout: a picker button and six emoji text
 * views inside a container. It also carries two bindable values, a NoticeboardViewModel and a
 * NoticeboardViewHolder.EmojiReactionActionListener. The getters return the protected fields
 * directly, while the setters are abstract, so the implementing class decides how storing a value
 * leads to a rebind. Each static factory reaches ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with the popup's layout id, falling back to
 * DataBindingUtil.getDefaultComponent() when no component is given.
 */
package com.telrero.dailyfixme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrero.dailyfixme.R;
import com.telrero.dailyfixme.scenes.noticeboard.NoticeboardViewHolder;
import com.telrero.dailyfixme.viewmodels.NoticeboardViewModel;
import com.telrero.dailyfixme.widgets.DfmImageButton;

public abstract class NoticeEmojiReactPopupBinding extends ViewDataBinding {
  @NonNull
  public final DfmImageButton buttonOpenEmojiPicker;

  @NonNull
  public final AppCompatTextView emoji1;

  @NonNull
  public final AppCompatTextView emoji2;

  @NonNull
  public final AppCompatTextView emoji3;

  @NonNull
  public final AppCompatTextView emoji4;

  @NonNull
  public final AppCompatTextView emoji5;

  @NonNull
  public final AppCompatTextView emoji6;

  @NonNull
  public final LinearLayout layoutPopupContent;

  /**
   * Written only through the subclass's setViewModel; it is null until then, and getViewModel
   * returns it unchanged.
   */
  @Bindable
  protected NoticeboardViewModel mViewModel;

  /**
   * Follows the same pattern as mViewModel, but is set through setCallback.
   */
  @Bindable
  protected NoticeboardViewHolder.EmojiReactionActionListener mCallback;

  /**
   * Views are assigned in parameter order, so emoji1 to emoji6 must be passed in that sequence, or
   * the fields swap widgets of the same type.
   */
  protected NoticeEmojiReactPopupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DfmImageButton buttonOpenEmojiPicker, AppCompatTextView emoji1, AppCompatTextView emoji2,
      AppCompatTextView emoji3, AppCompatTextView emoji4, AppCompatTextView emoji5,
      AppCompatTextView emoji6, LinearLayout layoutPopupContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonOpenEmojiPicker = buttonOpenEmojiPicker;
    this.emoji1 = emoji1;
    this.emoji2 = emoji2;
    this.emoji3 = emoji3;
    this.emoji4 = emoji4;
    this.emoji5 = emoji5;
    this.emoji6 = emoji6;
    this.layoutPopupContent = layoutPopupContent;
  }

  /**
   * Abstract so the implementing class can store the value and request a rebind; null is allowed.
   */
  public abstract void setViewModel(@Nullable NoticeboardViewModel viewModel);

  @Nullable
  public NoticeboardViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Same contract as setViewModel, applied to the reaction listener.
   */
  public abstract void setCallback(@Nullable NoticeboardViewHolder.EmojiReactionActionListener callback);

  @Nullable
  public NoticeboardViewHolder.EmojiReactionActionListener getCallback() {
    return mCallback;
  }

  @NonNull
  public static NoticeEmojiReactPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component before delegating.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NoticeEmojiReactPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates notice_emoji_react_popup; the view is added to root only when attachToRoot is true
    // and root is non-null.
    return ViewDataBinding.<NoticeEmojiReactPopupBinding>inflateInternal(inflater, R.layout.notice_emoji_react_popup, root, attachToRoot, component);
  }

  @NonNull
  public static NoticeEmojiReactPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NoticeEmojiReactPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the popup view stays detached until the caller places it.
    return ViewDataBinding.<NoticeEmojiReactPopupBinding>inflateInternal(inflater, R.layout.notice_emoji_react_popup, null, false, component);
  }

  /**
   * For a view already inflated from notice_emoji_react_popup, using the default component.
   */
  public static NoticeEmojiReactPopupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NoticeEmojiReactPopupBinding bind(@NonNull View view, @Nullable Object component) {
    return (NoticeEmojiReactPopupBinding)bind(component, view, R.layout.notice_emoji_react_popup);
  }
}
