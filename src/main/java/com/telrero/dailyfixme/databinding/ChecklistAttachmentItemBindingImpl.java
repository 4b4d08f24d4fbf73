/*
 * Copies the two bindable values of an attachment row onto its views. Each setter stores its
 * value, sets a bit in mDirtyFlags and requests a rebind. executeBindings then takes and clears
 * the dirty bits under the lock and updates only the views whose inputs changed. The view-only
 * flag picks the drawable of imgDownload, and the attachment supplies the type icon, the file name
 * text and the upload progress. The constructor calls invalidateAll, so the first pass refreshes
 * every view.
 */
package com.telrero.dailyfixme.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telrero.dailyfixme.R;
import com.telrero.dailyfixme.models.MediaAttachment;

public class ChecklistAttachmentItemBindingImpl extends ChecklistAttachmentItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Only attachment_wrapper is located by its id; it lands in slot 5 of the bindings array that
    // the constructor unpacks.
    sViewsWithIds.put(R.id.attachment_wrapper, 5);
  }
  // views
  @NonNull
  private final FrameLayout mboundView0;
  /**
   * The view in slot 2; executeBindings writes the attachment filename into it.
   */
  @NonNull
  private final TextView mboundView2;

  public ChecklistAttachmentItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Collects six view slots, indexes 0 to 5, from the root, and the private constructor assigns
    // each slot to its view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private ChecklistAttachmentItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The local field count is 0 because no bound value is observed for inner changes; slots 5, 3,
    // 1 and 4 go to the wrapper, download icon, type icon and progress bar.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ProgressBar) bindings[4]
        );
    // Clears the tags on the views found through the layout; the wrapper, found by id, is not
    // touched.
    this.imgDownload.setTag(null);
    this.imgType.setTag(null);
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView2 = (android.widget.TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.progressUploadAttachment.setTag(null);
    setRootTag(root);
    // Replaces the all-ones initial mask with 0x4 and requests the first rebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 is contained in both 0x5 and 0x6, so the next pass recomputes the icon and every
        // view driven by the attachment.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any set bit, including one a setter added after the last pass, means a rebind is still
        // due.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 23 and 3 are the ids these setters report to notifyPropertyChanged; a value of the wrong
    // type for either id fails on the cast with ClassCastException.
    if (23 == variableId) {
      setIsViewOnly((Boolean) variable);
    }
    else if (3 == variableId) {
      setAttachment((MediaAttachment) variable);
    }
    else {
      // An unknown id changes nothing and is reported back as false.
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setIsViewOnly(@Nullable Boolean IsViewOnly) {
    // The field is written before the bit is set, so a pass that sees bit 0x1 also sees the new
    // value.
    this.mIsViewOnly = IsViewOnly;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(23);
    super.requestRebind();
  }
  @Override
  public void setAttachment(@Nullable MediaAttachment Attachment) {
    // Same order as setIsViewOnly, using bit 0x2 and id 3.
    this.mAttachment = Attachment;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copying and zeroing the mask under the lock keeps any bit a setter sets during this pass for
    // the next pass instead of losing it.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Both values are read once into locals, so the whole pass works from one snapshot.
    java.lang.Boolean isViewOnly = mIsViewOnly;
    com.telrero.dailyfixme.models.MediaAttachment attachment = mAttachment;
    boolean androidxDatabindingViewDataBindingSafeUnboxIsViewOnly = false;
    android.graphics.drawable.Drawable imgDownloadAndroidxAppcompatContentResResourcesGetDrawableImgDownloadCheckDownloadImgDownloadCheckDeleteImgDownloadContextImgDownloadCheckDownload = null;
    com.telrero.dailyfixme.models.FileType attachmentType = null;
    java.lang.String attachmentFilename = null;
    int progressUploadAttachmentAttachmentUploadProgress0OAttachmentUploadProgress100OProgressUploadAttachmentVISIBLEProgressUploadAttachmentINVISIBLE = 0;
    int attachmentTypeInt = 0;
    int progressUploadAttachmentAttachmentUploadProgress0OAttachmentUploadProgress100VISIBLEProgressUploadAttachmentINVISIBLE = 0;
    int attachmentUploadProgress0 = 0;
    boolean attachmentUploadProgressInt0 = false;
    boolean attachmentUploadProgressInt100 = false;
    boolean attachmentUploadProgress0OAttachmentUploadProgress100 = false;

    // Runs on a view-only change or a full invalidation; safeUnbox turns null into false, so null
    // gives checklist_delete and only true gives checklist_download.
    if ((dirtyFlags & 0x5L) != 0) {



        // read androidx.databinding.ViewDataBinding.safeUnbox(isViewOnly)
        androidxDatabindingViewDataBindingSafeUnboxIsViewOnly = androidx.databinding.ViewDataBinding.safeUnbox(isViewOnly);
      // These branch bits go only into the local copy of the flags, so they last for this pass
      // alone.
      if((dirtyFlags & 0x5L) != 0) {
        if(androidxDatabindingViewDataBindingSafeUnboxIsViewOnly) {
            dirtyFlags |= 0x100L;
        }
        else {
            dirtyFlags |= 0x80L;
        }
      }


        // read androidx.databinding.ViewDataBinding.safeUnbox(isViewOnly) ? @drawable/checklist_download : @drawable/checklist_delete
        imgDownloadAndroidxAppcompatContentResResourcesGetDrawableImgDownloadCheckDownloadImgDownloadCheckDeleteImgDownloadContextImgDownloadCheckDownload = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.imgDownload.getContext(), androidxDatabindingViewDataBindingSafeUnboxIsViewOnly ? R.drawable.checklist_download : R.drawable.checklist_delete);
    }
    // Runs on an attachment change or a full invalidation; a null attachment leaves the defaults,
    // which are no filename, progress 0 and type ordinal 0.
    if ((dirtyFlags & 0x6L) != 0) {



        if (attachment != null) {
            // read attachment.filename
            attachmentFilename = attachment.getFilename();
            // read attachment.uploadProgress
            attachmentUploadProgress0 = attachment.getUploadProgress();
            // read attachment.type
            attachmentType = attachment.getType();
        }


        // read (attachment.uploadProgress) == (0)
        attachmentUploadProgressInt0 = ((attachmentUploadProgress0) == (0));
        // read (attachment.type).ordinal()
        if (attachmentType != null) {
            // The type reaches the adapter as its ordinal, so a null type and the first enum
            // constant both give 0.
            attachmentTypeInt = attachmentType.ordinal();
        }
      if((dirtyFlags & 0x6L) != 0) {
        // Bit 0x10 marks progress 0 and bit 0x8 marks any other progress; only 0x8 is tested
        // further down.
        if(attachmentUploadProgressInt0) {
            dirtyFlags |= 0x10L;
        }
        else {
            dirtyFlags |= 0x8L;
        }
      }
    }

    // The check for 100 is needed only when progress is not 0, since 0 alone already hides the
    // bar.
    if ((dirtyFlags & 0x8L) != 0) {
        // read (attachment.uploadProgress) == (100)
        attachmentUploadProgressInt100 = ((attachmentUploadProgress0) == (100));
    }

    if ((dirtyFlags & 0x6L) != 0) {
        // read ((attachment.uploadProgress) == (0)) || ((attachment.uploadProgress) == (100))
        attachmentUploadProgress0OAttachmentUploadProgress100 = (attachmentUploadProgressInt0) ? (true) : (attachmentUploadProgressInt100);
      if((dirtyFlags & 0x6L) != 0) {
        if(attachmentUploadProgress0OAttachmentUploadProgress100) {
            dirtyFlags |= 0x40L;
        }
        else {
            dirtyFlags |= 0x20L;
        }
      }


        // read ((attachment.uploadProgress) == (0)) || ((attachment.uploadProgress) == (100)) ? View.INVISIBLE : View.VISIBLE
        progressUploadAttachmentAttachmentUploadProgress0OAttachmentUploadProgress100VISIBLEProgressUploadAttachmentINVISIBLE = ((attachmentUploadProgress0OAttachmentUploadProgress100) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
    }
    // View writes come after every value is computed and use the same masks, so a change to one
    // variable leaves the other variable's views untouched.
    if ((dirtyFlags & 0x5L) != 0) {

      androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.imgDownload, imgDownloadAndroidxAppcompatContentResResourcesGetDrawableImgDownloadCheckDownloadImgDownloadCheckDeleteImgDownloadContextImgDownloadCheckDownload);
    }
    if ((dirtyFlags & 0x6L) != 0) {

      // Passes imgType and the type ordinal to showAttachmentType, from the checklist binding
      // adapters.
      com.telrero.dailyfixme.scenes.checklists.ChecklistBindingAdaptersKt.showAttachmentType(this.imgType, attachmentTypeInt);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, attachmentFilename);
      // Progress is set even when the bar ends up INVISIBLE, so the bar holds the latest value
      // when it shows again.
      this.progressUploadAttachment.setProgress(attachmentUploadProgress0);
      this.progressUploadAttachment.setVisibility(progressUploadAttachmentAttachmentUploadProgress0OAttachmentUploadProgress100VISIBLEProgressUploadAttachmentINVISIBLE);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): isViewOnly
      flag 1 (0x2L): attachment
      flag 2 (0x4L): null
      flag 3 (0x8L): (attachment.uploadProgress) == (0) ? true : (attachment.uploadProgress) == (100)
      flag 4 (0x10L): (attachment.uploadProgress) == (0) ? true : (attachment.uploadProgress) == (100)
      flag 5 (0x20L): ((attachment.uploadProgress) == (0)) || ((attachment.uploadProgress) == (100)) ? View.INVISIBLE : View.VISIBLE
      flag 6 (0x40L): ((attachment.uploadProgress) == (0)) || ((attachment.uploadProgress) == (100)) ? View.INVISIBLE : View.VISIBLE
      flag 7 (0x80L): safeUnbox(isViewOnly) ? @drawable/checklist_download : @drawable/checklist_delete
      flag 8 (0x100L): safeUnbox(isViewOnly) ? @drawable/checklist_download : @drawable/checklist_delete
    flag mapping end*/
}
