/*
 * Builds the concrete binding for fun_facts_category_fragment. The public constructor has
 * mapBindings walk the inflated tree and gather the root and each id listed in sViewsWithIds into
 * a 12-slot array. The private constructor then casts each slot to its view type and hands it to
 * the parent. The layout has no variables or observable fields, so the dirty-flag cycle is short:
 * invalidateAll marks the binding dirty and requests a rebind, and executeBindings only clears the
 * flag. Every access to mDirtyFlags runs under the instance lock.
 */
package com.telrero.dailyfixme.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.telrero.dailyfixme.R;
import com.telrero.dailyfixme.widgets.DfmImageButton;

public class FunFactsCategoryFragmentBindingImpl extends FunFactsCategoryFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so mapBindings has no nested bindings to build.
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, so the
        // ids start at 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.close_button, 1);
        sViewsWithIds.put(R.id.header_title, 2);
        sViewsWithIds.put(R.id.special_category_container, 3);
        sViewsWithIds.put(R.id.all_categories_container, 4);
        sViewsWithIds.put(R.id.all_categories, 5);
        sViewsWithIds.put(R.id.all_categories_check, 6);
        sViewsWithIds.put(R.id.favourites_container, 7);
        sViewsWithIds.put(R.id.favourite_icon, 8);
        sViewsWithIds.put(R.id.favourites, 9);
        sViewsWithIds.put(R.id.favourites_check, 10);
        sViewsWithIds.put(R.id.recycler_view, 11);
    }

    public FunFactsCategoryFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the slot count: the root at index 0 plus the 11 ids put into sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FunFactsCategoryFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index 0 is the root ConstraintLayout, and each other index comes from sViewsWithIds. For
        // example, R.id.close_button was put at 1, so bindings[1] is cast to DfmImageButton. The
        // local field count of 0 matches onFieldChange returning false.
        super(bindingComponent, root, 0
            , (TextView) bindings[5]
            , (ImageView) bindings[6]
            , (MaterialCardView) bindings[4]
            , (DfmImageButton) bindings[1]
            , (ImageView) bindings[8]
            , (TextView) bindings[9]
            , (ImageView) bindings[10]
            , (MaterialCardView) bindings[7]
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[2]
            , (RecyclerView) bindings[11]
            , (LinearLayout) bindings[3]
            );
        this.funFactsCategoryFragment.setTag(null);
        setRootTag(root);
        // This runs after every field is assigned, so the first rebind sees a fully built binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because there are no variables to track separately. Any
                // nonzero value means a rebind is pending.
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
        // The layout declares no variables, so nothing is stored and any id gets true back.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to push into the views, so clearing the flags is the whole binding
            // pass. After this, hasPendingBindings returns false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set, because field initializers run once super() returns. The
     * constructor's invalidateAll then replaces this value with 1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
