/*
 * Concrete binding for the team goal employee selection layout: it finds the layout's views by id
 * and hands them to the parent's fields. sViewsWithIds maps each resource id to a slot in the
 * array that mapBindings fills, and slot 0 holds the root. With no variables, the dirty-flag cycle
 * only ever sets and clears one flag: construction and invalidateAll set 0x1, requestRebind
 * schedules executeBindings, and executeBindings resets the flags to zero.
 */
package com.telrero.dailyfixme.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.telrero.dailyfixme.R;
import com.telrero.dailyfixme.widgets.DfmImageButton;
import com.telrero.dailyfixme.widgets.DfmToolbar;

public class TeamGoalSelectEmployeeFragmentBindingImpl extends TeamGoalSelectEmployeeFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No other binding layouts are included, so there are no included-layout slots.
        sIncludes = null;
        // Each id maps to a slot index from 1 to 14; slot 0 has no entry because it is the root
        // view itself.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content_layout, 1);
        sViewsWithIds.put(R.id.collapsibleAppBar, 2);
        sViewsWithIds.put(R.id.ng_fixed_header, 3);
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.cancelButton, 5);
        sViewsWithIds.put(R.id.selectButton, 6);
        sViewsWithIds.put(R.id.container, 7);
        sViewsWithIds.put(R.id.group_chat_input_card, 8);
        sViewsWithIds.put(R.id.search, 9);
        sViewsWithIds.put(R.id.searchEndIcon, 10);
        sViewsWithIds.put(R.id.frameLayout, 11);
        sViewsWithIds.put(R.id.team_recycler_view, 12);
        sViewsWithIds.put(R.id.empty_team_layout, 13);
        sViewsWithIds.put(R.id.article_no_data_text, 14);
    }

    public TeamGoalSelectEmployeeFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the array size: the root plus 14 id slots. Adding an id to the map without raising
        // this count would put the new index outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast must match the view type in the layout at that slot, or construction fails with
     * ClassCastException.
     */
    private TeamGoalSelectEmployeeFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[14]
            , (DfmImageButton) bindings[5]
            , (AppBarLayout) bindings[2]
            , (ConstraintLayout) bindings[7]
            , (CoordinatorLayout) bindings[1]
            , (LinearLayout) bindings[13]
            , (FrameLayout) bindings[11]
            , (MaterialCardView) bindings[8]
            , (FrameLayout) bindings[3]
            , (TextInputEditText) bindings[9]
            , (TextInputLayout) bindings[10]
            , (DfmImageButton) bindings[6]
            , (ConstraintLayout) bindings[0]
            , (RecyclerView) bindings[12]
            , (DfmToolbar) bindings[4]
            );
        // Clears the tag the layout set on the root so that setRootTag can attach this binding to
        // the root view.
        this.teamGoalSelectEmployeeFragment.setTag(null);
        setRootTag(root);
        // Sets the dirty flag so the first scheduled pass runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // mDirtyFlags is shared between whatever thread calls invalidateAll and the rebind pass,
        // so it is only changed while holding this lock.
        synchronized(this) {
                // 0x1 is the single flag in use, because the layout has no variables to track
                // separately.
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
