/*
 * Implements the perk detail binding with no variables or expressions. Its whole job is to locate
 * each view once and pass it to the parent. The static tables map view ids to slots in the array
 * that mapBindings fills, and the private constructor reads those slots back by index.
 * invalidateAll, hasPendingBindings and executeBindings share mDirtyFlags under this object's
 * lock. invalidateAll sets the flag and requests a rebind, hasPendingBindings reads it, and
 * executeBindings clears it.
 */
package com.telrero.dailyfixme.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telrero.dailyfixme.R;

public class PerkDetailFragmentBindingImpl extends PerkDetailFragmentBinding {

    /**
     * No included layouts exist here, so null is what reaches mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id gets a fixed slot from 1 to 21, and slot 0 is kept for the root. That is why
        // mapBindings is asked for 22 entries. Editing the layout means keeping these numbers, the
        // array size and the casts below in step.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.content_layout, 1);
        sViewsWithIds.put(R.id.collapsible_appbar, 2);
        sViewsWithIds.put(R.id.polls_fixed_header, 3);
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.close_button, 5);
        sViewsWithIds.put(R.id.perksScrollView, 6);
        sViewsWithIds.put(R.id.perk_img, 7);
        sViewsWithIds.put(R.id.perkTitle, 8);
        sViewsWithIds.put(R.id.perkSubTitle, 9);
        sViewsWithIds.put(R.id.perkDesc, 10);
        sViewsWithIds.put(R.id.perkValidLbl, 11);
        sViewsWithIds.put(R.id.perkValid, 12);
        sViewsWithIds.put(R.id.perkCode, 13);
        sViewsWithIds.put(R.id.websiteView, 14);
        sViewsWithIds.put(R.id.perkCodeCard, 15);
        sViewsWithIds.put(R.id.perkCodeWrapper, 16);
        sViewsWithIds.put(R.id.perkTextCode, 17);
        sViewsWithIds.put(R.id.copyCode, 18);
        sViewsWithIds.put(R.id.barQrCode, 19);
        sViewsWithIds.put(R.id.websiteCardView, 20);
        sViewsWithIds.put(R.id.webLink, 21);
    }

    public PerkDetailFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings runs before either constructor body and produces the array the private
        // constructor indexes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private PerkDetailFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing observable is registered. Each cast reads a fixed
        // slot: for example, barQrCode comes from slot 19, matching the R.id.barQrCode entry
        // above, and perkDetailFragment comes from slot 0.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[19]
            , (com.telrero.dailyfixme.widgets.DfmImageButton) bindings[5]
            , (com.google.android.material.appbar.AppBarLayout) bindings[2]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[1]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.TextView) bindings[13]
            , (com.google.android.material.card.MaterialCardView) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (android.widget.TextView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (androidx.core.widget.NestedScrollView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (com.telrero.dailyfixme.widgets.DfmToolbar) bindings[4]
            , (android.widget.TextView) bindings[21]
            , (com.google.android.material.card.MaterialCardView) bindings[20]
            , (android.widget.TextView) bindings[14]
            );
        // The root has no entry in sViewsWithIds. Its tag is cleared after mapping, and setRootTag
        // then associates this binding with root.
        this.perkDetailFragment.setTag(null);
        setRootTag(root);
        // The field initializer has already set every bit. This call replaces that with the single
        // 0x1 flag and requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag in the mapping. It is listed as null, meaning a full rebind
                // rather than any one variable.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Takes the same lock the writers use, so the read sees the latest value stored under it.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        // There are no views to update. Clearing the flag is what makes hasPendingBindings return
        // false until the next invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
