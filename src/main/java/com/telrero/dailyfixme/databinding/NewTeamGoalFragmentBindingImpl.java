/*
 * Implements NewTeamGoalFragmentBinding by finding every view once and managing rebinds for the
 * single nested binding, teamMemberEdit. Two static tables map the layout's view ids and its
 * include to slots in a 39-entry array. The public constructor has mapBindings fill that array
 * from root, and the private constructor casts each slot into the matching superclass field.
 * Construction ends with invalidateAll, which marks the binding dirty and schedules a rebind;
 * executeBindings later clears the flags and runs the include's pending bindings. Apart from the
 * include, the only mutable state is mDirtyFlags, read and written under synchronized(this).
 */
package com.telrero.dailyfixme.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telrero.dailyfixme.BR;
import com.telrero.dailyfixme.R;

public class NewTeamGoalFragmentBindingImpl extends NewTeamGoalFragmentBinding {

    /**
     * Include table read by mapBindings, sized 39 to match the bindings array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view id to its slot; slots 0 to 2 have no entry here.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(39);
        // Slot 1 is the container view; its include_edit_team_members child becomes a nested
        // binding stored in slot 2, which the private constructor casts to
        // IncludeEditTeamMembersBinding.
        sIncludes.setIncludes(1, 
            new String[] {"include_edit_team_members"},
            new int[] {2},
            new int[] {R.layout.include_edit_team_members});
        // Slots here run from 3 to 38, so together with the three unlisted slots the array needs
        // 39 entries; that count appears both in IncludedLayouts and in the mapBindings call, and
        // the two must agree.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content_layout, 3);
        sViewsWithIds.put(R.id.collapsibleAppBar, 4);
        sViewsWithIds.put(R.id.ng_fixed_header, 5);
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.cancelButton, 7);
        sViewsWithIds.put(R.id.nestedScrollView, 8);
        sViewsWithIds.put(R.id.contentView, 9);
        sViewsWithIds.put(R.id.title, 10);
        sViewsWithIds.put(R.id.titleCardView, 11);
        sViewsWithIds.put(R.id.titleInput, 12);
        sViewsWithIds.put(R.id.description, 13);
        sViewsWithIds.put(R.id.descriptionCardView, 14);
        sViewsWithIds.put(R.id.descriptionInput, 15);
        sViewsWithIds.put(R.id.rewardLbl, 16);
        sViewsWithIds.put(R.id.rewardCardView, 17);
        sViewsWithIds.put(R.id.rewardInput, 18);
        sViewsWithIds.put(R.id.reminder, 19);
        sViewsWithIds.put(R.id.reminderCardView, 20);
        sViewsWithIds.put(R.id.reminderInput, 21);
        sViewsWithIds.put(R.id.textView6, 22);
        sViewsWithIds.put(R.id.reminderSwitch, 23);
        sViewsWithIds.put(R.id.startDateContainer, 24);
        sViewsWithIds.put(R.id.startCardView, 25);
        sViewsWithIds.put(R.id.startDateInput, 26);
        sViewsWithIds.put(R.id.finishDateContainer, 27);
        sViewsWithIds.put(R.id.finCardView, 28);
        sViewsWithIds.put(R.id.finishDateInput, 29);
        sViewsWithIds.put(R.id.addEmployeeLbl, 30);
        sViewsWithIds.put(R.id.addEmployeeDesc, 31);
        sViewsWithIds.put(R.id.add_team_member_recycler, 32);
        sViewsWithIds.put(R.id.addEmployee, 33);
        sViewsWithIds.put(R.id.categoryTitle, 34);
        sViewsWithIds.put(R.id.circularCardView, 35);
        sViewsWithIds.put(R.id.plus_icon, 36);
        sViewsWithIds.put(R.id.nd_header_underline, 37);
        // For example, the saveButton id maps to 38, and the private constructor reads
        // bindings[38] as the DfmRegularButton assigned to saveButton.
        sViewsWithIds.put(R.id.saveButton, 38);
    }

    /**
     * mapBindings walks the tree under root once and returns the filled array that the private
     * constructor unpacks.
     */
    public NewTeamGoalFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds));
    }
    private NewTeamGoalFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count, with teamMemberEdit tracked as local field 0. Casts go
        // by slot, so each index must hold the type that mapBindings placed there.
        super(bindingComponent, root, 1
            , (com.google.android.material.card.MaterialCardView) bindings[33]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[30]
            , (androidx.recyclerview.widget.RecyclerView) bindings[32]
            , (com.telrero.dailyfixme.widgets.DfmImageButton) bindings[7]
            , (android.widget.TextView) bindings[34]
            , (com.google.android.material.card.MaterialCardView) bindings[35]
            , (com.google.android.material.appbar.AppBarLayout) bindings[4]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[13]
            , (com.google.android.material.card.MaterialCardView) bindings[14]
            , (android.widget.EditText) bindings[15]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[1]
            , (com.google.android.material.card.MaterialCardView) bindings[28]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.EditText) bindings[29]
            , (android.view.View) bindings[37]
            , (androidx.core.widget.NestedScrollView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.ImageView) bindings[36]
            , (com.google.android.material.card.MaterialCardView) bindings[19]
            , (com.google.android.material.card.MaterialCardView) bindings[20]
            , (android.widget.EditText) bindings[21]
            , (android.widget.Switch) bindings[23]
            , (com.google.android.material.card.MaterialCardView) bindings[17]
            , (android.widget.EditText) bindings[18]
            , (android.widget.TextView) bindings[16]
            , (com.telrero.dailyfixme.widgets.DfmRegularButton) bindings[38]
            , (com.google.android.material.card.MaterialCardView) bindings[25]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.EditText) bindings[26]
            , (com.telrero.dailyfixme.databinding.IncludeEditTeamMembersBinding) bindings[2]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[10]
            , (com.google.android.material.card.MaterialCardView) bindings[11]
            , (android.widget.EditText) bindings[12]
            , (com.telrero.dailyfixme.widgets.DfmToolbar) bindings[6]
            );
        // Slots 0 and 1 are the only view slots with no entry in sViewsWithIds; their tags are
        // cleared here once mapping is finished.
        this.editTeamMembersLayout.setTag(null);
        this.newTeamGoalFragment.setTag(null);
        // Registers teamMemberEdit as local field 0, so that changes to it arrive in
        // onFieldChange.
        setContainedBinding(this.teamMemberEdit);
        // Links this binding to root, so a later bind on the same view finds this instance.
        setRootTag(root);
        // Runs last, so flags are set and a rebind is requested only after every field has been
        // assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns flag 1 (0x2) outright instead of OR-ing it in, replacing any earlier
                // bits; with no variables, this flag only marks that a pass is due.
                mDirtyFlags = 0x2L;
        }
        // The include is invalidated too, so its views are rebound in the same pass.
        teamMemberEdit.invalidateAll();
        // Schedules executeBindings rather than running it immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The include is checked outside the lock; a pending include counts even when this
        // binding's own flags are clear.
        if (teamMemberEdit.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared for this layout, so any id is accepted and nothing is stored.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner, so the include observes the same lifecycle as this binding.
        teamMemberEdit.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is registered; any other id leaves the flags untouched and returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeTeamMemberEdit((com.telrero.dailyfixme.databinding.IncludeEditTeamMembersBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTeamMemberEdit(com.telrero.dailyfixme.databinding.IncludeEditTeamMembersBinding TeamMemberEdit, int fieldId) {
        // Only a change reported with BR._all sets flag 0 (0x1) and returns true; any other field
        // id returns false and leaves this binding clean.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are reset before the work starts, so a change recorded after this point is not
            // erased by the reset.
            mDirtyFlags = 0;
        }
        // This layout binds no expressions of its own; the only work is running the include's
        // pending bindings.
        executeBindingsOn(teamMemberEdit);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): teamMemberEdit
        flag 1 (0x2L): null
    flag mapping end*/
}
