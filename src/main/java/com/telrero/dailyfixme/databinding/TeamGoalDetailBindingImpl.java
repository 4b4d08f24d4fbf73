/*
 * Concrete binding for team_goal_detail that finds the layout's views and keeps a dirty flag for
 * the rebind cycle. A static table maps each view id to a slot number. The public constructor
 * walks the inflated tree once through mapBindings, filling a 42-slot array with the root in slot
 * 0, and the private constructor casts each slot into the parent's fields. The layout has no
 * variables or observable fields, so variable setting, field changes and executeBindings do no
 * view work beyond clearing the flag that invalidateAll sets and hasPendingBindings reads.
 */
package com.telrero.dailyfixme.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telrero.dailyfixme.R;

public class TeamGoalDetailBindingImpl extends TeamGoalDetailBinding {

    /**
     * Null because the layout embeds no included layouts that need bindings of their own.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view id to its slot in the bindings array. For example, R.id.toolbar maps to 1, which
     * the private constructor reads as bindings[1] and casts to DfmToolbar. Slots run from 1 to 41
     * with no repeats, leaving 0 for the root.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.close_button, 2);
        sViewsWithIds.put(R.id.ongoing_goal_header, 3);
        sViewsWithIds.put(R.id.complete_goal_header, 4);
        sViewsWithIds.put(R.id.goal_complete_lbl, 5);
        sViewsWithIds.put(R.id.goal_complete_anim, 6);
        sViewsWithIds.put(R.id.goal_current_date, 7);
        sViewsWithIds.put(R.id.goal_status, 8);
        sViewsWithIds.put(R.id.goal_time_left, 9);
        sViewsWithIds.put(R.id.goal_time_percent, 10);
        sViewsWithIds.put(R.id.progress_bar, 11);
        sViewsWithIds.put(R.id.goal_creator, 12);
        sViewsWithIds.put(R.id.goal_title, 13);
        sViewsWithIds.put(R.id.goal_description, 14);
        sViewsWithIds.put(R.id.goal_reward_title, 15);
        sViewsWithIds.put(R.id.goal_reward_description, 16);
        sViewsWithIds.put(R.id.team_status_title, 17);
        sViewsWithIds.put(R.id.team_member_status_recycler, 18);
        sViewsWithIds.put(R.id.nd_header_underline, 19);
        sViewsWithIds.put(R.id.reminderLbl, 20);
        sViewsWithIds.put(R.id.reminder, 21);
        sViewsWithIds.put(R.id.reminderCardView, 22);
        sViewsWithIds.put(R.id.reminderInput, 23);
        sViewsWithIds.put(R.id.textView6, 24);
        sViewsWithIds.put(R.id.reminderSwitch, 25);
        sViewsWithIds.put(R.id.dateContainer, 26);
        sViewsWithIds.put(R.id.startDateContainer, 27);
        sViewsWithIds.put(R.id.startCardView, 28);
        sViewsWithIds.put(R.id.start_dt_text, 29);
        sViewsWithIds.put(R.id.finishDateContainer, 30);
        sViewsWithIds.put(R.id.finCardView, 31);
        sViewsWithIds.put(R.id.end_dt_text, 32);
        sViewsWithIds.put(R.id.linear, 33);
        sViewsWithIds.put(R.id.edit_goal, 34);
        sViewsWithIds.put(R.id.complete_goal, 35);
        sViewsWithIds.put(R.id.employeeCompletedCardView, 36);
        sViewsWithIds.put(R.id.employeeCompletedBtn, 37);
        sViewsWithIds.put(R.id.delete_goal, 38);
        sViewsWithIds.put(R.id.undoCardView, 39);
        sViewsWithIds.put(R.id.undoCompleteText, 40);
        sViewsWithIds.put(R.id.empCompleteMessage, 41);
    }

    /**
     * 42 is the array size: the root in slot 0 plus the 41 ids in the table. Adding a view to the
     * table therefore means raising this count as well.
     */
    public TeamGoalDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 42, sIncludes, sViewsWithIds));
    }
    /**
     * Each argument casts one slot to the type that the parent constructor expects, in the
     * parent's parameter order. The 0 passed as the local field count means no observable fields
     * are watched.
     */
    private TeamGoalDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.telrero.dailyfixme.widgets.DfmImageButton) bindings[2]
            , (com.telrero.dailyfixme.widgets.DfmRegularButton) bindings[35]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[26]
            , (com.telrero.dailyfixme.widgets.DfmRegularButton) bindings[38]
            , (com.telrero.dailyfixme.widgets.DfmRegularButton) bindings[34]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[37]
            , (com.google.android.material.card.MaterialCardView) bindings[36]
            , (android.widget.EditText) bindings[32]
            , (com.google.android.material.card.MaterialCardView) bindings[31]
            , (android.widget.LinearLayout) bindings[30]
            , (com.airbnb.lottie.LottieAnimationView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[13]
            , (android.widget.LinearLayout) bindings[33]
            , (android.view.View) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.ProgressBar) bindings[11]
            , (com.google.android.material.card.MaterialCardView) bindings[21]
            , (com.google.android.material.card.MaterialCardView) bindings[22]
            , (android.widget.EditText) bindings[23]
            , (android.widget.TextView) bindings[20]
            , (android.widget.Switch) bindings[25]
            , (com.google.android.material.card.MaterialCardView) bindings[28]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.EditText) bindings[29]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[24]
            , (com.telrero.dailyfixme.widgets.DfmToolbar) bindings[1]
            , (com.google.android.material.card.MaterialCardView) bindings[39]
            , (android.widget.TextView) bindings[40]
            );
        // Clears the tag on the root view before setRootTag attaches this binding to it, so later
        // lookups on the root find the binding.
        this.teamGoalDetailFragment.setTag(null);
        setRootTag(root);
        // Replaces the flag's starting value of all bits set with 1 and requests a first binding
        // pass, so hasPendingBindings reports true until that pass runs.
        invalidateAll();
    }

    /**
     * Sets the flag to 1 while holding the instance lock, then asks the base class to schedule
     * executeBindings; that request is made outside the lock.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reads the flag under the same lock that invalidateAll and executeBindings use. It stays true
     * from invalidateAll until executeBindings clears the flag.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Ignores both arguments and returns true for any variable id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Returns false, so no change in a watched object asks for a rebind; with a local field count
     * of 0, nothing is watched anyway.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only resets the dirty flag to 0, under the lock, because there are no expressions to push
     * into the views.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
