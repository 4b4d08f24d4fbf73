/*
 * Fills the fifteen view fields of the create-account binding from an inflated tree and keeps the
 * minimal dirty-flag state that the data-binding runtime polls. The public constructor gathers
 * views into a sixteen-slot array. The private constructor casts each slot to its widget type in
 * the order the parent constructor expects, clears the root's tag and registers the binding on the
 * root. With no variables or observed fields, a rebind does nothing but reset the flag word.
 */
package com.telrero.dailyfixme.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telrero.dailyfixme.R;

public class FragmentCompanyCreateAccountBindingImpl extends FragmentCompanyCreateAccountBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers are indexes into the bindings array; slot 0 is reserved for the root
        // ConstraintLayout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_loading, 1);
        sViewsWithIds.put(R.id.button_back, 2);
        sViewsWithIds.put(R.id.img_company_logo, 3);
        sViewsWithIds.put(R.id.layout_create_account_inputs, 4);
        sViewsWithIds.put(R.id.text_create_account, 5);
        sViewsWithIds.put(R.id.input_email, 6);
        sViewsWithIds.put(R.id.text_invalid_email, 7);
        sViewsWithIds.put(R.id.input_password, 8);
        sViewsWithIds.put(R.id.toggle_password_visibility, 9);
        sViewsWithIds.put(R.id.text_invalid_password, 10);
        sViewsWithIds.put(R.id.input_re_password, 11);
        sViewsWithIds.put(R.id.toggle_re_password_visibility, 12);
        sViewsWithIds.put(R.id.text_invalid_re_password, 13);
        sViewsWithIds.put(R.id.button_continue, 14);
        sViewsWithIds.put(R.id.button_back_bottom, 15);
    }

    public FragmentCompanyCreateAccountBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentCompanyCreateAccountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the observed-field count. The arguments are positional: for example,
        // bindings[2] (button_back) goes to buttonBack and bindings[15] (button_back_bottom) goes
        // to buttonBackBottom, so reordering either list breaks the casts.
        super(bindingComponent, root, 0
            , (com.telrero.dailyfixme.widgets.DfmImageButton) bindings[2]
            , (com.telrero.dailyfixme.widgets.DfmSecondaryButton) bindings[15]
            , (com.telrero.dailyfixme.widgets.DfmRegularButton) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[3]
            , (com.telrero.dailyfixme.widgets.ValidatedTextInput) bindings[6]
            , (com.telrero.dailyfixme.widgets.ValidatedTextInput) bindings[8]
            , (com.telrero.dailyfixme.widgets.ValidatedTextInput) bindings[11]
            , (android.widget.LinearLayout) bindings[4]
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[12]
            );
        this.fragmentCompanyCreateAccount.setTag(null);
        // Tags the root with this binding, so a later bind on the same view can find it instead of
        // building a new one.
        setRootTag(root);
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
