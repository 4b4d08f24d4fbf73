/*
 * Builds the concrete binding for include_habit_header. It walks the inflated tree once into a
 * seventeen-slot array: slot 0 is the root ConstraintLayout, and slots 1 to 16 are found through
 * the sViewsWithIds map. Each slot is cast and passed to the parent constructor. The layout
 * declares no variables and no observable fields, so the dirty-flag cycle has nothing to apply.
 * invalidateAll sets a single bit and schedules a rebind, executeBindings clears the flags, and
 * hasPendingBindings reports whether they are still set.
 */
package com.telrero.dailyfixme.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telrero.dailyfixme.R;

public class IncludeHabitHeaderBindingImpl extends IncludeHabitHeaderBinding {

    /**
     * Null because the layout contains no nested include tags, so mapBindings fills no slots for
     * child bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, so these
     * ids use slots 1 to 16.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.uploadImage, 1);
        sViewsWithIds.put(R.id.innerCardView, 2);
        sViewsWithIds.put(R.id.imgCardView, 3);
        sViewsWithIds.put(R.id.habitImage, 4);
        sViewsWithIds.put(R.id.loading_indicator, 5);
        sViewsWithIds.put(R.id.startContainer, 6);
        sViewsWithIds.put(R.id.start_title, 7);
        sViewsWithIds.put(R.id.start_habit, 8);
        sViewsWithIds.put(R.id.checkinContainer, 9);
        sViewsWithIds.put(R.id.checkInCardView, 10);
        sViewsWithIds.put(R.id.checkin, 11);
        sViewsWithIds.put(R.id.cancel_checkin_card_view, 12);
        sViewsWithIds.put(R.id.cancelCheckin, 13);
        sViewsWithIds.put(R.id.pauseContainer, 14);
        sViewsWithIds.put(R.id.resumeTitle, 15);
        sViewsWithIds.put(R.id.resume, 16);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public IncludeHabitHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 17 equals one root slot plus the sixteen mapped ids. A view added to the map needs
        // this count raised, or its slot falls outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private IncludeHabitHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because nothing observable is tracked. The slots follow the
        // parent's parameter order, so bindings[13] becomes cancelCheckin because
        // R.id.cancelCheckin was put at 13.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[13]
            , (com.google.android.material.card.MaterialCardView) bindings[12]
            , (com.google.android.material.card.MaterialCardView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.ImageView) bindings[4]
            , (com.google.android.material.card.MaterialCardView) bindings[3]
            , (com.google.android.material.card.MaterialCardView) bindings[2]
            , (android.widget.ProgressBar) bindings[5]
            , (android.widget.LinearLayout) bindings[14]
            , (com.telrero.dailyfixme.widgets.DfmRegularButton) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.LinearLayout) bindings[6]
            , (com.telrero.dailyfixme.widgets.DfmRegularButton) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (com.google.android.material.card.MaterialCardView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag once the root has been captured into its slot.
        this.mboundView0.setTag(null);
        // Records this binding on the root view, so a later bind call on that view can return this
        // instance.
        setRootTag(root);
        // Marks the binding dirty right away, so the first frame runs executeBindings once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags, which this method, hasPendingBindings and executeBindings
        // all touch. 0x1 is the only flag because the layout has no variables.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction or invalidateAll until executeBindings resets the flags
            // to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports every variable as set even though nothing is stored, because this layout
        // declares no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only resets the flags, which start as all ones. This makes hasPendingBindings return
        // false after the first pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
