/*
 * One pass over the tree finds the root LinearLayout and seven id-tagged views (two
 * MaterialCardViews, an ImageView and four TextViews) and passes them to the base class. There are
 * no variables or observable fields, so the only state is one dirty bit, which invalidateAll sets
 * and executeBindings clears. Construction ends by scheduling that first pass.
 */
package com.telrero.dailyfixme.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telrero.dailyfixme.R;

/**
 * The layout declares no variables, so this binding only wires up its views and has no values
 * to push.
 */
public class IncludeBestDailyHabitBindingImpl extends IncludeBestDailyHabitBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root, found by its layout tag; every other view is found by its id.
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 7 map to ids and slot 0 is the root, so the constructor requests 8 slots.
        sViewsWithIds.put(R.id.cv_daily_habit, 1);
        sViewsWithIds.put(R.id.best_daily, 2);
        sViewsWithIds.put(R.id.imgCardView, 3);
        sViewsWithIds.put(R.id.habit_daily_image, 4);
        sViewsWithIds.put(R.id.habit_challenge_daily, 5);
        sViewsWithIds.put(R.id.habit_challenge_daily_sub, 6);
        sViewsWithIds.put(R.id.best_daily_streak, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = -1L;

    public IncludeBestDailyHabitBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private IncludeBestDailyHabitBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views reach the base constructor in its parameter order, so slot 2 comes first and slot
        // 1 third. If a view type in the layout changes, the matching cast throws
        // ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (com.google.android.material.card.MaterialCardView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (com.google.android.material.card.MaterialCardView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's layout tag is cleared once mapBindings has used it, before setRootTag records
        // this binding on the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the starting -1L, which has every bit set, with bit 0x1 alone, the one
                // bit this binding tracks.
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
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are zeroed under the same lock invalidateAll uses. A flag set during the
            // pass is therefore either cleared here or survives for the next pass it requests.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
}
