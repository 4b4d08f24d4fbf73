/*
 * Wires a custom dialog built on a ConstraintLayout root: a card holding a title, a RecyclerView
 * and a button group with two DfmSecondaryButton instances. The seven slots from mapBindings are
 * passed to the base class by index. Nothing is observed or bound, so the one scheduled pass just
 * zeroes mDirtyFlags.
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
public class FragmentCustomDialogBindingImpl extends FragmentCustomDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root, found by its layout tag; every other view is found by its id.
        sViewsWithIds = new android.util.SparseIntArray();
        // Ids keep their resource names as spelled, such as user_icon_botton at slot 5; the
        // constructor relies only on the numbers.
        sViewsWithIds.put(R.id.material_card_view2, 1);
        sViewsWithIds.put(R.id.content_title, 2);
        sViewsWithIds.put(R.id.company_recycler_view, 3);
        sViewsWithIds.put(R.id.button_group, 4);
        sViewsWithIds.put(R.id.user_icon_botton, 5);
        sViewsWithIds.put(R.id.cancel_button, 6);
    }
    // dirty flag
    private long mDirtyFlags = -1L;

    public FragmentCustomDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 covers the root at slot 0 and the six ids above at 1 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentCustomDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base class field order, not slot order. For example, slot 4
        // (button_group) comes first and the root, slot 0, comes fifth.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[4]
            , (com.telrero.dailyfixme.widgets.DfmSecondaryButton) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.google.android.material.card.MaterialCardView) bindings[1]
            , (com.telrero.dailyfixme.widgets.DfmSecondaryButton) bindings[5]
            );
        this.fragmentCustomDialog.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
            dirtyFlags = mDirtyFlags;
            // After this the binding reports no pending work; invalidateAll is the only method
            // here that sets the flag again.
            mDirtyFlags = 0;
        }
        // batch finished
    }
}
