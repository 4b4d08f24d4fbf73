/*
 * Exposes typed references to the views of the poll add-people layout, without any data variables.
 * The static table gives each view id a slot, and the public constructor asks the library's
 * mapBindings to walk the inflated tree into a 22-slot array. The private constructor then hands
 * those slots to the superclass in the superclass's parameter order. After that, the dirty-flag
 * methods only schedule and clear one rebind, because executeBindings has nothing to write into
 * the views.
 */
package com.telrero.dailyfixme.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telrero.dailyfixme.R;

public class PollAddPeopleFragmentBindingImpl extends PollAddPeopleFragmentBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.content_layout, 1);
        sViewsWithIds.put(R.id.collapsible_appbar, 2);
        sViewsWithIds.put(R.id.goals_fixed_header, 3);
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.selectBtn, 5);
        sViewsWithIds.put(R.id.backBtn, 6);
        sViewsWithIds.put(R.id.notice_card, 7);
        sViewsWithIds.put(R.id.poll_employee_board, 8);
        sViewsWithIds.put(R.id.poll_client_board, 9);
        sViewsWithIds.put(R.id.container, 10);
        sViewsWithIds.put(R.id.searchEmpCard, 11);
        sViewsWithIds.put(R.id.search, 12);
        sViewsWithIds.put(R.id.searchEndIcon, 13);
        sViewsWithIds.put(R.id.selectAllCard, 14);
        sViewsWithIds.put(R.id.pollDurationTitle, 15);
        sViewsWithIds.put(R.id.switch_all, 16);
        sViewsWithIds.put(R.id.view16, 17);
        sViewsWithIds.put(R.id.frameLayout, 18);
        sViewsWithIds.put(R.id.loading, 19);
        sViewsWithIds.put(R.id.empty_team_layout, 20);
        sViewsWithIds.put(R.id.contact_recycler_view, 21);
    }

    public PollAddPeopleFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 22 must stay one more than the highest slot in the table; a view mapped to slot 22
        // would not fit in the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private PollAddPeopleFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts pick slots by number, not by argument position, so the first view argument is
        // bindings[6], the back button's slot. Moving an id to another slot means updating its
        // index here. Passing 0 local fields means no observable field is ever tracked.
        super(bindingComponent, root, 0
            , (com.telrero.dailyfixme.widgets.DfmImageButton) bindings[6]
            , (com.google.android.material.appbar.AppBarLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[1]
            , (android.widget.TextView) bindings[20]
            , (androidx.core.widget.NestedScrollView) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.ProgressBar) bindings[19]
            , (com.google.android.material.card.MaterialCardView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.telrero.dailyfixme.widgets.DfmCheckThemeableButton) bindings[9]
            , (android.widget.TextView) bindings[15]
            , (com.telrero.dailyfixme.widgets.DfmCheckThemeableButton) bindings[8]
            , (com.google.android.material.textfield.TextInputEditText) bindings[12]
            , (com.google.android.material.card.MaterialCardView) bindings[11]
            , (com.google.android.material.textfield.TextInputLayout) bindings[13]
            , (com.google.android.material.card.MaterialCardView) bindings[14]
            , (com.telrero.dailyfixme.widgets.DfmImageButton) bindings[5]
            , (androidx.appcompat.widget.SwitchCompat) bindings[16]
            , (com.telrero.dailyfixme.widgets.DfmToolbar) bindings[4]
            , (android.view.View) bindings[17]
            );
        // The root sits in slot 0. Clearing its tag removes the layout marker mapBindings relied
        // on, and setRootTag then attaches this binding to the root so the library can find it
        // from the view.
        this.pollAddPeopleFragment.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1 is the only flag bit used. requestRebind schedules executeBindings, which sets
            // it back to 0.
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
        // Reports success for any id and stores nothing, since the class keeps no variables.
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
    /**
     * Java runs this initializer after super returns and before the constructor body, so the
     * all-ones value lasts only until invalidateAll narrows it to 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
