/*
 * Fills the parent class's fields from a 16-slot array and keeps two nested layout bindings in
 * step. The static tables tell mapBindings where each piece lands: the included layouts go to
 * slots 3 and 4, inside slots 1 and 2; view ids go to slots 5 through 15; slot 0 is the root
 * ConstraintLayout. mDirtyFlags records what needs rebinding: bit 0 and bit 1 mark changes in the
 * two nested bindings, and bit 2 forces a full pass. invalidateAll and onFieldChange set the bits,
 * requestRebind schedules executeBindings, and executeBindings clears the bits and runs the nested
 * bindings, since this layout binds no expressions of its own.
 */
package com.telrero.dailyfixme.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class VhActiveHabitsBindingImpl extends VhActiveHabitsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The size 16 must equal the slot count given to mapBindings, which is the highest index
        // used below plus one (15 + 1).
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        // Slot 1, the LinearLayoutCompat, contains the include of include_item_habits_category,
        // and that include's binding is stored in slot 3.
        sIncludes.setIncludes(1, 
            new String[] {"include_item_habits_category"},
            new int[] {3},
            new int[] {com.telrero.dailyfixme.R.layout.include_item_habits_category});
        // Likewise, slot 2, the LinearLayout, holds include_view_goal, which is bound into slot 4.
        sIncludes.setIncludes(2, 
            new String[] {"include_view_goal"},
            new int[] {4},
            new int[] {com.telrero.dailyfixme.R.layout.include_view_goal});
        // Views that have an id but no binding expression are found by id. For example, R.id.card
        // is stored in slot 5 and later cast to MaterialCardView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.telrero.dailyfixme.R.id.card, 5);
        sViewsWithIds.put(com.telrero.dailyfixme.R.id.checkInsRv, 6);
        sViewsWithIds.put(com.telrero.dailyfixme.R.id.motivation_title, 7);
        sViewsWithIds.put(com.telrero.dailyfixme.R.id.motivation_desc, 8);
        sViewsWithIds.put(com.telrero.dailyfixme.R.id.view, 9);
        sViewsWithIds.put(com.telrero.dailyfixme.R.id.checkinHeaderLbl, 10);
        sViewsWithIds.put(com.telrero.dailyfixme.R.id.checkInCardView, 11);
        sViewsWithIds.put(com.telrero.dailyfixme.R.id.checkin, 12);
        sViewsWithIds.put(com.telrero.dailyfixme.R.id.cancelCardView, 13);
        sViewsWithIds.put(com.telrero.dailyfixme.R.id.cancelCheckin, 14);
        sViewsWithIds.put(com.telrero.dailyfixme.R.id.loading_progress, 15);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public VhActiveHabitsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root once and returns the filled slot array that
        // the private constructor consumes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private VhActiveHabitsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields and matches field ids 0 and 1 in
        // onFieldChange. Each cast relies on the slot numbers set in the static block; for
        // example, slot 13 must hold the cancelCardView card.
        super(bindingComponent, root, 2
            , (com.google.android.material.card.MaterialCardView) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (com.google.android.material.card.MaterialCardView) bindings[5]
            , (com.google.android.material.card.MaterialCardView) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (com.telrero.dailyfixme.databinding.IncludeItemHabitsCategoryBinding) bindings[3]
            , (com.telrero.dailyfixme.databinding.IncludeViewGoalBinding) bindings[4]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[1]
            , (android.widget.ProgressBar) bindings[15]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[9]
            , (android.widget.LinearLayout) bindings[2]
            );
        // Marks each nested binding as contained in this one, so their rebinds are driven from
        // this binding.
        setContainedBinding(this.imageCategoryHabits);
        setContainedBinding(this.includeViewCard);
        // Clears the binding markers left in the view tags after mapping; mboundView0 and
        // viewLayout are cleared the same way below.
        this.linearLayout.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.viewLayout.setTag(null);
        // Stores this binding on the root view, so DataBindingUtil.getBinding on that view returns
        // this instance.
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings runs even though no field has
        // changed yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag word is only touched under this object's lock, and the calls on the nested
        // bindings below stay outside it.
        synchronized(this) {
                // Bit 2 (0x4) alone makes hasPendingBindings true. Bits 0 and 1 are left to the
                // nested bindings' own invalidation.
                mDirtyFlags = 0x4L;
        }
        imageCategoryHabits.invalidateAll();
        includeViewCard.invalidateAll();
        // requestRebind does not bind at once: it schedules executeBindings for a later frame, or
        // holds it while a set lifecycle owner is not started.
        requestRebind();
    }

    /**
     * Reports pending work when this binding or either nested binding has something to do. For
     * example, a nested binding that was just invalidated makes this return true even when
     * mDirtyFlags is 0.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (imageCategoryHabits.hasPendingBindings()) {
            return true;
        }
        if (includeViewCard.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Passing the owner down lets both nested bindings observe LiveData under the same lifecycle
     * as this one.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        imageCategoryHabits.setLifecycleOwner(lifecycleOwner);
        includeViewCard.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * localFieldId 0 means imageCategoryHabits changed and 1 means includeViewCard changed; any
     * other id returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeImageCategoryHabits((com.telrero.dailyfixme.databinding.IncludeItemHabitsCategoryBinding) object, fieldId);
            case 1 :
                return onChangeIncludeViewCard((com.telrero.dailyfixme.databinding.IncludeViewGoalBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeImageCategoryHabits(com.telrero.dailyfixme.databinding.IncludeItemHabitsCategoryBinding ImageCategoryHabits, int fieldId) {
        // Only fieldId 0, the whole-object change, sets bit 0 (0x1). Any narrower property change
        // returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeViewCard(com.telrero.dailyfixme.databinding.IncludeViewGoalBinding IncludeViewCard, int fieldId) {
        // The same rule applies here, setting bit 1 (0x2). After invalidateAll and such a change,
        // the word reads 0x4 | 0x2 = 0x6 until the next executeBindings.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the nested bindings run, so a change raised during those
            // calls sets a fresh bit and is picked up by a later pass.
            mDirtyFlags = 0;
        }
        // imageCategoryHabits is run first, then includeViewCard; neither call depends on the
        // value of mDirtyFlags.
        executeBindingsOn(imageCategoryHabits);
        executeBindingsOn(includeViewCard);
    }
    /**
     * Accepts every variable id and returns true without storing the value, since executeBindings
     * reads no variables.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): imageCategoryHabits
        flag 1 (0x2L): includeViewCard
        flag 2 (0x4L): null
    flag mapping end*/
}
