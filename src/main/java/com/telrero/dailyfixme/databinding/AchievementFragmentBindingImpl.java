/*
 * Supplies the concrete achievement_fragment binding: it finds the views once and tracks pending
 * work with a dirty flag. The static block assigns each view id a slot. The public constructor has
 * mapBindings fill a 10-slot array, and the private constructor casts each slot into the matching
 * superclass field. The constructor then tags the root and requests a rebind through
 * invalidateAll; executeBindings later only clears the flag and changes no view.
 */
package com.telrero.dailyfixme.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telrero.dailyfixme.R;

public class AchievementFragmentBindingImpl extends AchievementFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These slot numbers must match the indexes read in the private constructor. For example,
        // close_button maps to 2, so bindings[2] becomes closeButton, and achievement_desc maps to
        // 7, so bindings[7] becomes achievementDesc.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.close_button, 2);
        sViewsWithIds.put(R.id.stats_achievements, 3);
        sViewsWithIds.put(R.id.challenge_image, 4);
        sViewsWithIds.put(R.id.achievement_congratualtion_title, 5);
        sViewsWithIds.put(R.id.achievement_title, 6);
        sViewsWithIds.put(R.id.achievement_desc, 7);
        sViewsWithIds.put(R.id.tv_share, 8);
        sViewsWithIds.put(R.id.share_goal, 9);
    }
    /**
     * -1 has every bit set, so the binding counts as pending even before invalidateAll runs in the
     * constructor.
     */
    private long mDirtyFlags = -1L;

    public AchievementFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 covers slot 0, which the private constructor assigns to achievementFragment, plus the
        // nine ids registered above in slots 1 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private AchievementFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (com.telrero.dailyfixme.widgets.DfmImageButton) bindings[2]
            , (com.telrero.dailyfixme.widgets.DfmRegularButton) bindings[9]
            , (androidx.core.widget.NestedScrollView) bindings[3]
            , (com.telrero.dailyfixme.widgets.DfmToolbar) bindings[1]
            , (android.widget.TextView) bindings[8]
            );
        // The tag on achievementFragment is cleared before setRootTag stores this binding on root,
        // so a later bind on the same root can find this object.
        this.achievementFragment.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 is used in this class; setting it marks one full pass as pending,
                // and requestRebind schedules executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the initial -1.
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
        // The constructor passes a local field count of 0, so no fields are observed and every
        // change report returns false.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting the flags is the only work done here, so hasPendingBindings returns false
            // until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
