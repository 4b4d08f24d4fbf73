/*
 * Binds the team-members layout to two Boolean variables. isEmployeeSelected picks the search
 * field's hint, and isAssignMembers switches between the search card plus the member toggle and
 * the select-all card. Each setter stores its value, sets its own dirty bit (0x1 for
 * isEmployeeSelected, 0x2 for isAssignMembers) and requests a rebind, while invalidateAll sets
 * 0x4. executeBindings takes and clears the bits under the lock and recomputes only the values
 * whose bit or the 0x4 bit is set, so one setter call touches only its own views. Null values of
 * either variable are unboxed as false.
 */
package com.telrero.dailyfixme.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telrero.dailyfixme.R;

/**
 * Observes no fields (local field count 0, onFieldChange false), so views update only through the
 * two setters or invalidateAll.
 */
public class FragmentChecklistsTeamMembersBindingImpl extends FragmentChecklistsTeamMembersBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 5 to 16 are found by ID, while slots 0 to 4 are found by tag and have those tags
        // cleared in the constructor. Each slot here must equal the index cast in the private
        // constructor.
        sViewsWithIds.put(R.id.header_layout, 5);
        sViewsWithIds.put(R.id.toolbar_header, 6);
        sViewsWithIds.put(R.id.button_back, 7);
        sViewsWithIds.put(R.id.button_save, 8);
        sViewsWithIds.put(R.id.button_employees, 9);
        sViewsWithIds.put(R.id.button_clients, 10);
        sViewsWithIds.put(R.id.search_end_icon, 11);
        sViewsWithIds.put(R.id.text_name, 12);
        sViewsWithIds.put(R.id.switch_select_all, 13);
        sViewsWithIds.put(R.id.recycler_people, 14);
        sViewsWithIds.put(R.id.layout_loading, 15);
        sViewsWithIds.put(R.id.progress_loading, 16);
    }

    public FragmentChecklistsTeamMembersBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 slots cover indices 0 to 16, the highest one listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentChecklistsTeamMembersBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts are positional: slot 10 is buttonClients and slot 9 is buttonEmployees because
        // that is the superclass parameter order, so reordering either side swaps views.
        super(bindingComponent, root, 0
            , (com.telrero.dailyfixme.widgets.DfmImageButton) bindings[7]
            , (com.telrero.dailyfixme.widgets.DfmCheckThemeableButton) bindings[10]
            , (com.telrero.dailyfixme.widgets.DfmCheckThemeableButton) bindings[9]
            , (com.telrero.dailyfixme.widgets.DfmImageButton) bindings[8]
            , (com.google.android.material.card.MaterialCardView) bindings[2]
            , (com.google.android.material.card.MaterialCardView) bindings[4]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[15]
            , (android.widget.ProgressBar) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (com.google.android.material.textfield.TextInputLayout) bindings[11]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (com.telrero.dailyfixme.widgets.DfmToolbar) bindings[6]
            );
        this.cardSearchMember.setTag(null);
        this.cardToggleAllMemberSelection.setTag(null);
        this.fragmentChecklistsTeamMembers.setTag(null);
        this.layoutChecklistUserToggle.setTag(null);
        this.textSearch.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones initial flags with 0x4 and schedules the first bind, so hint and
        // visibilities are set even before either variable is.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the refresh-everything bit, part of both masks 0x5 and 0x6.
                mDirtyFlags = 0x4L;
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
        // Ids 15 and 11 match what the two setters pass to notifyPropertyChanged. Other ids return
        // false, and a non-Boolean value fails the cast.
        if (15 == variableId) {
            setIsEmployeeSelected((Boolean) variable);
        }
        else if (11 == variableId) {
            setIsAssignMembers((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsEmployeeSelected(@Nullable Boolean IsEmployeeSelected) {
        this.mIsEmployeeSelected = IsEmployeeSelected;
        synchronized(this) {
            // Bit 0x1 feeds only the 0x5 mask, so only the hint is recomputed.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    @Override
    public void setIsAssignMembers(@Nullable Boolean IsAssignMembers) {
        this.mIsAssignMembers = IsAssignMembers;
        synchronized(this) {
            // Bit 0x2 feeds only the 0x6 mask, so only the three visibilities are recomputed.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing in one locked step keeps a concurrent setter's bit for the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isEmployeeSelected = mIsEmployeeSelected;
        java.lang.Boolean isAssignMembers = mIsAssignMembers;
        java.lang.String textSearchEmployeesTextSearchClients = null;
        boolean isEmployeeSelectedSafeUnbox = false;
        int isAssignMembersSafeUnboxViewGONEViewVISIBLE = 0;
        int isAssignMembersSafeUnboxViewVISIBLEViewGONE = 0;
        boolean isAssignMembersSafeUnbox = false;

        // Example: after setIsAssignMembers alone the bits are 0x2, and 0x2 & 0x5 is 0, so the
        // hint is neither read nor reapplied.
        if ((dirtyFlags & 0x5L) != 0) {
            // read safeUnbox(isEmployeeSelected)
            isEmployeeSelectedSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(isEmployeeSelected);
            if((dirtyFlags & 0x5L) != 0) {
                if(isEmployeeSelectedSafeUnbox) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }


                // read safeUnbox(isEmployeeSelected) ? textSearch.getResources().getString(R.string.search_for_employee) : textSearch.getResources().getString(R.string.search_for_client)
                textSearchEmployeesTextSearchClients = ((isEmployeeSelectedSafeUnbox) ? (textSearch.getResources().getString(R.string.search_for_employee)) : (textSearch.getResources().getString(R.string.search_for_client)));
        }
        // safeUnbox turns a null isAssignMembers into false, which leaves the search card and
        // member toggle visible and the select-all card gone.
        if ((dirtyFlags & 0x6L) != 0) {
            // read safeUnbox(isAssignMembers)
            isAssignMembersSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(isAssignMembers);
            if((dirtyFlags & 0x6L) != 0) {
                if(isAssignMembersSafeUnbox) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x08;
                        dirtyFlags |= 0x20L;
                }
            }


                // read safeUnbox(isAssignMembers) ? View.GONE : View.VISIBLE
                isAssignMembersSafeUnboxViewGONEViewVISIBLE = ((isAssignMembersSafeUnbox) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read safeUnbox(isAssignMembers) ? View.VISIBLE : View.GONE
                isAssignMembersSafeUnboxViewVISIBLEViewGONE = ((isAssignMembersSafeUnbox) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // cardSearchMember and layoutChecklistUserToggle always share one visibility, and
            // cardToggleAllMemberSelection gets the opposite. True gives GONE, GONE and VISIBLE in
            // that order; false gives VISIBLE, VISIBLE and GONE.
            this.cardSearchMember.setVisibility(isAssignMembersSafeUnboxViewGONEViewVISIBLE);
            this.cardToggleAllMemberSelection.setVisibility(isAssignMembersSafeUnboxViewVISIBLEViewGONE);
            this.layoutChecklistUserToggle.setVisibility(isAssignMembersSafeUnboxViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // The hint is search_for_employee when isEmployeeSelected unboxes to true and
            // search_for_client otherwise, null included. It is read from textSearch's own
            // resources.
            this.textSearch.setHint(textSearchEmployeesTextSearchClients);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffff_ffff_ffff_ffffL;
}
