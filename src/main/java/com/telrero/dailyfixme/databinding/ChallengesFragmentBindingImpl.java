/*
 * Binds the challenges screen: toolbar, close button, challenge image, goal label, progress bar,
 * score, a plain view and a RecyclerView, all under a ConstraintLayout root. Unlike the bindings
 * that keep the root in a private field, this one hands bindings[0] to the base class, which
 * exposes it as challengesFragment. The constructor then clears the root's tag, records the
 * binding on the root and schedules a rebind; with no variables, a rebind only clears mDirtyFlags.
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
public class ChallengesFragmentBindingImpl extends ChallengesFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root, found by its layout tag; every other view is found by its id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.close_button, 2);
        sViewsWithIds.put(R.id.challenge_image, 3);
        sViewsWithIds.put(R.id.challenge_goal_lbl, 4);
        sViewsWithIds.put(R.id.progress_bar, 5);
        sViewsWithIds.put(R.id.challenge_score, 6);
        sViewsWithIds.put(R.id.view, 7);
        sViewsWithIds.put(R.id.recycler_view, 8);
    }
    // dirty flag
    private long mDirtyFlags = -1L;

    public ChallengesFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root at 0 and the eight ids at 1 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ChallengesFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Type pairs must match the table: toolbar (slot 1) is a DfmToolbar, close_button (slot 2)
        // a DfmImageButton and progress_bar (slot 5) a ProgressBar, while the root (slot 0) is
        // passed fourth in the base constructor's order.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.telrero.dailyfixme.widgets.DfmImageButton) bindings[2]
            , (android.widget.ProgressBar) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (com.telrero.dailyfixme.widgets.DfmToolbar) bindings[1]
            , (android.view.View) bindings[7]
            );
        // The root is reached through the base-class field, which super has just assigned, so this
        // line must follow the super call.
        this.challengesFragment.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Marks the binding dirty before asking for a rebind so the scheduled run finds
                // work pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The check is locked so it sees the latest value written by invalidateAll or
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is stored; every id is reported as set.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 nothing is registered, so no field id can arrive here.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clears the pending flag; the screen's content is set elsewhere, not by this binding.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
}
