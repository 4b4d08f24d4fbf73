/*
 * Connects the views of the goals list layout to the fields of GoalsListBinding, and tracks
 * whether its one included layout must be rebound. That included layout is the item_drop_down
 * binding, held as categoryList. Two static tables tell mapBindings which array slot each view
 * fills, and the private constructor casts those slots into the superclass fields. invalidateAll,
 * the change callback and executeBindings share mDirtyFlags under the instance lock.
 * executeBindings clears those flags and rebinds only the included layout.
 */
package com.telrero.dailyfixme.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class GoalsListBindingImpl extends GoalsListBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized 11 to match the slot count given to mapBindings, so valid slots run from 0 to 10.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(11);
        // The item_drop_down layout is included inside the view in slot 1 (filterLayout), and its
        // binding is stored in slot 2.
        sIncludes.setIncludes(1, 
            new String[] {"item_drop_down"},
            new int[] {2},
            new int[] {com.telrero.dailyfixme.R.layout.item_drop_down});
        // Views found by id fill slots 3 to 10. For example, R.id.goals_recycler lands in slot 9,
        // which the constructor casts to the recycler field.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.telrero.dailyfixme.R.id.content_layout, 3);
        sViewsWithIds.put(com.telrero.dailyfixme.R.id.collapsible_appbar, 4);
        sViewsWithIds.put(com.telrero.dailyfixme.R.id.goals_fixed_header, 5);
        sViewsWithIds.put(com.telrero.dailyfixme.R.id.toolbar, 6);
        sViewsWithIds.put(com.telrero.dailyfixme.R.id.cancelButton, 7);
        sViewsWithIds.put(com.telrero.dailyfixme.R.id.coordinatorLayout, 8);
        sViewsWithIds.put(com.telrero.dailyfixme.R.id.goals_recycler, 9);
        sViewsWithIds.put(com.telrero.dailyfixme.R.id.emptyGoalText, 10);
    }

    public GoalsListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private GoalsListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields, where field 0 is categoryList. Casts follow
        // the superclass parameter order, not slot order; slot 0 is the root goalsList.
        super(bindingComponent, root, 1
            , (com.telrero.dailyfixme.widgets.DfmImageButton) bindings[7]
            , (com.telrero.dailyfixme.databinding.ItemDropDownBinding) bindings[2]
            , (com.google.android.material.appbar.AppBarLayout) bindings[4]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[3]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.RelativeLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.telrero.dailyfixme.widgets.TopFadingRecyclerView) bindings[9]
            , (com.telrero.dailyfixme.widgets.DfmToolbar) bindings[6]
            );
        // Registers the included binding as local field 0, so its changes reach onFieldChange and
        // it is rebound along with this one.
        setContainedBinding(this.categoryList);
        // Clears the tags on the views in slots 1 and 0, which have no entry in the id table.
        this.filterLayout.setTag(null);
        this.goalsList.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value of mDirtyFlags with 0x2 and schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any earlier bits are dropped; the included binding
                // is invalidated on its own just below.
                mDirtyFlags = 0x2L;
        }
        categoryList.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (categoryList.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner on, so the included layout observes with the same lifecycle.
        categoryList.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCategoryList((com.telrero.dailyfixme.databinding.ItemDropDownBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCategoryList(com.telrero.dailyfixme.databinding.ItemDropDownBinding CategoryList, int fieldId) {
        switch (fieldId) {
            // BR._all
            case 0: {
                // Any change to the included binding sets bit 0 and returns true, which lets the
                // caller request a rebind; other field ids are ignored.
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared before rebinding, so a change that arrives during the call
            // marks the binding dirty again.
            mDirtyFlags = 0;
        }
        executeBindingsOn(categoryList);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The value is not stored, and true is returned for any id.
        return true;
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll overwrites it with 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): categoryList
        flag 1 (0x2L): null
    flag mapping end*/
}
