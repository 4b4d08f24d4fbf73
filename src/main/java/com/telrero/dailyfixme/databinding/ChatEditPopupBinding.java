/*
 * Exposes the chat_edit_popup layout as a typed object holding a blurred popup container, its
 * content area, and mirrored left and right views for message text, file names, attachment
 * previews and video markers. Two bindable variables, an action callback and a ChatViewModel, are
 * read back through getters. Their setters are abstract, so a subclass decides how each value
 * reaches the views. The component-free inflate and bind overloads hand DataBindingUtil's default
 * component to the deprecated variants, which call ViewDataBinding with R.layout.chat_edit_popup.
 */
package com.telrero.dailyfixme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrero.dailyfixme.R;
import com.telrero.dailyfixme.scenes.chat.ChatViewHolder;
import com.telrero.dailyfixme.viewmodels.ChatViewModel;

import eightbitlab.com.blurview.BlurView;

public abstract class ChatEditPopupBinding extends ViewDataBinding {
  /**
   * The views come in Left and Right pairs of the same type, so code that fills the popup has to
   * choose one side and update that side's set consistently.
   */
  @NonNull
  public final ImageView imageAttachmentPreviewLeft;

  @NonNull
  public final ImageView imageAttachmentPreviewRight;

  @NonNull
  public final ImageView imageIsVideoLeft;

  @NonNull
  public final ImageView imageIsVideoRight;

  /**
   * layoutBlurPopup is a BlurView from the eightbitlab blurview library and wraps the popup
   * content.
   */
  @NonNull
  public final BlurView layoutBlurPopup;

  @NonNull
  public final LinearLayout layoutFileAttachmentLeft;

  @NonNull
  public final LinearLayout layoutFileAttachmentRight;

  @NonNull
  public final LinearLayout layoutPopupContent;

  @NonNull
  public final FrameLayout layoutPopupMessage;

  @NonNull
  public final TextView textFilenameLeft;

  @NonNull
  public final TextView textFilenameRight;

  @NonNull
  public final TextView textLeftMessage;

  @NonNull
  public final TextView textRightMessage;

  /**
   * Stays null until setCallback is called. Anything reading getCallback must handle that null.
   */
  @Bindable
  protected ChatViewHolder.OnChatActionHandler mCallback;

  @Bindable
  protected ChatViewModel mViewModel;

  /**
   * Thirteen view arguments are taken by position, and several share a type, such as the four
   * TextView and four ImageView parameters. A caller with them in the wrong order still compiles
   * but wires fields to the wrong views.
   */
  protected ChatEditPopupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageAttachmentPreviewLeft, ImageView imageAttachmentPreviewRight,
      ImageView imageIsVideoLeft, ImageView imageIsVideoRight, BlurView layoutBlurPopup,
      LinearLayout layoutFileAttachmentLeft, LinearLayout layoutFileAttachmentRight,
      LinearLayout layoutPopupContent, FrameLayout layoutPopupMessage, TextView textFilenameLeft,
      TextView textFilenameRight, TextView textLeftMessage, TextView textRightMessage) {
    // The base constructor runs before any field is assigned, and _localFieldCount tells
    // ViewDataBinding how many observed fields it tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.imageAttachmentPreviewLeft = imageAttachmentPreviewLeft;
    this.imageAttachmentPreviewRight = imageAttachmentPreviewRight;
    this.imageIsVideoLeft = imageIsVideoLeft;
    this.imageIsVideoRight = imageIsVideoRight;
    this.layoutBlurPopup = layoutBlurPopup;
    this.layoutFileAttachmentLeft = layoutFileAttachmentLeft;
    this.layoutFileAttachmentRight = layoutFileAttachmentRight;
    this.layoutPopupContent = layoutPopupContent;
    this.layoutPopupMessage = layoutPopupMessage;
    this.textFilenameLeft = textFilenameLeft;
    this.textFilenameRight = textFilenameRight;
    this.textLeftMessage = textLeftMessage;
    this.textRightMessage = textRightMessage;
  }

  /**
   * getCallback returns mCallback, so an implementation must assign that field for the getter to
   * report the new handler.
   */
  public abstract void setCallback(@Nullable ChatViewHolder.OnChatActionHandler Callback);

  @Nullable
  public ChatViewHolder.OnChatActionHandler getCallback() {
    return mCallback;
  }

  /**
   * getViewModel reads mViewModel directly, so an implementation has to store the argument there
   * for the getter to reflect it.
   */
  public abstract void setViewModel(@Nullable ChatViewModel ViewModel);

  @Nullable
  public ChatViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ChatEditPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // If attachToRoot is false, root lends only layout parameters and the caller must attach the
    // returned popup itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.chat_edit_popup, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ChatEditPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ChatEditPopupBinding>inflateInternal(inflater, R.layout.chat_edit_popup, root, attachToRoot, component);
  }

  @NonNull
  public static ChatEditPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the popup root gets no container layout parameters until it is
    // placed.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.chat_edit_popup, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ChatEditPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ChatEditPopupBinding>inflateInternal(inflater, R.layout.chat_edit_popup, null, false, component);
  }

  public static ChatEditPopupBinding bind(@NonNull View view) {
    // Wraps views already inflated from chat_edit_popup without creating new ones, using the
    // default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ChatEditPopupBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind resolves the layout by R.layout.chat_edit_popup and the result is cast to this
    // type.
    return (ChatEditPopupBinding)bind(component, view, R.layout.chat_edit_popup);
  }
}
