/*
 * Builds the concrete goals_fragment binding by walking an inflated view tree once, filling a
 * 39-entry array and passing its entries to the parent constructor. Two static tables steer that
 * walk: one places the four included layouts into slots 6–9, and one maps view ids to slots 10–38.
 * After construction the binding observes only its four included bindings. A change in any of them
 * sets a bit in mDirtyFlags, and executeBindings clears the flags and runs each included binding.
 * setVariable stores nothing, so no variable feeds the bindings.
 */
package com.telrero.dailyfixme.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telrero.dailyfixme.BR;
import com.telrero.dailyfixme.R;

public class GoalsFragmentBindingImpl extends GoalsFragmentBinding {

    /**
     * setIncludes(parentSlot, names, childSlots, layouts) records that the view in parentSlot
     * contains an include whose binding goes into childSlot. For example, slot 1 (createLayout)
     * holds vh_goal_create_goal, whose binding lands in slot 6 (createGoal).
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 39 is the length of the bindings array that mapBindings fills, covering slots 0 to 38.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(39);
        sIncludes.setIncludes(1, 
            new String[] {"vh_goal_create_goal"},
            new int[] {6},
            new int[] {R.layout.vh_goal_create_goal});
        sIncludes.setIncludes(2, 
            new String[] {"vh_team_create_goal"},
            new int[] {7},
            new int[] {R.layout.vh_team_create_goal});
        sIncludes.setIncludes(3, 
            new String[] {"vh_goal_article"},
            new int[] {8},
            new int[] {R.layout.vh_goal_article});
        sIncludes.setIncludes(4, 
            new String[] {"vh_goal_go_premium"},
            new int[] {9},
            new int[] {R.layout.vh_goal_go_premium});
        // Maps view ids to array slots for views found by id. For example, R.id.active_goal_title
        // maps to 21, and the private constructor casts bindings[21] to TextView for
        // activeGoalTitle.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.content_layout, 10);
        sViewsWithIds.put(R.id.collapsible_appbar, 11);
        sViewsWithIds.put(R.id.goals_fixed_header, 12);
        sViewsWithIds.put(R.id.toolbar, 13);
        sViewsWithIds.put(R.id.goals_plus_button, 14);
        sViewsWithIds.put(R.id.goals_stat_achivement_button, 15);
        sViewsWithIds.put(R.id.notice_card, 16);
        sViewsWithIds.put(R.id.goal_habits_board, 17);
        sViewsWithIds.put(R.id.goal_board, 18);
        sViewsWithIds.put(R.id.habitsScrollView, 19);
        sViewsWithIds.put(R.id.goals_body_layout, 20);
        sViewsWithIds.put(R.id.active_goal_title, 21);
        sViewsWithIds.put(R.id.goal_more, 22);
        sViewsWithIds.put(R.id.activeRecycler, 23);
        sViewsWithIds.put(R.id.team_goal_title, 24);
        sViewsWithIds.put(R.id.team_goal_more, 25);
        sViewsWithIds.put(R.id.teamGoalRecycler, 26);
        sViewsWithIds.put(R.id.preset_title, 27);
        sViewsWithIds.put(R.id.preset_more, 28);
        sViewsWithIds.put(R.id.presetRecycler, 29);
        sViewsWithIds.put(R.id.no_goals_preset, 30);
        sViewsWithIds.put(R.id.completed_goal_title, 31);
        sViewsWithIds.put(R.id.completed_more, 32);
        sViewsWithIds.put(R.id.completedRecycler, 33);
        sViewsWithIds.put(R.id.completed_team_goal_title, 34);
        sViewsWithIds.put(R.id.completed_team_more, 35);
        sViewsWithIds.put(R.id.completedTeamGoalRecycler, 36);
        sViewsWithIds.put(R.id.retryLayout, 37);
        sViewsWithIds.put(R.id.retry_button, 38);
    }

    /**
     * -1 sets every bit, so the binding counts as pending before the first invalidateAll. Bits 0–3
     * track the four included bindings, and bit 4 is the full-rebind bit that invalidateAll
     * writes.
     */
    private long mDirtyFlags = -1;

    public GoalsFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root using sIncludes and sViewsWithIds and returns the filled 39-slot
        // array that the private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds));
    }
    /**
     * Slot layout of bindings: 0 is the root goalsFragment, 1–4 are the views hosting includes, 5
     * is loadingGoal, 6–9 are the included bindings, and 10–38 are the views found by id.
     */
    private GoalsFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the local field count and matches the four cases 0–3 in onFieldChange.
        super(bindingComponent, root, 4
            , (android.widget.TextView) bindings[21]
            , (androidx.recyclerview.widget.RecyclerView) bindings[23]
            , (com.telrero.dailyfixme.databinding.VhGoalArticleBinding) bindings[8]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[3]
            , (com.google.android.material.appbar.AppBarLayout) bindings[11]
            , (android.widget.TextView) bindings[31]
            , (com.telrero.dailyfixme.widgets.DfmRegularButton) bindings[32]
            , (androidx.recyclerview.widget.RecyclerView) bindings[33]
            , (androidx.recyclerview.widget.RecyclerView) bindings[36]
            , (android.widget.TextView) bindings[34]
            , (com.telrero.dailyfixme.widgets.DfmRegularButton) bindings[35]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[10]
            , (com.telrero.dailyfixme.databinding.VhGoalCreateGoalBinding) bindings[6]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[1]
            , (com.telrero.dailyfixme.databinding.VhTeamCreateGoalBinding) bindings[7]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[2]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[4]
            , (com.telrero.dailyfixme.widgets.DfmCheckThemeableButton) bindings[18]
            , (com.telrero.dailyfixme.widgets.DfmCheckThemeableButton) bindings[17]
            , (com.telrero.dailyfixme.widgets.DfmRegularButton) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.telrero.dailyfixme.widgets.DfmImageButton) bindings[14]
            , (com.telrero.dailyfixme.widgets.DfmImageButton) bindings[15]
            , (androidx.core.widget.NestedScrollView) bindings[19]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[30]
            , (com.google.android.material.card.MaterialCardView) bindings[16]
            , (com.telrero.dailyfixme.databinding.VhGoalGoPremiumBinding) bindings[9]
            , (com.telrero.dailyfixme.widgets.DfmRegularButton) bindings[28]
            , (androidx.recyclerview.widget.RecyclerView) bindings[29]
            , (android.widget.TextView) bindings[27]
            , (com.telrero.dailyfixme.widgets.DfmButton) bindings[38]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[37]
            , (com.telrero.dailyfixme.widgets.DfmRegularButton) bindings[25]
            , (androidx.recyclerview.widget.RecyclerView) bindings[26]
            , (android.widget.TextView) bindings[24]
            , (com.telrero.dailyfixme.widgets.DfmToolbar) bindings[13]
            );
        // Registers each included binding as contained by this one, interleaved with clearing the
        // tags on the views of slots 0–5, which were located by tag rather than by id.
        setContainedBinding(this.articleGoal);
        this.articleLayout.setTag(null);
        setContainedBinding(this.createGoal);
        this.createLayout.setTag(null);
        setContainedBinding(this.createTeamGoal);
        this.createTeamGoalLayout.setTag(null);
        this.goPremiumLayout.setTag(null);
        this.goalsFragment.setTag(null);
        this.loadingGoal.setTag(null);
        setContainedBinding(this.premiumGoal);
        // Stores this binding on the root view, so a later bind(root) can return it instead of
        // mapping the tree again.
        setRootTag(root);
        // Schedules the first full binding pass; without it, the included bindings would not run
        // until something else invalidated them.
        invalidateAll();
    }

    /**
     * Replaces any earlier bits with 0x10 alone, then invalidates all four included bindings
     * before requesting a rebind, so one pass refreshes the whole tree.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        createGoal.invalidateAll();
        createTeamGoal.invalidateAll();
        articleGoal.invalidateAll();
        premiumGoal.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if this binding's own flags are non-zero or any included binding has
     * pending work. The own flags are read under the lock; the included bindings are checked after
     * the lock is released, in the order createGoal, createTeamGoal, articleGoal, premiumGoal.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (createGoal.hasPendingBindings()) {
            return true;
        }
        if (createTeamGoal.hasPendingBindings()) {
            return true;
        }
        if (articleGoal.hasPendingBindings()) {
            return true;
        }
        if (premiumGoal.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Returns true for every variableId without storing the value, so no call here changes what
     * executeBindings does.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * Passes the same owner to the base class and to all four included bindings, so LiveData
     * observation in any of them follows one lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        createGoal.setLifecycleOwner(lifecycleOwner);
        createTeamGoal.setLifecycleOwner(lifecycleOwner);
        articleGoal.setLifecycleOwner(lifecycleOwner);
        premiumGoal.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * localFieldId is the observable slot number fixed at construction: 0 premiumGoal, 1
     * createTeamGoal, 2 articleGoal, 3 createGoal. Any other id returns false and marks nothing.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePremiumGoal((com.telrero.dailyfixme.databinding.VhGoalGoPremiumBinding) object, fieldId);
            case 1 :
                return onChangeCreateTeamGoal((com.telrero.dailyfixme.databinding.VhTeamCreateGoalBinding) object, fieldId);
            case 2 :
                return onChangeArticleGoal((com.telrero.dailyfixme.databinding.VhGoalArticleBinding) object, fieldId);
            case 3 :
                return onChangeCreateGoal((com.telrero.dailyfixme.databinding.VhGoalCreateGoalBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only BR._all counts as a change. For example, fieldId BR._all sets bit 0x1 and returns true,
     * while any other fieldId leaves the flags untouched and returns false.
     */
    private boolean onChangePremiumGoal(com.telrero.dailyfixme.databinding.VhGoalGoPremiumBinding PremiumGoal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule as onChangePremiumGoal, using bit 0x2.
     */
    private boolean onChangeCreateTeamGoal(com.telrero.dailyfixme.databinding.VhTeamCreateGoalBinding CreateTeamGoal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule, using bit 0x4.
     */
    private boolean onChangeArticleGoal(com.telrero.dailyfixme.databinding.VhGoalArticleBinding ArticleGoal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule, using bit 0x8.
     */
    private boolean onChangeCreateGoal(com.telrero.dailyfixme.databinding.VhGoalCreateGoalBinding CreateGoal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Clears every flag first and never reads which bits were set, so all four included bindings
     * run on every pass, always in the same order.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(createGoal);
        executeBindingsOn(createTeamGoal);
        executeBindingsOn(articleGoal);
        executeBindingsOn(premiumGoal);
    }
    /* flag mapping
        flag 0 (0x1L): PremiumGoal
        flag 1 (0x2L): CreateTeamGoal
        flag 2 (0x4L): ArticleGoal
        flag 3 (0x8L): CreateGoal
        flag 4 (0x10L): null
    flag mapping end*/
}
