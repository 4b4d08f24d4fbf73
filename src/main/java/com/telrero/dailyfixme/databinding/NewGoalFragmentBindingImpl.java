/*
 * Connects the views of the new-goal layout to the typed fields of NewGoalFragmentBinding. A
 * static table gives each of 24 view ids a slot from 1 to 24, mapBindings collects the views from
 * the root into a 25-slot array, and the private constructor casts each slot into the superclass
 * constructor. No variables or observable fields are bound, so mDirtyFlags only records whether a
 * rebind is pending: invalidateAll sets it and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reads it, each under the object's lock.
 */
package com.telrero.dailyfixme.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telrero.dailyfixme.R;

public class NewGoalFragmentBindingImpl extends NewGoalFragmentBinding {

    /**
     * The layout has no included layouts, so mapBindings receives null for this argument.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is not listed because the root view takes it; that is why the listed slots start
        // at 1 and the array size passed below is 25.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.content_layout, 1);
        sViewsWithIds.put(R.id.collapsibleAppBar, 2);
        sViewsWithIds.put(R.id.ng_fixed_header, 3);
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.cancelButton, 5);
        sViewsWithIds.put(R.id.nestedScrollView, 6);
        sViewsWithIds.put(R.id.contentView, 7);
        sViewsWithIds.put(R.id.preset_title, 8);
        sViewsWithIds.put(R.id.preset_description, 9);
        sViewsWithIds.put(R.id.title, 10);
        sViewsWithIds.put(R.id.titleCardView, 11);
        sViewsWithIds.put(R.id.titleInput, 12);
        sViewsWithIds.put(R.id.description, 13);
        sViewsWithIds.put(R.id.descriptionCardView, 14);
        sViewsWithIds.put(R.id.bodyInput, 15);
        sViewsWithIds.put(R.id.rewardCardView, 16);
        sViewsWithIds.put(R.id.rewardInput, 17);
        sViewsWithIds.put(R.id.startDateContainer, 18);
        sViewsWithIds.put(R.id.startCardView, 19);
        sViewsWithIds.put(R.id.startDateInput, 20);
        sViewsWithIds.put(R.id.finishDateContainer, 21);
        sViewsWithIds.put(R.id.finCardView, 22);
        sViewsWithIds.put(R.id.finishDateInput, 23);
        sViewsWithIds.put(R.id.saveButton, 24);
    }

    public NewGoalFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and stores each view whose id appears in
        // sViewsWithIds at its mapped slot, so adding an id to the table also means raising 25.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private NewGoalFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass parameter order, not slot order. For example,
        // R.id.toolbar maps to slot 4, so bindings[4] is cast to DfmToolbar and passed last. A
        // wrong slot or type gives a ClassCastException or a field pointing at another view.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[15]
            , (com.telrero.dailyfixme.widgets.DfmImageButton) bindings[5]
            , (com.google.android.material.appbar.AppBarLayout) bindings[2]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[13]
            , (com.google.android.material.card.MaterialCardView) bindings[14]
            , (com.google.android.material.card.MaterialCardView) bindings[22]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.EditText) bindings[23]
            , (androidx.core.widget.NestedScrollView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (com.google.android.material.card.MaterialCardView) bindings[16]
            , (android.widget.EditText) bindings[17]
            , (com.telrero.dailyfixme.widgets.DfmRegularButton) bindings[24]
            , (com.google.android.material.card.MaterialCardView) bindings[19]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.EditText) bindings[20]
            , (android.widget.TextView) bindings[10]
            , (com.google.android.material.card.MaterialCardView) bindings[11]
            , (android.widget.EditText) bindings[12]
            , (com.telrero.dailyfixme.widgets.DfmToolbar) bindings[4]
            );
        // Clears the tag that marked the root during mapping, then setRootTag records this binding
        // on the root view so it can be looked up from that view.
        this.newGoalFragment.setTag(null);
        setRootTag(root);
        // Starts dirty so that the first executeBindings pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because there are no variables to track separately; the lock
                // keeps this write from interleaving with the clear in executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from invalidateAll until the next executeBindings resets the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so every id is accepted and reported as set, and the
        // value is discarded.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero local fields were passed to the superclass, so no observed field can report a
        // change here.
        return false;
    }

    @Override
    protected void executeBindings() {
        // There are no expressions to write into the views; resetting the flag is the only effect,
        // and it is what turns hasPendingBindings false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
}
