/*
 * Finds the root FrameLayout and four id-tagged views in one pass over the inflated tree, then
 * hands the PreviewView, LottieAnimationView, LinearLayout and DfmImageButton to the base class.
 * The constructor maps the views and then calls invalidateAll to schedule a rebind.
 * executeBindings only clears the single dirty bit.
 */
package com.telrero.dailyfixme.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telrero.dailyfixme.R;

/**
 * The layout declares no variables, so this binding only wires up its views and has no values
 * to push.
 */
public class FragmentScanQrCodeBindingImpl extends FragmentScanQrCodeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root, found by its layout tag; every other view is found by its id.
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers index the array that mapBindings returns; the highest is 4, so the
        // constructor requests 5 slots, numbered 0 through 4.
        sViewsWithIds.put(R.id.camera_view, 1);
        sViewsWithIds.put(R.id.loading_animation, 2);
        sViewsWithIds.put(R.id.layout_qr_successful, 3);
        sViewsWithIds.put(R.id.back_button, 4);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = -1L;

    public FragmentScanQrCodeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentScanQrCodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are watched, which is why onFieldChange has no cases;
        // each cast throws ClassCastException if the layout's view type changes.
        super(bindingComponent, root, 0
            , (com.telrero.dailyfixme.widgets.DfmImageButton) bindings[4]
            , (androidx.camera.view.PreviewView) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (com.airbnb.lottie.LottieAnimationView) bindings[2]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the tag that mapBindings used to find slot 0, before setRootTag records this
        // binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Narrows the initial -1L (all bits set) to 0x1, the only bit used; any nonzero
                // value reports a pending pass.
                mDirtyFlags = 0x1L;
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and zeroed under the lock so that hasPendingBindings turns false
            // once a pass runs.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
}
