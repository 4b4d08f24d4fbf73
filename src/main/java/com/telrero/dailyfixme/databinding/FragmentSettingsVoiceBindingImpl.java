/*
 * Concrete binding for fragment_settings_voice. The layout embeds layout_generic_loading_retry
 * inside the ConstraintLayout in slot 1, and the library places that include's binding in slot 2.
 * The included binding is registered as a contained binding, and its changes are handled as local
 * field 0, which sets dirty bit 0x1. invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings each pass through to it, so the two bindings stay in step.
 */
package com.telrero.dailyfixme.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telrero.dailyfixme.R;

public class FragmentSettingsVoiceBindingImpl extends FragmentSettingsVoiceBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Twelve slots: root at 0, the include's container at 1, the included binding at 2, and
        // the nine id-mapped views at 3 to 11.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        // The view in slot 1 contains an include of layout_generic_loading_retry, and the binding
        // for that include is stored in slot 2.
        sIncludes.setIncludes(1, 
            new String[] {"layout_generic_loading_retry"},
            new int[] {2},
            new int[] {com.telrero.dailyfixme.R.layout.layout_generic_loading_retry});
        sViewsWithIds = new android.util.SparseIntArray();
        // Id slots start at 3 because slots 0 to 2 are already taken by the root, the container
        // and the include.
        sViewsWithIds.put(R.id.header_layout, 3);
        sViewsWithIds.put(R.id.toolbar_header, 4);
        sViewsWithIds.put(R.id.button_back, 5);
        sViewsWithIds.put(R.id.text_spotlight_view_title, 6);
        sViewsWithIds.put(R.id.text_spotlight_view_message, 7);
        sViewsWithIds.put(R.id.recycler_voices, 8);
        sViewsWithIds.put(R.id.layout_open_settings, 9);
        sViewsWithIds.put(R.id.header_underline_bottom, 10);
        sViewsWithIds.put(R.id.button_open_device_settings, 11);
    }
    /**
     * The ConstraintLayout in slot 1 that wraps the include. It has no public field, so it is held
     * here only to clear its tag.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public FragmentSettingsVoiceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentSettingsVoiceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves local field 0 for layoutLoading, which onFieldChange
        // handles below.
        super(bindingComponent, root, 1
            , (com.telrero.dailyfixme.widgets.DfmImageButton) bindings[5]
            , (com.telrero.dailyfixme.widgets.DfmSecondaryButton) bindings[11]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[3]
            , (android.view.View) bindings[10]
            , (com.telrero.dailyfixme.databinding.LayoutGenericLoadingRetryBinding) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (com.telrero.dailyfixme.widgets.DfmToolbar) bindings[4]
            );
        this.fragmentSettingsVoice.setTag(null);
        // Registers layoutLoading as a child of this binding before the first invalidateAll runs.
        setContainedBinding(this.layoutLoading);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is flag 1 in the mapping below, not the layoutLoading bit. The child is
                // invalidated separately on the next line.
                mDirtyFlags = 0x2L;
        }
        layoutLoading.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either this binding or the included one counts, so a caller waiting on
        // this binding also waits on the loading layout.
        if (layoutLoading.hasPendingBindings()) {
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
        // The included binding is a separate object and does not inherit the owner, so it gets the
        // same owner here.
        layoutLoading.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is layoutLoading, as in the flag mapping. Any other id returns false and
        // marks nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutLoading((com.telrero.dailyfixme.databinding.LayoutGenericLoadingRetryBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutLoading(com.telrero.dailyfixme.databinding.LayoutGenericLoadingRetryBinding LayoutLoading, int fieldId) {
        // Field id 0 stands for any property of the included binding. It sets bit 0x1 and returns
        // true, which tells the base class to request a rebind.
        switch (fieldId) {
            // any property of the included binding changed
            case 0: {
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
            mDirtyFlags = 0;
        }
        // Runs the included binding's pending work inside this pass, so a single rebind of the
        // parent also covers the loading layout.
        executeBindingsOn(layoutLoading);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutLoading
        flag 1 (0x2L): null
    flag mapping end*/
}
