/*
 * Fills in the select-new-admin binding by mapping the inflated view tree into eight slots and
 * passing the typed entries to the abstract parent. The static tables tell mapBindings where the
 * loading include sits and which slot each id'd view takes. One long of dirty flags tracks pending
 * work: invalidateAll and the nested binding's change callback set bits, executeBindings clears
 * them, always under the object's lock. The nested loading binding is invalidated, checked for
 * pending work, given the lifecycle owner and executed together with this one. The layout declares
 * no variables, so setVariable stores nothing.
 */
package com.telrero.dailyfixme.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentChatSelectNewAdminBindingImpl extends FragmentChatSelectNewAdminBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eight slots: 0 is the root LinearLayout, 1 the FrameLayout holding the include, 2 the
        // included loading binding, and 3 to 7 the views listed below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        // The include inside slot 1's view is layout_generic_loading_retry, and its binding is
        // placed in slot 2.
        sIncludes.setIncludes(1, 
            new String[] {"layout_generic_loading_retry"},
            new int[] {2},
            new int[] {com.telrero.dailyfixme.R.layout.layout_generic_loading_retry});
        // Each id is pinned to a slot; these indices must match the casts in the private
        // constructor, or a view is cast to the wrong type.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.telrero.dailyfixme.R.id.header_layout, 3);
        sViewsWithIds.put(com.telrero.dailyfixme.R.id.toolbar_header, 4);
        sViewsWithIds.put(com.telrero.dailyfixme.R.id.button_select, 5);
        sViewsWithIds.put(com.telrero.dailyfixme.R.id.recycler_people, 6);
        sViewsWithIds.put(com.telrero.dailyfixme.R.id.layout_no_users_for_admin, 7);
    }
    /**
     * Starts with every bit set, so the instance reports pending work until invalidateAll in the
     * constructor replaces the value with 0x2.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.FrameLayout mboundView1;

    public FragmentChatSelectNewAdminBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root once and fills an eight-entry array, using
        // the include and id tables above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentChatSelectNewAdminBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 1 because exactly one field is observed: the included loading
        // binding, handled as local field id 0 in onFieldChange.
        super(bindingComponent, root, 1
            , (com.telrero.dailyfixme.widgets.DfmImageButton) bindings[5]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[3]
            , (com.telrero.dailyfixme.databinding.LayoutGenericLoadingRetryBinding) bindings[2]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (com.telrero.dailyfixme.widgets.DfmToolbar) bindings[4]
            );
        this.fragmentChatSelectNewAdmin.setTag(null);
        // Registers the included binding as a child of this one, so its changes are reported
        // through onFieldChange.
        setContainedBinding(this.layoutLoading);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Marks everything dirty and requests the first bind pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is separate from the 0x1 bit set by onChangeLayoutLoading;
                // hasPendingBindings only tests for a nonzero value.
                mDirtyFlags = 0x2L;
        }
        // The child is invalidated too, so a full rebind covers the included layout's views as
        // well.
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
        // Pending work queued only in the included binding still counts, even when this binding's
        // own flags are clear.
        if (layoutLoading.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the same owner so the included binding observes with the same lifecycle as this
        // one.
        layoutLoading.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only local field 0, the loading binding, is observed; any other id reports no
                // change.
                return onChangeLayoutLoading((com.telrero.dailyfixme.databinding.LayoutGenericLoadingRetryBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutLoading(com.telrero.dailyfixme.databinding.LayoutGenericLoadingRetryBinding LayoutLoading, int fieldId) {
        switch (fieldId) {
            // Only property id 0 sets bit 0x1 and returns true; other property ids are ignored and
            // return false.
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
            // The flags are cleared before the child runs, so a change that arrives during the
            // pass sets a bit again and leaves work pending.
            mDirtyFlags = 0;
        }
        executeBindingsOn(layoutLoading);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every id without storing anything, because no variable exists to
        // receive the value.
        return true;
    }
}
