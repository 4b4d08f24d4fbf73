/*
 * Connects the views of the company account-created layout to typed fields and runs the
 * data-binding lifecycle for a layout that has no expressions to evaluate. The public constructor
 * collects the views by id into an array. The private constructor casts each slot and hands it to
 * the parent, then marks the binding dirty. Dirty state lives in a single flag word guarded by the
 * instance lock, and executeBindings only clears it.
 */
package com.telrero.dailyfixme.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telrero.dailyfixme.R;

public class FragmentCompanyAccountCreatedBindingImpl extends FragmentCompanyAccountCreatedBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 is kept for the root, so the
        // seven ids fill slots 1 to 7.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.img_company_logo, 1);
        sViewsWithIds.put(R.id.layout_welcome_text, 2);
        sViewsWithIds.put(R.id.text_account_created, 3);
        sViewsWithIds.put(R.id.text_created_message, 4);
        sViewsWithIds.put(R.id.text_your_access_code, 5);
        sViewsWithIds.put(R.id.text_access_code, 6);
        sViewsWithIds.put(R.id.button_continue, 7);
    }

    public FragmentCompanyAccountCreatedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 8 covers the root plus the seven mapped views; for example, button_continue
        // lands in bindings[7] and is cast to DfmRegularButton below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentCompanyAccountCreatedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.telrero.dailyfixme.widgets.DfmRegularButton) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.fragmentCompanyAccountCreated.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones starting value with 1 and schedules a first rebind, so
        // hasPendingBindings reports true until executeBindings runs.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
