/*
 * Exposes the chat_attachment_preview_item layout with its delete button, its attachment preview
 * image and a bindable isVideo flag. The flag is stored in mIsVideo but written only through the
 * abstract setIsVideo, so the subclass controls how it reaches the views. getIsVideo returns the
 * stored value as is. The static inflate and bind overloads without a component pass
 * DataBindingUtil's default component to the deprecated variants, which call ViewDataBinding with
 * R.layout.chat_attachment_preview_item.
 */
package com.telrero.dailyfixme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrero.dailyfixme.R;

public abstract class ChatAttachmentPreviewItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView buttonDelete;

  @NonNull
  public final ImageView imagePreviewAttachment;

  /**
   * A boxed Boolean, so it can be null. The implementation in this package unboxes null as false,
   * which hides the view it drives.
   */
  @Bindable
  protected Boolean mIsVideo;

  /**
   * buttonDelete and imagePreviewAttachment are both ImageView parameters, so passing them in
   * swapped order would compile yet point each field at the other view.
   */
  protected ChatAttachmentPreviewItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView buttonDelete, ImageView imagePreviewAttachment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonDelete = buttonDelete;
    this.imagePreviewAttachment = imagePreviewAttachment;
  }

  /**
   * The implementation stores the value, marks it dirty and requests a rebind. The visibility
   * change waits for the next binding pass, while getIsVideo returns the new value immediately.
   */
  public abstract void setIsVideo(@Nullable Boolean IsVideo);

  @Nullable
  public Boolean getIsVideo() {
    return mIsVideo;
  }

  @NonNull
  public static ChatAttachmentPreviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters, which suits list items that a
    // RecyclerView attaches itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.chat_attachment_preview_item, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ChatAttachmentPreviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ChatAttachmentPreviewItemBinding>inflateInternal(inflater, R.layout.chat_attachment_preview_item, root, attachToRoot, component);
  }

  @NonNull
  public static ChatAttachmentPreviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the returned root has no container layout parameters until it is
    // added somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.chat_attachment_preview_item, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ChatAttachmentPreviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ChatAttachmentPreviewItemBinding>inflateInternal(inflater, R.layout.chat_attachment_preview_item, null, false, component);
  }

  public static ChatAttachmentPreviewItemBinding bind(@NonNull View view) {
    // Attaches to views that are already inflated instead of creating new ones.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ChatAttachmentPreviewItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (ChatAttachmentPreviewItemBinding)bind(component, view, R.layout.chat_attachment_preview_item);
  }
}
