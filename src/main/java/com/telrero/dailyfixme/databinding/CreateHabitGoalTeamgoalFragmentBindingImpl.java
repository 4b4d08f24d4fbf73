/*
 * Concrete binding for the create-habit, goal and team-goal layout: it locates the 19 views, hands
 * them to the parent's fields and has no variables or expressions to evaluate. Its dirty flag only
 * follows the usual cycle: the constructor requests one pass, executeBindings just clears the
 * single bit, and after that hasPendingBindings reports false.
 */
package com.telrero.dailyfixme.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telrero.dailyfixme.R;

public class CreateHabitGoalTeamgoalFragmentBindingImpl extends CreateHabitGoalTeamgoalFragmentBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Ids fill slots 1 to 18; slot 0 is the root, which is found without an id entry.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.close_button, 2);
        sViewsWithIds.put(R.id.create_lbl, 3);
        sViewsWithIds.put(R.id.cv_habit, 4);
        sViewsWithIds.put(R.id.habit_create_anim, 5);
        sViewsWithIds.put(R.id.habitTextView, 6);
        sViewsWithIds.put(R.id.habitDescText, 7);
        sViewsWithIds.put(R.id.create_habit, 8);
        sViewsWithIds.put(R.id.cv_create_goal, 9);
        sViewsWithIds.put(R.id.goal_create_anim, 10);
        sViewsWithIds.put(R.id.textView, 11);
        sViewsWithIds.put(R.id.textView1, 12);
        sViewsWithIds.put(R.id.create_goal, 13);
        sViewsWithIds.put(R.id.cv_create_team_goal, 14);
        sViewsWithIds.put(R.id.card_animation, 15);
        sViewsWithIds.put(R.id.teamGoalLbl, 16);
        sViewsWithIds.put(R.id.teamGoalDesc, 17);
        sViewsWithIds.put(R.id.create_team_goal, 18);
    }

    public CreateHabitGoalTeamgoalFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 slots: the root at 0 plus the 18 ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private CreateHabitGoalTeamgoalFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the parent's parameters, so slot 15 goes first to cardAnimation, slot 0
        // (root) fifth and slot 1 (toolbar) last.
        super(bindingComponent, root, 0
            , (com.airbnb.lottie.LottieAnimationView) bindings[15]
            , (com.telrero.dailyfixme.widgets.DfmImageButton) bindings[2]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[18]
            , (com.google.android.material.card.MaterialCardView) bindings[9]
            , (com.google.android.material.card.MaterialCardView) bindings[14]
            , (com.google.android.material.card.MaterialCardView) bindings[4]
            , (com.airbnb.lottie.LottieAnimationView) bindings[10]
            , (com.airbnb.lottie.LottieAnimationView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (com.telrero.dailyfixme.widgets.DfmToolbar) bindings[1]
            );
        // The root is the only view whose tag is cleared, since no other view carries an
        // expression.
        this.createHabitGoalTeamgoalFragment.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag bit this class uses.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        // With no expressions, a binding pass reduces to clearing the flag.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Replaced by 0x1 when the constructor calls invalidateAll.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
