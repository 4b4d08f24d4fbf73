/*
 * Wires the views of a completed-poll layout into the fields of VhPollCompletedBinding and tracks
 * whether a rebind is pending. The public constructor has mapBindings walk the root view into a
 * 16-slot array using sViewsWithIds. The private constructor then casts each slot to the view type
 * the parent expects, and invalidateAll marks the binding dirty. executeBindings only clears the
 * dirty flag, so no view content is set from here. hasPendingBindings reads that same flag under
 * the object's lock.
 */
package com.telrero.dailyfixme.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.telrero.dailyfixme.R;

public class VhPollCompletedBindingImpl extends VhPollCompletedBinding {

    /**
     * No included layouts are mapped, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // maps view ids to their index in the bindings array
    static {
        // Slot 0 is kept for the root, so the ids fill slots 1 to 15; for example poll_image lands
        // in slot 2 and is handed to the parent as the eighth view argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.completedPollCard, 1);
        sViewsWithIds.put(R.id.poll_image, 2);
        sViewsWithIds.put(R.id.company_logo, 3);
        sViewsWithIds.put(R.id.pollCardDetail, 4);
        sViewsWithIds.put(R.id.pollDescription, 5);
        sViewsWithIds.put(R.id.nd_header_underline, 6);
        sViewsWithIds.put(R.id.vote_count_layout, 7);
        sViewsWithIds.put(R.id.vote_icon, 8);
        sViewsWithIds.put(R.id.vote_count, 9);
        sViewsWithIds.put(R.id.endDate, 10);
        sViewsWithIds.put(R.id.nd_header_underline_bottom, 11);
        sViewsWithIds.put(R.id.topVoteRecyclerView, 12);
        sViewsWithIds.put(R.id.topVoteCardView, 13);
        sViewsWithIds.put(R.id.topVoteLbl, 14);
        sViewsWithIds.put(R.id.viewPollButton, 15);
    }
    @NonNull
    private final ConstraintLayout rootLayout;

    public VhPollCompletedBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 16 is the highest slot, 15, plus one; a new id given slot 16 would not fit in the
        // array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private VhPollCompletedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed local fields, which agrees with onFieldChange reacting
        // to none. Each cast must match the view found at that slot, or construction fails with a
        // ClassCastException.
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (MaterialCardView) bindings[1]
            , (TextView) bindings[10]
            , (View) bindings[6]
            , (View) bindings[11]
            , (MaterialCardView) bindings[4]
            , (TextView) bindings[5]
            , (ImageView) bindings[2]
            , (MaterialCardView) bindings[13]
            , (TextView) bindings[14]
            , (RecyclerView) bindings[12]
            , (MaterialCardView) bindings[15]
            , (TextView) bindings[9]
            , (LinearLayout) bindings[7]
            , (ImageView) bindings[8]
            );
        // Slot 0 holds the root ConstraintLayout. Its tag is cleared once mapping is done, and
        // setRootTag ties this binding to root so later lookups from the view find it.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value of dirtyFlags with 1 and asks for a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and returns true for every id and value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every change, so no observed change triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is the whole bind step; afterwards hasPendingBindings returns false
        // until invalidateAll runs again.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
