/*
 * Declares a typed holder for the views of one checklist attachment row: the wrapper, the download
 * and type icons, and the upload progress bar. It also carries two bindable values, the attachment
 * and a view-only flag. Callers get an instance from a static inflate or bind method, each tied to
 * the checklist_attachment_item layout. They then push values through setAttachment and
 * setIsViewOnly, and the subclass decides how those values reach the views.
 */
package com.telrero.dailyfixme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrero.dailyfixme.R;
import com.telrero.dailyfixme.models.MediaAttachment;

public abstract class ChecklistAttachmentItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout attachmentWrapper;

  @NonNull
  public final ImageView imgDownload;

  @NonNull
  public final ImageView imgType;

  @NonNull
  public final ProgressBar progressUploadAttachment;

  /**
   * Read back by getAttachment; the subclass setter writes it and then schedules a rebind.
   */
  @Bindable
  protected MediaAttachment mAttachment;

  /**
   * Boxed, so it may be null; the subclass treats null as false when it picks the download icon.
   */
  @Bindable
  protected Boolean mIsViewOnly;

  protected ChecklistAttachmentItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout attachmentWrapper, ImageView imgDownload,
      ImageView imgType, ProgressBar progressUploadAttachment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.attachmentWrapper = attachmentWrapper;
    this.imgDownload = imgDownload;
    this.imgType = imgType;
    this.progressUploadAttachment = progressUploadAttachment;
  }

  public abstract void setAttachment(@Nullable MediaAttachment attachment);

  @Nullable
  public MediaAttachment getAttachment() {
    return mAttachment;
  }

  public abstract void setIsViewOnly(@Nullable Boolean isViewOnly);

  @Nullable
  public Boolean getIsViewOnly() {
    return mIsViewOnly;
  }

  @NonNull
  public static ChecklistAttachmentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the app-wide default binding component; the overload that takes a component is marked
    // deprecated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChecklistAttachmentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the row is inflated but not added to root, which then only supplies
    // layout parameters.
    return ViewDataBinding.<ChecklistAttachmentItemBinding>inflateInternal(inflater, R.layout.checklist_attachment_item, root, attachToRoot, component);
  }

  @NonNull
  public static ChecklistAttachmentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChecklistAttachmentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent, so the row's root view gets no layout parameters from a parent.
    return ViewDataBinding.<ChecklistAttachmentItemBinding>inflateInternal(inflater, R.layout.checklist_attachment_item, null, false, component);
  }

  public static ChecklistAttachmentItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChecklistAttachmentItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view that is already inflated; the cast assumes the view came from
    // checklist_attachment_item.
    return (ChecklistAttachmentItemBinding)bind(component, view, R.layout.checklist_attachment_item);
  }
}
