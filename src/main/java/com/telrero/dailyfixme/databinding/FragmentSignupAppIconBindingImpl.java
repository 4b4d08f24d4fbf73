/*
 * Finds the root ConstraintLayout and seven id-tagged views in one pass and passes them all to the
 * base class: two LinearLayouts, two DfmSecondaryButtons, a ProgressBar, a RecyclerView and a
 * TextView. No separate root field is kept: slot 0 goes straight to the base, which exposes it as
 * fragmentSignupAppIcon. invalidateAll at the end of construction schedules a pass, and
 * executeBindings only clears the dirty bit.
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
public class FragmentSignupAppIconBindingImpl extends FragmentSignupAppIconBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root, found by its layout tag; every other view is found by its id.
        sViewsWithIds = new android.util.SparseIntArray();
        // The highest slot is 7, so the constructor asks mapBindings for 8 entries, with slot 0
        // being the root.
        sViewsWithIds.put(R.id.text_layout, 1);
        sViewsWithIds.put(R.id.text_main_heading, 2);
        sViewsWithIds.put(R.id.recycler_business_icons, 3);
        sViewsWithIds.put(R.id.button_group, 4);
        sViewsWithIds.put(R.id.continue_button, 5);
        sViewsWithIds.put(R.id.skip_button, 6);
        sViewsWithIds.put(R.id.loading_indicator, 7);
    }
    // dirty flag
    private long mDirtyFlags = -1L;

    public FragmentSignupAppIconBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentSignupAppIconBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order: slot 0, the
        // root, goes third. The leading 0 means there are no observable fields, so onFieldChange
        // has nothing to handle.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[4]
            , (com.telrero.dailyfixme.widgets.DfmSecondaryButton) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ProgressBar) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.telrero.dailyfixme.widgets.DfmSecondaryButton) bindings[6]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the root's layout tag that mapBindings matched for slot 0; setRootTag then
        // attaches this binding to it.
        this.fragmentSignupAppIcon.setTag(null);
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
            // Returns true until the first executeBindings, because the constructor leaves the
            // flag at 0x1.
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
            mDirtyFlags = 0;
        }
        // batch finished
    }
}
