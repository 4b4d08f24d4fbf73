/*
 * Applies the priority item's two inputs to its views: the main-checklist flag picks the
 * horizontal padding of the priority text, and the priority string goes to applyPriorityColors.
 * Each setter sets one bit in mDirtyFlags and requests a rebind. executeBindings later takes and
 * clears those bits under the object's lock and updates only the views whose inputs changed. The
 * constructor locates the two views by their binding tags and forces a full first pass through
 * invalidateAll.
 */
package com.telrero.dailyfixme.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telrero.dailyfixme.R;

public class ChecklistTaskItemPriorityBindingImpl extends ChecklistTaskItemPriorityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts and no id-only views, so both bound views are found
        // through their binding tags.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ChecklistTaskItemPriorityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a two-slot array: slot 0 is the root LinearLayout and slot 1 is the
        // priority text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ChecklistTaskItemPriorityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The binding tags are only needed for mapping, so they are cleared; setRootTag then
        // records this binding on the root view.
        this.mboundView0.setTag(null);
        this.textTaskPriority.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first pass applies padding and colors even if no setter
        // is ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-rebind bit, and both masks in executeBindings (0x5 and 0x6)
                // include it, so both views are refreshed.
                mDirtyFlags = 0x4L;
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
        // Ids this layout does not declare return false and change nothing; a value of the wrong
        // type fails the cast.
        if (17 == variableId) {
            setIsMainChecklistView((Boolean) variable);
        }
        else if (27 == variableId) {
            setPriority((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsMainChecklistView(@Nullable Boolean IsMainChecklistView) {
        this.mIsMainChecklistView = IsMainChecklistView;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners are notified first, and the views change only later, when executeBindings
        // runs.
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Override
    public void setPriority(@Nullable String Priority) {
        this.mPriority = Priority;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count is 0), so there is never a
        // field change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying the flags and zeroing them under the lock means a setter that runs during
            // this pass sets its bit again and triggers another pass, so the change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isMainChecklistView = mIsMainChecklistView;
        java.lang.String priority = mPriority;
        long paddingValue = 0;
        float paddingRes = 0f;
        // 0x5 is the main-checklist bit plus the full-rebind bit, so padding is recomputed only
        // when that flag changed or on a full pass.
        if ((dirtyFlags & 0x5L) != 0) {

            paddingValue = androidx.databinding.ViewDataBinding.safeUnbox(isMainChecklistView) ? (long) 16 : (long) 8;
            if ((dirtyFlags & 0x5L) != 0) {
                dirtyFlags |= paddingValue;
            }


                // safeUnbox reads null as false, so a null flag gets padding_normal and only true
                // gets padding_regular.
                if (androidx.databinding.ViewDataBinding.safeUnbox(isMainChecklistView)) {
                    paddingRes = this.textTaskPriority.getResources().getDimension(R.dimen.padding_regular);
                } else {
                    paddingRes = this.textTaskPriority.getResources().getDimension(R.dimen.padding_normal);
                }
        }

        if ((dirtyFlags & 0x5L) != 0) {
            // Start and end take the same dimension, which gives symmetric horizontal padding.
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.textTaskPriority, paddingRes);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(this.textTaskPriority, paddingRes);
        }
        // 0x6 is the priority bit plus the full-rebind bit; a null priority is still passed to
        // applyPriorityColors.
        if ((dirtyFlags & 0x6L) != 0) {
            com.telrero.dailyfixme.scenes.checklists.ChecklistBindingAdaptersKt.applyPriorityColors(this.textTaskPriority, priority);
        }
    }
    // dirty flag: 0x1 isMainChecklistView, 0x2 priority, 0x4 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
