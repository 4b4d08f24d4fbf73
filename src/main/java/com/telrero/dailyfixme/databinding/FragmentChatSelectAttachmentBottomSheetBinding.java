/*
 * Holds final, typed references to the four views of the
 * fragment_chat_select_attachment_bottom_sheet layout: two LinearLayout rows, a DfmImageButton and
 * the root LinearLayout. Each inflate or bind overload without a component argument fetches
 * DataBindingUtil's default component and forwards to the overload that takes one. Every path
 * therefore ends in ViewDataBinding.inflateInternal or bind, keyed on
 * R.layout.fragment_chat_select_attachment_bottom_sheet. The fields are assigned once in the
 * constructor, so they can be read as soon as a binding is returned.
 */
package com.telrero.dailyfixme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrero.dailyfixme.R;
import com.telrero.dailyfixme.widgets.DfmImageButton;

public abstract class FragmentChatSelectAttachmentBottomSheetBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout buttonAttachFile;

  @NonNull
  public final LinearLayout buttonAttachImageVideo;

  @NonNull
  public final DfmImageButton buttonCancel;

  @NonNull
  public final LinearLayout fragmentChatSelectAttachmentBottomSheet;

  protected FragmentChatSelectAttachmentBottomSheetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout buttonAttachFile, LinearLayout buttonAttachImageVideo,
      DfmImageButton buttonCancel, LinearLayout fragmentChatSelectAttachmentBottomSheet) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonAttachFile = buttonAttachFile;
    this.buttonAttachImageVideo = buttonAttachImageVideo;
    this.buttonCancel = buttonCancel;
    this.fragmentChatSelectAttachmentBottomSheet = fragmentChatSelectAttachmentBottomSheet;
  }

  @NonNull
  public static FragmentChatSelectAttachmentBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated root is added to root; with false, root only supplies
    // layout parameters and the caller adds the view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentChatSelectAttachmentBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentChatSelectAttachmentBottomSheetBinding>inflateInternal(inflater, R.layout.fragment_chat_select_attachment_bottom_sheet, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentChatSelectAttachmentBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent: the overload below passes null and false, so the returned root view
    // is attached to nothing until the caller adds it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentChatSelectAttachmentBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentChatSelectAttachmentBottomSheetBinding>inflateInternal(inflater, R.layout.fragment_chat_select_attachment_bottom_sheet, null, false, component);
  }

  public static FragmentChatSelectAttachmentBottomSheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentChatSelectAttachmentBottomSheetBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding by this layout's id and casts the result to this type, so the view must
    // come from fragment_chat_select_attachment_bottom_sheet.
    return (FragmentChatSelectAttachmentBottomSheetBinding)bind(component, view, R.layout.fragment_chat_select_attachment_bottom_sheet);
  }
}
