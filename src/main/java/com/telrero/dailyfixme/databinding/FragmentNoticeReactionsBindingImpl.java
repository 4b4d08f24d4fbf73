/*
 * Finds the notice reactions screen's views in one pass and keeps the included loading and retry
 * binding in sync with this one. mapBindings fills a 9-slot array using the tables at the end. The
 * private constructor passes slot 0 and slots 2 to 8 to the superclass, and keeps slot 1 as a
 * private FrameLayout holding the include. State lives in two dirty bits, 0x1 for a full change
 * reported by the include and 0x2 for this binding itself. Invalidation, pending-work checks, the
 * lifecycle owner and binding passes are each forwarded to layoutLoading.
 */
package com.telrero.dailyfixme.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.telrero.dailyfixme.BR;
import com.telrero.dailyfixme.R;

public class FragmentNoticeReactionsBindingImpl extends FragmentNoticeReactionsBinding {

    /**
     * Slot 1, the container of the include. It has no id entry in sViewsWithIds, so it is found by
     * tag, and it is kept here so that tag can be cleared.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView1;

    public FragmentNoticeReactionsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentNoticeReactionsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 matches the single id, 0, handled in onFieldChange.
        super(bindingComponent, root, 1
            , (com.telrero.dailyfixme.widgets.DfmImageButton) bindings[5]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[6]
            , (com.telrero.dailyfixme.databinding.LayoutGenericLoadingRetryBinding) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (com.telrero.dailyfixme.widgets.DfmToolbar) bindings[4]
            );
        this.fragmentNoticeReactions.setTag(null);
        setContainedBinding(this.layoutLoading);
        // Slot 1 is not a superclass field, so it is read from the array here, after super has
        // stored the others.
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the self bit 0x2 and invalidates layoutLoading, so the next pass
                // rebinds the include as well.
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
        if (layoutLoading.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        layoutLoading.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Id 0 is layoutLoading. Only a BR._all change from it sets bit 0x1 and asks for a rebind;
        // other field ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutLoading((com.telrero.dailyfixme.databinding.LayoutGenericLoadingRetryBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutLoading(com.telrero.dailyfixme.databinding.LayoutGenericLoadingRetryBinding LayoutLoading, int fieldId) {
        switch (fieldId) {
            case BR._all: {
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
            // The flags are cleared before the include is bound, so a change during that call sets
            // its bit again and stays pending.
            mDirtyFlags = 0;
        }
        executeBindingsOn(layoutLoading);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutLoading
        flag 1 (0x2L): null
    flag mapping end*/
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The include inside slot 1 (mboundView1) becomes the binding in slot 2, which the
        // constructor casts to LayoutGenericLoadingRetryBinding.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(1, 
            new String[] {"layout_generic_loading_retry"},
            new int[] {2},
            new int[] {R.layout.layout_generic_loading_retry});
        // The id-to-slot table covers slots 3 to 8. For example, R.id.recycler_people maps to slot
        // 8, which is passed to the superclass as recyclerPeople.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.header_layout, 3);
        sViewsWithIds.put(R.id.toolbar_header, 4);
        sViewsWithIds.put(R.id.button_close, 5);
        sViewsWithIds.put(R.id.layout_content, 6);
        sViewsWithIds.put(R.id.recycler_reactions_summary, 7);
        sViewsWithIds.put(R.id.recycler_people, 8);
    }
}
