/*
 * Fills GoalPresetDetailBinding's view fields for the goal_preset_detail layout, which has no
 * variables or expressions to evaluate. A static table gives each id a slot from 1 to 23, and
 * mapBindings walks the root's tree into a 24-slot array with the root at slot 0. The private
 * constructor forwards those slots to the base class in its alphabetical parameter order. Rebind
 * state is one dirty-flag long under this object's lock: construction sets it through
 * invalidateAll, and executeBindings only clears it.
 */
package com.telrero.dailyfixme.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telrero.dailyfixme.R;

public class GoalPresetDetailBindingImpl extends GoalPresetDetailBinding  {

    /**
     * Null because the layout includes no other binding layouts to map.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Keyed by view id; each value is a slot in the array mapBindings returns, so any renumbering
     * here must be matched by the bindings[] indexes below.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.content_layout, 1);
        sViewsWithIds.put(R.id.collapsibleAppBar, 2);
        sViewsWithIds.put(R.id.goals_fixed_header, 3);
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.cancelButton, 5);
        sViewsWithIds.put(R.id.contentView, 6);
        sViewsWithIds.put(R.id.nestedScrollView, 7);
        sViewsWithIds.put(R.id.preset_category, 8);
        sViewsWithIds.put(R.id.preset_title, 9);
        sViewsWithIds.put(R.id.preset_desc, 10);
        sViewsWithIds.put(R.id.tvReward, 11);
        sViewsWithIds.put(R.id.rewardCardView, 12);
        sViewsWithIds.put(R.id.rewardInput, 13);
        sViewsWithIds.put(R.id.linearLayout, 14);
        sViewsWithIds.put(R.id.startDateContainer, 15);
        sViewsWithIds.put(R.id.startCardView, 16);
        sViewsWithIds.put(R.id.startDateInput, 17);
        sViewsWithIds.put(R.id.finishDateContainer, 18);
        sViewsWithIds.put(R.id.finCardView, 19);
        sViewsWithIds.put(R.id.finishDateInput, 20);
        sViewsWithIds.put(R.id.save_preset_goal, 21);
        sViewsWithIds.put(R.id.errorView, 22);
        sViewsWithIds.put(R.id.errorText, 23);
    }

    public GoalPresetDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 is the 23 mapped ids plus slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private GoalPresetDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, cancelButton is the first base parameter but takes bindings[5], matching
        // R.id.cancelButton mapped to 5, and the root goalPresetDetail is bindings[0]; the 0
        // before them means no local fields are observed.
        super(bindingComponent, root, 0
            , (com.telrero.dailyfixme.widgets.DfmImageButton) bindings[5]
            , (com.google.android.material.appbar.AppBarLayout) bindings[2]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.TextView) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (com.google.android.material.card.MaterialCardView) bindings[19]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.EditText) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[14]
            , (androidx.core.widget.NestedScrollView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (com.google.android.material.card.MaterialCardView) bindings[12]
            , (android.widget.EditText) bindings[13]
            , (com.telrero.dailyfixme.widgets.DfmRegularButton) bindings[21]
            , (com.google.android.material.card.MaterialCardView) bindings[16]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.EditText) bindings[17]
            , (com.telrero.dailyfixme.widgets.DfmToolbar) bindings[4]
            , (android.widget.TextView) bindings[11]
            );
        // Clears the root's tag once mapping has used it; setRootTag then records this binding on
        // the root, so a later bind on the same view can find it.
        this.goalPresetDetail.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting flags with 1 and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Called after the synchronized block, so scheduling the rebind does not hold this
        // binding's monitor.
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
        // Returns true for every variableId and keeps no value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so a change notification never marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing under the same lock as hasPendingBindings keeps that check from reading a torn
        // long, since Java does not make writes to a non-volatile long atomic.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
