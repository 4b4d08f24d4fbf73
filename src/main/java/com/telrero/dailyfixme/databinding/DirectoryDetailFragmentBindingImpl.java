/*
 * Concrete directory-detail binding that resolves all 25 views in one tree walk at construction
 * and has no variables or expressions to evaluate. mapBindings fills an array by the slot numbers
 * in sViewsWithIds, with the tagged root in slot 0. The private constructor casts each slot into
 * the parent's final fields, and after that a rebind only clears mDirtyFlags.
 */
package com.telrero.dailyfixme.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telrero.dailyfixme.R;

public class DirectoryDetailFragmentBindingImpl extends DirectoryDetailFragmentBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each id gets a fixed slot from 1 to 24, and the constructor must read the same slot
        // back. For example, R.id.customFields maps to 22, and bindings[22] is cast to
        // RecyclerView for customFields. Adding a view to this table means growing the array size
        // given to mapBindings and adding a matching constructor argument.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.close_button, 2);
        sViewsWithIds.put(R.id.content_container, 3);
        sViewsWithIds.put(R.id.directory_thumbnail, 4);
        sViewsWithIds.put(R.id.placeholder, 5);
        sViewsWithIds.put(R.id.name, 6);
        sViewsWithIds.put(R.id.title, 7);
        sViewsWithIds.put(R.id.titleCardView, 8);
        sViewsWithIds.put(R.id.titleText, 9);
        sViewsWithIds.put(R.id.departmentTextView, 10);
        sViewsWithIds.put(R.id.departmentCardView, 11);
        sViewsWithIds.put(R.id.departmentText, 12);
        sViewsWithIds.put(R.id.emailTextView, 13);
        sViewsWithIds.put(R.id.emailCardView, 14);
        sViewsWithIds.put(R.id.emailText, 15);
        sViewsWithIds.put(R.id.phoneTextView, 16);
        sViewsWithIds.put(R.id.phoneCardView, 17);
        sViewsWithIds.put(R.id.phoneText, 18);
        sViewsWithIds.put(R.id.websiteView, 19);
        sViewsWithIds.put(R.id.websiteCardView, 20);
        sViewsWithIds.put(R.id.webLink, 21);
        sViewsWithIds.put(R.id.customFields, 22);
        sViewsWithIds.put(R.id.descLbl, 23);
        sViewsWithIds.put(R.id.description, 24);
    }
    /**
     * All bits are set at first, so the binding counts as pending until the first executeBindings
     * clears it.
     */
    private long mDirtyFlags = -1L;

    public DirectoryDetailFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 is one root slot plus the 24 id slots; a smaller value would leave the highest slots
        // out of the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private DirectoryDetailFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 passed as the local field count means no observable objects are tracked for this
        // layout.
        super(bindingComponent, root, 0
            , (com.telrero.dailyfixme.widgets.DfmImageButton) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[22]
            , (com.google.android.material.card.MaterialCardView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[4]
            , (com.google.android.material.card.MaterialCardView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[6]
            , (com.google.android.material.card.MaterialCardView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (com.google.android.material.card.MaterialCardView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (com.telrero.dailyfixme.widgets.DfmToolbar) bindings[1]
            , (android.widget.TextView) bindings[21]
            , (com.google.android.material.card.MaterialCardView) bindings[20]
            , (android.widget.TextView) bindings[19]
            );
        // Removes the root's lookup tag now that the views are found, then stores this binding on
        // the root so later lookups return it. The constructor's invalidateAll schedules one
        // initial pass.
        this.directoryDetailFragment.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Sets only bit 0, the single flag this binding uses, under the lock, then asks for a
        // rebind outside the lock.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction or invalidateAll until executeBindings sets the flags back to 0.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Ignores both arguments and returns true.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        // No expressions are bound in this layout, so this pass only resets the dirty flags under
        // the lock.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * No observables are registered, so there is never a change to react to.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
