/*
 * Connects the views of the habit detail layout to the fields of HabitDetailFragmentBinding, and
 * tracks whether its one included layout must be rebound. That included layout is the header
 * binding, held as headerDetail. mapBindings fills a 42-slot array using the include table and the
 * id table, and the private constructor casts each slot into its field. mDirtyFlags is shared by
 * invalidateAll, the change callback, hasPendingBindings and executeBindings under the instance
 * lock. executeBindings clears it and rebinds the included header.
 */
package com.telrero.dailyfixme.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class HabitDetailFragmentBindingImpl extends HabitDetailFragmentBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are 42 slots: 0 to 2 are views with no id entry, 3 is the included header binding,
        // and 4 to 41 come from the id table.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(42);
        // The view in slot 1 (headerContainer) includes include_habit_header, whose binding is
        // stored in slot 3.
        sIncludes.setIncludes(1, 
            new String[] {"include_habit_header"},
            new int[] {3},
            new int[] {com.telrero.dailyfixme.R.layout.include_habit_header});
        // Each entry maps a view id to its slot. For example, R.id.view15 goes to 41, the last of
        // the 42 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.telrero.dailyfixme.R.id.toolbar, 4);
        sViewsWithIds.put(com.telrero.dailyfixme.R.id.close_button, 5);
        sViewsWithIds.put(com.telrero.dailyfixme.R.id.nestedScrollView, 6);
        sViewsWithIds.put(com.telrero.dailyfixme.R.id.content_container, 7);
        sViewsWithIds.put(com.telrero.dailyfixme.R.id.dateToday, 8);
        sViewsWithIds.put(com.telrero.dailyfixme.R.id.status, 9);
        sViewsWithIds.put(com.telrero.dailyfixme.R.id.frequency, 10);
        sViewsWithIds.put(com.telrero.dailyfixme.R.id.variants, 11);
        sViewsWithIds.put(com.telrero.dailyfixme.R.id.habit_variant, 12);
        sViewsWithIds.put(com.telrero.dailyfixme.R.id.selectedVariant, 13);
        sViewsWithIds.put(com.telrero.dailyfixme.R.id.variantErrorText, 14);
        sViewsWithIds.put(com.telrero.dailyfixme.R.id.habit_title, 15);
        sViewsWithIds.put(com.telrero.dailyfixme.R.id.motivation, 16);
        sViewsWithIds.put(com.telrero.dailyfixme.R.id.motivationDescription, 17);
        sViewsWithIds.put(com.telrero.dailyfixme.R.id.checkIn, 18);
        sViewsWithIds.put(com.telrero.dailyfixme.R.id.checkInsRv, 19);
        sViewsWithIds.put(com.telrero.dailyfixme.R.id.streakCarView, 20);
        sViewsWithIds.put(com.telrero.dailyfixme.R.id.streakIcon, 21);
        sViewsWithIds.put(com.telrero.dailyfixme.R.id.strakeTitle, 22);
        sViewsWithIds.put(com.telrero.dailyfixme.R.id.streakScore, 23);
        sViewsWithIds.put(com.telrero.dailyfixme.R.id.reminderTextView, 24);
        sViewsWithIds.put(com.telrero.dailyfixme.R.id.reminder, 25);
        sViewsWithIds.put(com.telrero.dailyfixme.R.id.reminderCardView, 26);
        sViewsWithIds.put(com.telrero.dailyfixme.R.id.reminderInput, 27);
        sViewsWithIds.put(com.telrero.dailyfixme.R.id.textView6, 28);
        sViewsWithIds.put(com.telrero.dailyfixme.R.id.reminderSwitch, 29);
        sViewsWithIds.put(com.telrero.dailyfixme.R.id.calendarTextView, 30);
        sViewsWithIds.put(com.telrero.dailyfixme.R.id.monthYearTextVIew, 31);
        sViewsWithIds.put(com.telrero.dailyfixme.R.id.icon_back, 32);
        sViewsWithIds.put(com.telrero.dailyfixme.R.id.icon_forward, 33);
        sViewsWithIds.put(com.telrero.dailyfixme.R.id.recyclerCalendarView, 34);
        sViewsWithIds.put(com.telrero.dailyfixme.R.id.dividerView, 35);
        sViewsWithIds.put(com.telrero.dailyfixme.R.id.legendLayout, 36);
        sViewsWithIds.put(com.telrero.dailyfixme.R.id.linear, 37);
        sViewsWithIds.put(com.telrero.dailyfixme.R.id.pause_habit, 38);
        sViewsWithIds.put(com.telrero.dailyfixme.R.id.edit_habit, 39);
        sViewsWithIds.put(com.telrero.dailyfixme.R.id.delete_habit, 40);
        sViewsWithIds.put(com.telrero.dailyfixme.R.id.view15, 41);
    }

    public HabitDetailFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns the filled slot array that the private
        // constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 42, sIncludes, sViewsWithIds));
    }
    private HabitDetailFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields, with field 0 being headerDetail. Casts
        // follow the superclass parameter order, so slot 30 comes first as calendarTextView and
        // slot 0 is the root. Changing either order gives fields the wrong views or throws a
        // ClassCastException.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[18]
            , (androidx.recyclerview.widget.RecyclerView) bindings[19]
            , (com.telrero.dailyfixme.widgets.DfmImageButton) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (com.google.android.material.button.MaterialButton) bindings[40]
            , (android.view.View) bindings[35]
            , (com.google.android.material.button.MaterialButton) bindings[39]
            , (android.widget.TextView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[1]
            , (com.telrero.dailyfixme.databinding.IncludeHabitHeaderBinding) bindings[3]
            , (com.telrero.dailyfixme.widgets.DfmImageButton) bindings[32]
            , (com.telrero.dailyfixme.widgets.DfmImageButton) bindings[33]
            , (android.widget.LinearLayout) bindings[36]
            , (android.widget.LinearLayout) bindings[37]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (androidx.core.widget.NestedScrollView) bindings[6]
            , (com.google.android.material.button.MaterialButton) bindings[38]
            , (androidx.recyclerview.widget.RecyclerView) bindings[34]
            , (com.google.android.material.card.MaterialCardView) bindings[25]
            , (com.google.android.material.card.MaterialCardView) bindings[26]
            , (android.widget.EditText) bindings[27]
            , (android.widget.Switch) bindings[29]
            , (android.widget.TextView) bindings[24]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[22]
            , (com.google.android.material.card.MaterialCardView) bindings[20]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[28]
            , (com.telrero.dailyfixme.widgets.DfmToolbar) bindings[4]
            , (android.widget.TextView) bindings[14]
            , (com.google.android.material.card.MaterialCardView) bindings[11]
            , (android.view.View) bindings[41]
            );
        // Clears the tags on the views in slots 0, 1 and 2, which have no entry in the id table.
        this.habitDetailFragement.setTag(null);
        this.headerContainer.setTag(null);
        // Registers the header binding as local field 0, so its changes reach onFieldChange.
        setContainedBinding(this.headerDetail);
        this.loadingHabit.setTag(null);
        // Stores this binding on the root, so a later bind on that view returns it.
        setRootTag(root);
        // Overwrites the all-ones start flags with 0x2 and schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The assignment drops any earlier bits; the header binding is invalidated
                // separately on the next line.
                mDirtyFlags = 0x2L;
        }
        headerDetail.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending while this binding has dirty bits or the header still has work of its own.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (headerDetail.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The header then observes with the same lifecycle as this binding.
        headerDetail.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists; any other id returns false and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeHeaderDetail((com.telrero.dailyfixme.databinding.IncludeHabitHeaderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeaderDetail(com.telrero.dailyfixme.databinding.IncludeHabitHeaderBinding HeaderDetail, int fieldId) {
        switch (fieldId) {
            // BR._all
            case 0: {
                synchronized(this) {
                        // Any change to the header sets bit 0 and returns true, so a rebind is
                        // requested; other field ids are ignored.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Cleared before rebinding, so a change arriving during the call marks the binding
            // dirty again.
            mDirtyFlags = 0;
        }
        // The only binding work here is to rebind the included header.
        executeBindingsOn(headerDetail);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The value is not stored, and true is returned for any id.
        return true;
    }

    /**
     * Starts with every bit set until the constructor's invalidateAll assigns 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): headerDetail
        flag 1 (0x2L): null
    flag mapping end*/
}
