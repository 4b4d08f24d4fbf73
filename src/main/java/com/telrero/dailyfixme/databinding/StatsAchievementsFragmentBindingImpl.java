/*
 * Connects the views of the stats achievements layout to typed fields. The static block gives each
 * view id a slot from 3 to 37 and marks slot 4 as an included longest-goal layout. The public
 * constructor has mapBindings fill a 38-entry array, and the private constructor casts each entry
 * into the superclass. The included binding is the one observed field: its changes set bit 0x1 in
 * mDirtyFlags. Invalidation, pending checks, the lifecycle owner and execution are forwarded to
 * it, so it refreshes together with this binding.
 */
package com.telrero.dailyfixme.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class StatsAchievementsFragmentBindingImpl extends StatsAchievementsFragmentBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized to 38, the same slot count later given to mapBindings. The view in slot 1 holds
        // one include, the include_longest_goal layout, whose binding is stored in slot 4 and
        // reaches the constructor as an IncludeLongestGoalBinding rather than a View.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(38);
        sIncludes.setIncludes(1, 
            new String[] {"include_longest_goal"},
            new int[] {4},
            new int[] {com.telrero.dailyfixme.R.layout.include_longest_goal});
        // Maps each view id to its slot in the bindings array; for example close_button goes to
        // slot 9, which the private constructor casts to DfmImageButton. Slots 0, 1 and 2 have no
        // entry here and are found by tag instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.telrero.dailyfixme.R.id.retry_placeholder, 3);
        sViewsWithIds.put(com.telrero.dailyfixme.R.id.content_layout, 5);
        sViewsWithIds.put(com.telrero.dailyfixme.R.id.collapsible_appbar, 6);
        sViewsWithIds.put(com.telrero.dailyfixme.R.id.goals_fixed_header, 7);
        sViewsWithIds.put(com.telrero.dailyfixme.R.id.toolbar, 8);
        sViewsWithIds.put(com.telrero.dailyfixme.R.id.close_button, 9);
        sViewsWithIds.put(com.telrero.dailyfixme.R.id.notice_card, 10);
        sViewsWithIds.put(com.telrero.dailyfixme.R.id.goal_habits_board, 11);
        sViewsWithIds.put(com.telrero.dailyfixme.R.id.goal_board, 12);
        sViewsWithIds.put(com.telrero.dailyfixme.R.id.stats_achievements, 13);
        sViewsWithIds.put(com.telrero.dailyfixme.R.id.content_container, 14);
        sViewsWithIds.put(com.telrero.dailyfixme.R.id.goal_created_image, 15);
        sViewsWithIds.put(com.telrero.dailyfixme.R.id.goal_created, 16);
        sViewsWithIds.put(com.telrero.dailyfixme.R.id.textView2, 17);
        sViewsWithIds.put(com.telrero.dailyfixme.R.id.goal_completed_image, 18);
        sViewsWithIds.put(com.telrero.dailyfixme.R.id.goal_completed, 19);
        sViewsWithIds.put(com.telrero.dailyfixme.R.id.textView3, 20);
        sViewsWithIds.put(com.telrero.dailyfixme.R.id.goal_missed_image, 21);
        sViewsWithIds.put(com.telrero.dailyfixme.R.id.goal_missed, 22);
        sViewsWithIds.put(com.telrero.dailyfixme.R.id.textView4, 23);
        sViewsWithIds.put(com.telrero.dailyfixme.R.id.textView5, 24);
        sViewsWithIds.put(com.telrero.dailyfixme.R.id.view, 25);
        sViewsWithIds.put(com.telrero.dailyfixme.R.id.cv_goal_challenges, 26);
        sViewsWithIds.put(com.telrero.dailyfixme.R.id.goal_challenge, 27);
        sViewsWithIds.put(com.telrero.dailyfixme.R.id.goal_challenge_score, 28);
        sViewsWithIds.put(com.telrero.dailyfixme.R.id.goal_completion_image, 29);
        sViewsWithIds.put(com.telrero.dailyfixme.R.id.cv_goal_complete, 30);
        sViewsWithIds.put(com.telrero.dailyfixme.R.id.goal_complete, 31);
        sViewsWithIds.put(com.telrero.dailyfixme.R.id.goal_complete_score, 32);
        sViewsWithIds.put(com.telrero.dailyfixme.R.id.goal_complete_image, 33);
        sViewsWithIds.put(com.telrero.dailyfixme.R.id.cv_goal_achievement, 34);
        sViewsWithIds.put(com.telrero.dailyfixme.R.id.goal_achievement, 35);
        sViewsWithIds.put(com.telrero.dailyfixme.R.id.goal_achievement_score, 36);
        sViewsWithIds.put(com.telrero.dailyfixme.R.id.goal_achievement_image, 37);
    }

    public StatsAchievementsFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
    }
    private StatsAchievementsFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The literal 1 is the number of observed local fields, here only goalCardLayout with
        // local id 0. Each entry is cast to the type of the matching superclass parameter, so the
        // argument order must follow that constructor; a slot holding a different widget fails
        // with ClassCastException.
        super(bindingComponent, root, 1
            , (com.telrero.dailyfixme.widgets.DfmImageButton) bindings[9]
            , (com.google.android.material.appbar.AppBarLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[5]
            , (com.google.android.material.card.MaterialCardView) bindings[34]
            , (com.google.android.material.card.MaterialCardView) bindings[26]
            , (com.google.android.material.card.MaterialCardView) bindings[30]
            , (android.widget.TextView) bindings[35]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.TextView) bindings[36]
            , (com.telrero.dailyfixme.widgets.DfmCheckThemeableButton) bindings[12]
            , (com.telrero.dailyfixme.databinding.IncludeLongestGoalBinding) bindings[4]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[31]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[19]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.TextView) bindings[16]
            , (android.widget.ImageView) bindings[15]
            , (com.telrero.dailyfixme.widgets.DfmCheckThemeableButton) bindings[11]
            , (android.widget.TextView) bindings[22]
            , (android.widget.ImageView) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (com.google.android.material.card.MaterialCardView) bindings[10]
            , (android.view.View) bindings[3]
            , (androidx.core.widget.NestedScrollView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (com.telrero.dailyfixme.widgets.DfmToolbar) bindings[8]
            , (android.view.View) bindings[25]
            );
        // Marks the included binding as contained in this one, so its rebind requests are routed
        // through this binding.
        setContainedBinding(this.goalCardLayout);
        // These views were located through tags set in the layout; clearing the tags once mapping
        // is done leaves them unused.
        this.linearLayout.setTag(null);
        this.loadingPlaceholder.setTag(null);
        this.statsAchievementsFragment.setTag(null);
        setRootTag(root);
        // Runs last, after every field is assigned, so the first pass can reach the included
        // binding.
        invalidateAll();
    }

    /**
     * Sets flag 1 (0x2), which is mapped to no field, rather than the goalCardLayout bit. It then
     * invalidates the included binding itself and asks for a rebind of this one.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        goalCardLayout.invalidateAll();
        requestRebind();
    }

    /**
     * Work is pending if any flag of this binding is set or if the included binding still has its
     * own; the child is checked outside the lock.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (goalCardLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * No variables are declared for this layout, so nothing is stored and every variable id gets
     * true.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    /**
     * Passes the same owner to the included binding so both observe with one lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        goalCardLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is goalCardLayout; any other id yields false and no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeGoalCardLayout((com.telrero.dailyfixme.databinding.IncludeLongestGoalBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeGoalCardLayout(com.telrero.dailyfixme.databinding.IncludeLongestGoalBinding GoalCardLayout, int fieldId) {
        // Only field id 0 sets bit 0x1 and returns true, which lets the superclass schedule a
        // rebind; other field ids are ignored.
        switch (fieldId) {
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
        // Flags are cleared under the lock before the work starts, so a change arriving during
        // execution sets a fresh bit. This binding sets no view properties of its own;
        // executeBindingsOn runs only the included binding's pending work.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(goalCardLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): goalCardLayout
        flag 1 (0x2L): null
    flag mapping end*/
}
