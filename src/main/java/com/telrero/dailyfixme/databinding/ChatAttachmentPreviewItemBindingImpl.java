/*
 * Concrete binding for the attachment preview item. It maps the root frame, an id-less image view,
 * the preview image and the delete button, and on each rebind it shows or hides the id-less image
 * according to isVideo. Bit 0x1 of the dirty mask is set by setIsVideo and bit 0x2 by
 * invalidateAll. executeBindings copies and clears the mask under the lock. Any bit within 0x3
 * leads to one setVisibility call, with VISIBLE for true and GONE for false or null.
 */
package com.telrero.dailyfixme.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telrero.dailyfixme.R;

public class ChatAttachmentPreviewItemBindingImpl extends ChatAttachmentPreviewItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The preview image takes index 2 and the delete button index 3. Indexes 0 and 1 hold the
        // root frame and the image whose visibility is bound.
        sViewsWithIds.put(R.id.image_preview_attachment, 2);
        sViewsWithIds.put(R.id.button_delete, 3);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;

    public ChatAttachmentPreviewItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 4 sizes the bindings array that mapBindings fills for the four views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ChatAttachmentPreviewItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[3] goes first because the parent constructor takes buttonDelete before
        // imagePreviewAttachment.
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (ImageView) bindings[2]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // This image has no id and is reachable only through this field, whose visibility
        // executeBindings controls.
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Forces a first pass, so the image is hidden from the start when isVideo has never been
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 22 is accepted, and it is cast to Boolean. Other ids return false
        // without any change.
        if (22 == variableId) {
            setIsVideo((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsVideo(@Nullable Boolean IsVideo) {
        this.mIsVideo = IsVideo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        // Listeners hear of the property change before the rebind is scheduled. The view itself
        // updates only when executeBindings runs.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing under the lock lets a setter call that arrives mid-pass set new bits and
            // request another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isVideo = mIsVideo;
        int isVideoJavaLangObjectNullBoolean0 = 0;
        boolean isVideo1 = false;

        // safeUnbox maps a null Boolean to false. For example, setIsVideo(null) sets the flags to
        // 0x1, isVideo1 becomes false and the image gets GONE, while setIsVideo(true) yields
        // VISIBLE.
        if ((dirtyFlags & 0x3L) != 0) {



                // read isVideo
                isVideo1 = androidx.databinding.ViewDataBinding.safeUnbox(isVideo);
            if((dirtyFlags & 0x3L) != 0) {
                if(isVideo1) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read isVideo ? View.VISIBLE : View.GONE
                isVideoJavaLangObjectNullBoolean0 = ((isVideo1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // setVisibility runs on every dirty pass, even when the value equals the one already
            // applied.
            this.mboundView1.setVisibility(isVideoJavaLangObjectNullBoolean0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isVideo
        flag 1 (0x2L): null
    flag mapping end*/
}
