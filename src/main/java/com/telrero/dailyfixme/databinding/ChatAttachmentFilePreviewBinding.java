/*
 * Exposes the chat_attachment_file_preview layout as a typed object that holds its delete button
 * and a bindable file name. The name lives in mFileName, but it is written through the abstract
 * setFileName, so the concrete subclass decides how a change reaches the views. getFileName only
 * reads the stored field back. The component-free inflate and bind overloads hand
 * DataBindingUtil's default component to the deprecated ones, which call ViewDataBinding with this
 * layout's id.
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

public abstract class ChatAttachmentFilePreviewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView buttonDelete;

  @Bindable
  protected String mFileName;

  protected ChatAttachmentFilePreviewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView buttonDelete) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonDelete = buttonDelete;
  }

  /**
   * In this package the implementation stores the value, marks it dirty and schedules a rebind.
   * Because getFileName reads the field directly, it returns the new name at once, before the text
   * view has been updated.
   */
  public abstract void setFileName(@Nullable String FileName);

  @Nullable
  public String getFileName() {
    return mFileName;
  }

  @NonNull
  public static ChatAttachmentFilePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // If attachToRoot is false, root only lends layout parameters and the caller must add the
    // returned root view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.chat_attachment_file_preview, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ChatAttachmentFilePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ChatAttachmentFilePreviewBinding>inflateInternal(inflater, R.layout.chat_attachment_file_preview, root, attachToRoot, component);
  }

  @NonNull
  public static ChatAttachmentFilePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the caller decides where the returned view is placed.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.chat_attachment_file_preview, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ChatAttachmentFilePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ChatAttachmentFilePreviewBinding>inflateInternal(inflater, R.layout.chat_attachment_file_preview, null, false, component);
  }

  public static ChatAttachmentFilePreviewBinding bind(@NonNull View view) {
    // Use this for a view tree inflated elsewhere, for example by an adapter, to get the typed
    // accessors without inflating again.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ChatAttachmentFilePreviewBinding bind(@NonNull View view, @Nullable Object component) {
    return (ChatAttachmentFilePreviewBinding)bind(component, view, R.layout.chat_attachment_file_preview);
  }
}
