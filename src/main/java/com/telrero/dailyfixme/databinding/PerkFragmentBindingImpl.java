/*
 * Implements the perk list binding and owns three nested IncludePerkCellBinding objects, passing
 * its binding lifecycle on to each of them. The static tables tell mapBindings where the included
 * cells and the id'd views go in a 21-slot array. The private constructor casts those slots into
 * the parent's fields and links each nested binding to this one. mDirtyFlags, guarded by this
 * object's lock, records pending work. invalidateAll sets it and invalidates the children, and
 * hasPendingBindings checks it and then each child. executeBindings clears it and runs each
 * child's bindings. No variables are stored.
 */
package com.telrero.dailyfixme.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telrero.dailyfixme.BR;
import com.telrero.dailyfixme.R;

public class PerkFragmentBindingImpl extends PerkFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 21 matches the slot count given to mapBindings. Each setIncludes call says that the
        // view in slot 1, 2 or 3 holds one include_perk_cell, whose binding goes to slot 4, 5 or 6
        // respectively. So meAppPerk goes to 4, businessOwnerPerk to 5 and giftedAppPerk to 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(21);
        sIncludes.setIncludes(1, 
            new String[] {"include_perk_cell"},
            new int[] {4},
            new int[] {R.layout.include_perk_cell});
        sIncludes.setIncludes(2, 
            new String[] {"include_perk_cell"},
            new int[] {5},
            new int[] {R.layout.include_perk_cell});
        sIncludes.setIncludes(3, 
            new String[] {"include_perk_cell"},
            new int[] {6},
            new int[] {R.layout.include_perk_cell});
        // Id'd views use slots 7 to 20. Slot 0 is the root and slots 1 to 6 are the containers and
        // their includes, so a new id entry must start at 21 and the array size must grow with it.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.content_layout, 7);
        sViewsWithIds.put(R.id.collapsible_appbar, 8);
        sViewsWithIds.put(R.id.polls_fixed_header, 9);
        sViewsWithIds.put(R.id.toolbar, 10);
        sViewsWithIds.put(R.id.perksScrollView, 11);
        sViewsWithIds.put(R.id.perks_body_layout, 12);
        sViewsWithIds.put(R.id.empty_perks, 13);
        sViewsWithIds.put(R.id.empty_perks_lottie, 14);
        sViewsWithIds.put(R.id.perk_title, 15);
        sViewsWithIds.put(R.id.perk_desc, 16);
        sViewsWithIds.put(R.id.perk_sub_desc, 17);
        sViewsWithIds.put(R.id.loading, 18);
        sViewsWithIds.put(R.id.retryLayout, 19);
        sViewsWithIds.put(R.id.retry_button, 20);
    }

    public PerkFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private PerkFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 3 reserves local ids 0 to 2, the ones onFieldChange handles for
        // the nested bindings. The include casts follow the slots above: includeMeAppPerk reads 4,
        // includebusinessOwnerPerk 5 and includeGiftedAppPerk 6.
        super(bindingComponent, root, 3
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[2]
            , (com.google.android.material.appbar.AppBarLayout) bindings[8]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (com.airbnb.lottie.LottieAnimationView) bindings[14]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[3]
            , (com.telrero.dailyfixme.databinding.IncludePerkCellBinding) bindings[6]
            , (com.telrero.dailyfixme.databinding.IncludePerkCellBinding) bindings[4]
            , (com.telrero.dailyfixme.databinding.IncludePerkCellBinding) bindings[5]
            , (android.widget.LinearLayout) bindings[18]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[1]
            , (android.widget.TextView) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.core.widget.NestedScrollView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (com.telrero.dailyfixme.widgets.DfmButton) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (com.telrero.dailyfixme.widgets.DfmToolbar) bindings[10]
            );
        // The root and the three containers have no entry in sViewsWithIds, and each has its tag
        // cleared once mapped.
        this.businessOwnerPerk.setTag(null);
        this.giftedAppPerk.setTag(null);
        // Marks this binding as the container of each nested cell binding.
        setContainedBinding(this.includeGiftedAppPerk);
        setContainedBinding(this.includeMeAppPerk);
        setContainedBinding(this.includebusinessOwnerPerk);
        this.meAppPerk.setTag(null);
        this.perkFragment.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is flag 3, the full-rebind marker. It does not touch the children's flags,
                // which is why each child is invalidated separately below.
                mDirtyFlags = 0x8L;
        }
        includeMeAppPerk.invalidateAll();
        includebusinessOwnerPerk.invalidateAll();
        includeGiftedAppPerk.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks its own flags first, then each child in turn, and returns at the first pending
        // one. For example, a clean parent with a dirty gifted cell still reports true.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeMeAppPerk.hasPendingBindings()) {
            return true;
        }
        if (includebusinessOwnerPerk.hasPendingBindings()) {
            return true;
        }
        if (includeGiftedAppPerk.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The nested bindings receive the same owner as this one.
        super.setLifecycleOwner(lifecycleOwner);
        includeMeAppPerk.setLifecycleOwner(lifecycleOwner);
        includebusinessOwnerPerk.setLifecycleOwner(lifecycleOwner);
        includeGiftedAppPerk.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist. Any id reports true and nothing is kept.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids are numbered differently from the include slots: 0 is the me cell, 1 the
        // gifted cell and 2 the business-owner cell. Any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeMeAppPerk((com.telrero.dailyfixme.databinding.IncludePerkCellBinding) object, fieldId);
            case 1 :
                return onChangeIncludeGiftedAppPerk((com.telrero.dailyfixme.databinding.IncludePerkCellBinding) object, fieldId);
            case 2 :
                return onChangeIncludebusinessOwnerPerk((com.telrero.dailyfixme.databinding.IncludePerkCellBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeMeAppPerk(com.telrero.dailyfixme.databinding.IncludePerkCellBinding IncludeMeAppPerk, int fieldId) {
        // Only a whole-object change, BR._all, sets bit 0x1 and returns true. A change to any
        // single field id is ignored and returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeGiftedAppPerk(com.telrero.dailyfixme.databinding.IncludePerkCellBinding IncludeGiftedAppPerk, int fieldId) {
        // Same rule as the me cell, recorded in bit 0x2.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludebusinessOwnerPerk(com.telrero.dailyfixme.databinding.IncludePerkCellBinding IncludebusinessOwnerPerk, int fieldId) {
        // Same rule again, recorded in bit 0x4.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the children run. Each nested binding is then executed in
            // the order me, business-owner, gifted.
            mDirtyFlags = 0;
        }
        executeBindingsOn(includeMeAppPerk);
        executeBindingsOn(includebusinessOwnerPerk);
        executeBindingsOn(includeGiftedAppPerk);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeMeAppPerk
        flag 1 (0x2L): includeGiftedAppPerk
        flag 2 (0x4L): includebusinessOwnerPerk
        flag 3 (0x8L): null
    flag mapping end*/
}
