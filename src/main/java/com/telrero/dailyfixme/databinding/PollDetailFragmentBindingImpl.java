/*
 * Fills the PollDetailFragmentBinding fields for the poll detail layout and keeps the
 * change-tracking state that the library checks. The static table gives 41 view ids the slots 1 to
 * 41, and mapBindings walks the inflated tree into a 42-slot array. The private constructor passes
 * the slots to the superclass in the superclass's parameter order and keeps the root in a private
 * field. There are no variables or observable fields, so the dirty flag only records that one
 * rebind is due, and executeBindings clears it.
 */
package com.telrero.dailyfixme.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telrero.dailyfixme.R;

public class PollDetailFragmentBindingImpl extends PollDetailFragmentBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each put links an id to a slot. For example, R.id.close_button gets slot 1, so
        // bindings[1] is the view the constructor casts to DfmImageButton for closeButton.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.close_button, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.confetti, 3);
        sViewsWithIds.put(R.id.nestedScrollView, 4);
        sViewsWithIds.put(R.id.poll_detail_card, 5);
        sViewsWithIds.put(R.id.upper_half_view, 6);
        sViewsWithIds.put(R.id.company_logo, 7);
        sViewsWithIds.put(R.id.lower_half_view, 8);
        sViewsWithIds.put(R.id.poll_logo, 9);
        sViewsWithIds.put(R.id.poll_image, 10);
        sViewsWithIds.put(R.id.linearLayout_timer, 11);
        sViewsWithIds.put(R.id.counter_day_layout, 12);
        sViewsWithIds.put(R.id.pollInDay, 13);
        sViewsWithIds.put(R.id.counter_hours_layout, 14);
        sViewsWithIds.put(R.id.pollInHour, 15);
        sViewsWithIds.put(R.id.counter_min_layout, 16);
        sViewsWithIds.put(R.id.pollInMinute, 17);
        sViewsWithIds.put(R.id.counter_sec_layout, 18);
        sViewsWithIds.put(R.id.pollInSecond, 19);
        sViewsWithIds.put(R.id.bottomView, 20);
        sViewsWithIds.put(R.id.vote_count_layout, 21);
        sViewsWithIds.put(R.id.vote_icon, 22);
        sViewsWithIds.put(R.id.vote_count, 23);
        sViewsWithIds.put(R.id.endDate, 24);
        sViewsWithIds.put(R.id.pollEnded, 25);
        sViewsWithIds.put(R.id.nd_header_underline_bottom, 26);
        sViewsWithIds.put(R.id.pollWrapper, 27);
        sViewsWithIds.put(R.id.pollDescription, 28);
        sViewsWithIds.put(R.id.verticalLine, 29);
        sViewsWithIds.put(R.id.winningResult, 30);
        sViewsWithIds.put(R.id.topVoteCardView, 31);
        sViewsWithIds.put(R.id.topVoteLbl, 32);
        sViewsWithIds.put(R.id.nd_header_bottom_underline_bottom, 33);
        sViewsWithIds.put(R.id.topVotePercentView, 34);
        sViewsWithIds.put(R.id.recycler_view, 35);
        sViewsWithIds.put(R.id.buttons, 36);
        sViewsWithIds.put(R.id.submit_vote, 37);
        sViewsWithIds.put(R.id.retract_vote, 38);
        sViewsWithIds.put(R.id.edit_poll, 39);
        sViewsWithIds.put(R.id.deleteButton, 40);
        sViewsWithIds.put(R.id.loading, 41);
    }
    /**
     * Holds the root from slot 0. The superclass declares no field for the root, so only this
     * class keeps it.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public PollDetailFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 42 is the highest slot, 41, plus one; adding a view to the table means raising this
        // count to match.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 42, sIncludes, sViewsWithIds));
    }
    private PollDetailFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. bottomView comes first
        // but reads bindings[20] because R.id.bottomView was given slot 20. A cast that disagrees
        // with the view's real class fails with ClassCastException during construction.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[36]
            , (com.telrero.dailyfixme.widgets.DfmImageButton) bindings[1]
            , (android.widget.ImageView) bindings[7]
            , (com.airbnb.lottie.LottieAnimationView) bindings[3]
            , (eightbitlab.com.blurview.BlurView) bindings[12]
            , (eightbitlab.com.blurview.BlurView) bindings[14]
            , (eightbitlab.com.blurview.BlurView) bindings[16]
            , (eightbitlab.com.blurview.BlurView) bindings[18]
            , (com.google.android.material.button.MaterialButton) bindings[40]
            , (com.google.android.material.button.MaterialButton) bindings[39]
            , (android.widget.TextView) bindings[24]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.ProgressBar) bindings[41]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[33]
            , (android.view.View) bindings[26]
            , (androidx.core.widget.NestedScrollView) bindings[4]
            , (android.widget.TextView) bindings[28]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.TextView) bindings[25]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[19]
            , (com.google.android.material.card.MaterialCardView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
            , (androidx.recyclerview.widget.RecyclerView) bindings[35]
            , (com.google.android.material.button.MaterialButton) bindings[38]
            , (com.google.android.material.button.MaterialButton) bindings[37]
            , (com.telrero.dailyfixme.widgets.DfmToolbar) bindings[2]
            , (com.google.android.material.card.MaterialCardView) bindings[31]
            , (android.widget.TextView) bindings[32]
            , (androidx.recyclerview.widget.RecyclerView) bindings[34]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[29]
            , (android.widget.TextView) bindings[23]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.ImageView) bindings[22]
            , (com.airbnb.lottie.LottieAnimationView) bindings[30]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the layout marker that mapBindings read from the root, so the tag is free for
        // other use.
        this.mboundView0.setTag(null);
        // Attaches this binding to the root view so the library can return it when later asked for
        // the view's binding.
        setRootTag(root);
        // Sets the single dirty bit and schedules the first executeBindings, which is the only
        // binding pass this class needs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Accepts any variable id without storing the value, because there is nothing here to
        // receive it.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 no observer is registered, so no field change can trigger
        // a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting the flags under the same lock that hasPendingBindings uses makes it report
            // false once this pass has run.
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set; the constructor body's invalidateAll then lowers it to 0x1 before
     * anything else can read it.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
