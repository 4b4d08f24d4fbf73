/*
 * Binds the biometric setting screen: a ConstraintLayout root with a background, toolbar, close
 * button, scroll view holding logo, header and text, and two buttons. The constructor maps eleven
 * views in one walk and hands them all to the parent, so no view field is kept here. mDirtyFlags,
 * guarded by the instance lock, is the only state; invalidateAll sets it and executeBindings
 * clears it without touching any view.
 */
package com.telrero.dailyfixme.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telrero.dailyfixme.R;

public class SettingBiometricFragmentBindingImpl extends SettingBiometricFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No layouts are included.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids fill slots 1 to 10 in put order; about is slot 8 and remind_later_btn slot 10.
        sViewsWithIds.put(R.id.content_background, 1);
        sViewsWithIds.put(R.id.content_layout, 2);
        sViewsWithIds.put(R.id.close_button, 3);
        sViewsWithIds.put(R.id.about_scroll_view, 4);
        sViewsWithIds.put(R.id.scrolling_content, 5);
        sViewsWithIds.put(R.id.about_logo, 6);
        sViewsWithIds.put(R.id.biometric_header, 7);
        sViewsWithIds.put(R.id.about, 8);
        sViewsWithIds.put(R.id.configure_btn, 9);
        sViewsWithIds.put(R.id.remind_later_btn, 10);
    }
    // views

    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public SettingBiometricFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots: the root in slot 0 and ten ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private SettingBiometricFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go in the parent's parameter order, not numeric order: 8 first, then 6, 4, 7, 3,
        // 9, 1, 2, 10, 5, with the root (slot 0) last. Each cast must match the view put at that
        // slot.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[6]
            , (com.telrero.dailyfixme.widgets.ScrollabilityAwareScrollView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (com.telrero.dailyfixme.widgets.DfmImageButton) bindings[3]
            , (com.google.android.material.button.MaterialButton) bindings[9]
            , (android.view.View) bindings[1]
            , (com.telrero.dailyfixme.widgets.DfmToolbar) bindings[2]
            , (com.google.android.material.button.MaterialButton) bindings[10]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // Clears the tag on the parent's settingBiometricFragment view once mapping is finished.
        this.settingBiometricFragment.setTag(null);
        // Stores this binding as the root's binding tag.
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The all-bits value from the declaration at the end is set before this body runs
                // and is narrowed here to 0x1.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings instead of calling it inline.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // Any bit still set means a rebind has been asked for and not yet run.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // True for every id, even though the layout declares no variables.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field count is 0, so no case can match.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Read and zero together under the lock; no bound values follow.
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    //end
}
