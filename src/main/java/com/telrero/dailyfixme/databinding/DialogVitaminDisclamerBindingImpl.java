/*
 * Concrete binding for the disclaimer dialog that finds its views once, at construction, and has
 * no variables or expressions to evaluate. mapBindings walks the root view and fills an array by
 * the slot numbers in sViewsWithIds, and the private constructor casts each slot into the parent's
 * fields. After that, a rebind does nothing but clear mDirtyFlags.
 */
package com.telrero.dailyfixme.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telrero.dailyfixme.R;

public class DialogVitaminDisclamerBindingImpl extends DialogVitaminDisclamerBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the tagged root, so the ids start at 1 and mapBindings gets an array of 8: the
        // root plus seven ids. For example, R.id.agreementSwitch maps to 5, so bindings[5] becomes
        // agreementSwitch.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.app_logo, 1);
        sViewsWithIds.put(R.id.nutrient_dialog_title, 2);
        sViewsWithIds.put(R.id.nutrient_dialog_desc, 3);
        sViewsWithIds.put(R.id.terms, 4);
        sViewsWithIds.put(R.id.agreementSwitch, 5);
        sViewsWithIds.put(R.id.continueBtn, 6);
        sViewsWithIds.put(R.id.cancelBtn, 7);
    }
    /**
     * Starts with every bit set, so hasPendingBindings is already true before the constructor
     * calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public DialogVitaminDisclamerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private DialogVitaminDisclamerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.SwitchCompat) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (com.google.android.material.button.MaterialButton) bindings[7]
            , (com.google.android.material.button.MaterialButton) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the lookup tag on the root once it has been found. setRootTag then records this
        // binding on the root so that later lookups return it.
        this.fragmentCustomDialog.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // mDirtyFlags is read and written only under the instance lock. requestRebind runs outside
        // it and schedules executeBindings, which clears the flag again.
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

    /**
     * Stores nothing for any id or value and always reports true.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * With a local field count of 0, nothing observable is registered, so every change report
     * returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
