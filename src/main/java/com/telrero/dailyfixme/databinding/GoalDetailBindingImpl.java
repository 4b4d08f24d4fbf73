/*
 * Binds the goal detail layout's views to the fields of GoalDetailBinding, with no data variables
 * or expressions to evaluate. A static table gives each view id a slot index, and the public
 * constructor has mapBindings walk the root's view tree and fill an array of 29 slots with the
 * views it finds. The private constructor then hands those slots to the base class in that class's
 * parameter order. A single dirty-flag long, guarded by the lock on this binding, records whether
 * a rebind is pending, and executeBindings only clears it.
 */
package com.telrero.dailyfixme.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telrero.dailyfixme.R;

public class GoalDetailBindingImpl extends GoalDetailBinding  {

    /**
     * Null because no include layouts are merged in, so mapBindings has no nested bindings to
     * create.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot indexes run from 1 to 28 and slot 0 is kept for the root view, which is why the array
     * below is sized 29.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.close_button, 2);
        sViewsWithIds.put(R.id.content_container, 3);
        sViewsWithIds.put(R.id.ongoing_goal_header, 4);
        sViewsWithIds.put(R.id.goal_current_date, 5);
        sViewsWithIds.put(R.id.goal_status, 6);
        sViewsWithIds.put(R.id.goal_time_left, 7);
        sViewsWithIds.put(R.id.goal_time_percent, 8);
        sViewsWithIds.put(R.id.progress_bar, 9);
        sViewsWithIds.put(R.id.complete_goal_header, 10);
        sViewsWithIds.put(R.id.goal_complete_lbl, 11);
        sViewsWithIds.put(R.id.goal_complete_anim, 12);
        sViewsWithIds.put(R.id.goal_title, 13);
        sViewsWithIds.put(R.id.goal_description, 14);
        sViewsWithIds.put(R.id.goal_reward_title, 15);
        sViewsWithIds.put(R.id.goal_reward_description, 16);
        sViewsWithIds.put(R.id.date_horizontal_line, 17);
        sViewsWithIds.put(R.id.dateContainer, 18);
        sViewsWithIds.put(R.id.startDateContainer, 19);
        sViewsWithIds.put(R.id.startCardView, 20);
        sViewsWithIds.put(R.id.start_dt_text, 21);
        sViewsWithIds.put(R.id.finishDateContainer, 22);
        sViewsWithIds.put(R.id.finCardView, 23);
        sViewsWithIds.put(R.id.end_dt_text, 24);
        sViewsWithIds.put(R.id.linear, 25);
        sViewsWithIds.put(R.id.edit_goal, 26);
        sViewsWithIds.put(R.id.complete_goal, 27);
        sViewsWithIds.put(R.id.delete_goal, 28);
    }

    public GoalDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings must finish before the private constructor runs, because every view passed
        // to the base class is read from the array it returns.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private GoalDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base constructor's parameter order, not slot order: for example the
        // close button comes from slot 2 (R.id.close_button), the complete button from slot 27 and
        // the toolbar from slot 1. The leading 0 is the count of observed local fields, and this
        // layout watches none.
        super(bindingComponent, root, 0
            , (com.telrero.dailyfixme.widgets.DfmImageButton) bindings[2]
            , (com.telrero.dailyfixme.widgets.DfmRegularButton) bindings[27]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[18]
            , (android.view.View) bindings[17]
            , (com.telrero.dailyfixme.widgets.DfmRegularButton) bindings[28]
            , (com.telrero.dailyfixme.widgets.DfmRegularButton) bindings[26]
            , (android.widget.EditText) bindings[24]
            , (com.google.android.material.card.MaterialCardView) bindings[23]
            , (android.widget.LinearLayout) bindings[22]
            , (com.airbnb.lottie.LottieAnimationView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[13]
            , (android.widget.LinearLayout) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.ProgressBar) bindings[9]
            , (com.google.android.material.card.MaterialCardView) bindings[20]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.EditText) bindings[21]
            , (com.telrero.dailyfixme.widgets.DfmToolbar) bindings[1]
            );
        // goalDetailFragment is slot 0, the root itself; its tag is cleared once mapping has used
        // it, and setRootTag then records this binding on the root.
        this.goalDetailFragment.setTag(null);
        setRootTag(root);
        // Starts the binding with a pending rebind, so the first scheduled pass runs
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Java does not guarantee atomic writes to a non-volatile long, so the lock also keeps a
        // reader from seeing a torn flag value.
        synchronized(this) {
                // Assigning rather than OR-ing is enough because bit 1 is the only flag this
                // binding uses.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the all-ones starting value seen
            // before the constructor's invalidateAll.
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
        // With no bound expressions, executing only marks the flags clean, so hasPendingBindings
        // returns false until the next invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
