/*
 * Binds the habits_list layout and wires its one included layout, the category dropdown, as a
 * child binding. Static tables map each id, and the include inside slot 1, to a slot in the
 * 11-entry array that mapBindings fills. The constructor casts the slots into the superclass
 * fields and registers the child. mDirtyFlags keeps two bits: 0x1 is set when the child reports a
 * change, and 0x2 is set by invalidateAll. invalidateAll, hasPendingBindings, setLifecycleOwner
 * and executeBindings each also act on categoryList, so parent and child stay in step.
 */
package com.telrero.dailyfixme.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telrero.dailyfixme.R;

public class HabitsListBindingImpl extends HabitsListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eleven slots, the same count that is passed to mapBindings at 234.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        // The view in slot 1, filterLayout, contains an include of item_drop_down tagged
        // "item_drop_down", and its child binding is stored in slot 2.
        sIncludes.setIncludes(1, 
            new String[] {"item_drop_down"},
            new int[] {2},
            new int[] {R.layout.item_drop_down});
        // Views with ids take slots 3 to 10, after the root (0), the filter layout (1) and the
        // include (2).
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.content_layout, 3);
        sViewsWithIds.put(R.id.collapsible_appbar, 4);
        sViewsWithIds.put(R.id.goals_fixed_header, 5);
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.cancelButton, 7);
        sViewsWithIds.put(R.id.coordinatorLayout, 8);
        sViewsWithIds.put(R.id.habits_recycler, 9);
        sViewsWithIds.put(R.id.emptyHabitsText, 10);
    }

    public HabitsListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private HabitsListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: field 0 is categoryList, matching case 0 in onFieldChange.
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
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (com.telrero.dailyfixme.widgets.DfmToolbar) bindings[6]
            );
        // filterLayout and the root (habitsList) are the two views found by tag rather than by id,
        // so their tags are cleared once mapping is done.
        this.filterLayout.setTag(null);
        // Registers categoryList as a child, so its rebind requests go through this binding.
        setContainedBinding(this.categoryList);
        this.habitsList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x2, the whole-layout bit, which drops any 0x1 left by the child; any
                // non-zero value still counts as pending.
                mDirtyFlags = 0x2L;
        }
        // The child is invalidated too, or the included views would keep their old values after a
        // full rebind.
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
        // A clean parent still reports pending work while the child is dirty.
        if (categoryList.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner, so the included binding observes under the same lifecycle as this
        // one.
        categoryList.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only field 0 exists; any other id falls through to false.
        switch (localFieldId) {
            case 0 :
                return onChangeCategoryList((com.telrero.dailyfixme.databinding.ItemDropDownBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCategoryList(com.telrero.dailyfixme.databinding.ItemDropDownBinding CategoryList, int fieldId) {
        // Only a whole-object change (field id 0) sets bit 0x1 and returns true; any other field
        // id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the child runs, so a change raised during the child's pass
            // marks the parent dirty again.
            mDirtyFlags = 0;
        }
        // Runs the child's pending bindings inline, so one pass updates both layouts.
        executeBindingsOn(categoryList);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): categoryList
        flag 1 (0x2L): null
    */
}
