/*
 * Binds the vh_team_goal_card layout: it walks the inflated tree once, fills the view fields of
 * VhTeamGoalCardBinding and forwards its binding lifecycle to the nested include_view_goal
 * binding. The static tables tell mapBindings which slot of an 18-entry array each view lands in,
 * and the private constructor casts those slots into the parent's fields. No variables or
 * expressions are bound here. mDirtyFlags therefore only records that the included binding changed
 * or that everything was invalidated, and executeBindings clears it and runs the nested binding's
 * pending work.
 */
package com.telrero.dailyfixme.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telrero.dailyfixme.R;

public class VhTeamGoalCardBindingImpl extends VhTeamGoalCardBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eighteen slots: slot 0 is the root, slot 1 the linearLayout that hosts the include, slot
        // 2 the included binding, and slots 3 to 17 the views mapped by id below.
        sIncludes = new ViewDataBinding.IncludedLayouts(18);
        // The view in slot 1 contains an include of include_view_goal, whose binding is stored in
        // slot 2.
        sIncludes.setIncludes(1, 
            new String[] {"include_view_goal"},
            new int[] {2},
            new int[] {R.layout.include_view_goal});
        sViewsWithIds = new android.util.SparseIntArray();
        // For example, mapBindings finds the view with R.id.goal_cv and stores it at bindings[3],
        // which the constructor then passes on as goalCv.
        sViewsWithIds.put(R.id.goal_cv, 3);
        sViewsWithIds.put(R.id.goal_complete_anim, 4);
        sViewsWithIds.put(R.id.goal_time_left, 5);
        sViewsWithIds.put(R.id.goal_time_percent, 6);
        sViewsWithIds.put(R.id.progress_bar, 7);
        sViewsWithIds.put(R.id.goal_creator, 8);
        sViewsWithIds.put(R.id.goal_title, 9);
        sViewsWithIds.put(R.id.goal_body, 10);
        sViewsWithIds.put(R.id.inprogressCompleteLayout, 11);
        sViewsWithIds.put(R.id.teamCountInProgressCV, 12);
        sViewsWithIds.put(R.id.teamImg, 13);
        sViewsWithIds.put(R.id.teamCount, 14);
        sViewsWithIds.put(R.id.teamCountCompleteCV, 15);
        sViewsWithIds.put(R.id.teamImg2, 16);
        sViewsWithIds.put(R.id.teamCompleteCount, 17);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public VhTeamGoalCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings has to run before the parent constructor. Doing it inside this delegating
        // call hands the filled array to the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private VhTeamGoalCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: the included binding is the only observed field, under
        // local id 0.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[10]
            , (com.airbnb.lottie.LottieAnimationView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (com.google.android.material.card.MaterialCardView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (com.telrero.dailyfixme.databinding.IncludeViewGoalBinding) bindings[2]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ProgressBar) bindings[7]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[14]
            , (com.google.android.material.card.MaterialCardView) bindings[15]
            , (com.google.android.material.card.MaterialCardView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[16]
            );
        // Registers the nested binding so its changes reach onFieldChange as local field 0 and its
        // lifecycle follows this one.
        setContainedBinding(this.includeViewCard);
        this.linearLayout.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so a later bind on the same view can find it.
        setRootTag(root);
        // Marks the binding dirty right away, so the first rebind runs executeBindings for both
        // this layout and the include.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR: flag 1 (0x2) alone stands for a full
                // invalidation, whatever was pending before.
                mDirtyFlags = 0x2L;
        }
        // Invalidating the include as well keeps hasPendingBindings and the next executeBindings
        // covering both layouts.
        includeViewCard.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The own flags are read under this lock, while the included binding is asked only
            // after the lock is released.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeViewCard.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables. Every id is accepted, nothing is stored, and true is
        // reported.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included binding follows the same lifecycle owner as this one.
        includeViewCard.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is includeViewCard. Any other id is not tracked and returns false, which
        // requests no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeViewCard((com.telrero.dailyfixme.databinding.IncludeViewGoalBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeViewCard(com.telrero.dailyfixme.databinding.IncludeViewGoalBinding IncludeViewCard, int fieldId) {
        switch (fieldId) {
            // field id 0: the whole included binding changed
            case 0: {
                synchronized(this) {
                        // OR keeps a pending full invalidation while adding flag 0; for example,
                        // 0x2 becomes 0x3.
                        mDirtyFlags |= 0x1L;
                }
                // Returning true tells the base class that a rebind is needed.
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared before the work, so a change that arrives meanwhile marks the
            // binding dirty again instead of being lost.
            mDirtyFlags = 0;
        }
        // Only the nested binding has work to do; this layout binds no expressions of its own.
        executeBindingsOn(includeViewCard);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeViewCard
        flag 1 (0x2L): null
    flag mapping end*/
}
