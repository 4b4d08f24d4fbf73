/*
 * Builds a NewHabitFragmentBinding from an inflated new-habit layout. sViewsWithIds gives each of
 * 34 view ids a slot from 1 to 34, mapBindings gathers the views into a 35-slot array with the
 * root in slot 0, and the private constructor casts the slots into the parent's field order.
 * Nothing is bound to variables or observables, so mDirtyFlags is the only state: invalidateAll
 * sets it and asks for a rebind, executeBindings clears it, and hasPendingBindings reads it, each
 * under the object's lock.
 */
package com.telrero.dailyfixme.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telrero.dailyfixme.R;

public class NewHabitFragmentBindingImpl extends NewHabitFragmentBinding {

    /**
     * No included layouts exist, so this stays null for mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot numbers must be unique and below the array size. For example, R.id.reminderSwitch
        // sits at 33 and reaches the reminderSwitch field as bindings[33] cast to Switch.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.content_layout, 1);
        sViewsWithIds.put(R.id.collapsibleAppBar, 2);
        sViewsWithIds.put(R.id.ng_fixed_header, 3);
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.cancelButton, 5);
        sViewsWithIds.put(R.id.nestedScrollView, 6);
        sViewsWithIds.put(R.id.contentView, 7);
        sViewsWithIds.put(R.id.titleImage, 8);
        sViewsWithIds.put(R.id.uploadImage, 9);
        sViewsWithIds.put(R.id.innerCardView, 10);
        sViewsWithIds.put(R.id.habitImage, 11);
        sViewsWithIds.put(R.id.loading_indicator, 12);
        sViewsWithIds.put(R.id.changeImage, 13);
        sViewsWithIds.put(R.id.changeTextView, 14);
        sViewsWithIds.put(R.id.removeImage, 15);
        sViewsWithIds.put(R.id.removeTextView, 16);
        sViewsWithIds.put(R.id.title, 17);
        sViewsWithIds.put(R.id.titleCardView, 18);
        sViewsWithIds.put(R.id.titleInput, 19);
        sViewsWithIds.put(R.id.description, 20);
        sViewsWithIds.put(R.id.descriptionCardView, 21);
        sViewsWithIds.put(R.id.bodyInput, 22);
        sViewsWithIds.put(R.id.daily, 23);
        sViewsWithIds.put(R.id.dailyTextView, 24);
        sViewsWithIds.put(R.id.dailyImageView, 25);
        sViewsWithIds.put(R.id.weekly, 26);
        sViewsWithIds.put(R.id.weeklyTextView, 27);
        sViewsWithIds.put(R.id.weeklyImageView, 28);
        sViewsWithIds.put(R.id.reminder, 29);
        sViewsWithIds.put(R.id.reminderCardView, 30);
        sViewsWithIds.put(R.id.reminderInput, 31);
        sViewsWithIds.put(R.id.textView6, 32);
        sViewsWithIds.put(R.id.reminderSwitch, 33);
        sViewsWithIds.put(R.id.start, 34);
    }

    public NewHabitFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 35 is the highest slot, 34, plus one, so it also covers the root in slot 0; a slot at or
        // above this size would not fit in the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
    }
    private NewHabitFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's alphabetical parameter order, so the indices jump around:
        // bodyInput comes first and uses bindings[22], while start uses bindings[34]. mapBindings
        // leaves a slot null when its id is not found under root, and the fields are declared
        // @NonNull, so every listed id is expected to exist in the layout.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[22]
            , (com.telrero.dailyfixme.widgets.DfmImageButton) bindings[5]
            , (com.google.android.material.card.MaterialCardView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (com.google.android.material.appbar.AppBarLayout) bindings[2]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[7]
            , (com.google.android.material.card.MaterialCardView) bindings[23]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[20]
            , (com.google.android.material.card.MaterialCardView) bindings[21]
            , (android.widget.ImageView) bindings[11]
            , (com.google.android.material.card.MaterialCardView) bindings[10]
            , (android.widget.ProgressBar) bindings[12]
            , (androidx.core.widget.NestedScrollView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[3]
            , (com.google.android.material.card.MaterialCardView) bindings[29]
            , (com.google.android.material.card.MaterialCardView) bindings[30]
            , (android.widget.EditText) bindings[31]
            , (android.widget.Switch) bindings[33]
            , (com.google.android.material.card.MaterialCardView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (com.telrero.dailyfixme.widgets.DfmRegularButton) bindings[34]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[17]
            , (com.google.android.material.card.MaterialCardView) bindings[18]
            , (android.widget.TextView) bindings[8]
            , (android.widget.EditText) bindings[19]
            , (com.telrero.dailyfixme.widgets.DfmToolbar) bindings[4]
            , (com.google.android.material.card.MaterialCardView) bindings[9]
            , (com.google.android.material.card.MaterialCardView) bindings[26]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.TextView) bindings[27]
            );
        // Clears the root tag used during mapping, then attaches this binding to root so it can be
        // retrieved from the view.
        this.newHabitFragment.setTag(null);
        setRootTag(root);
        // Marks the binding dirty; requestRebind schedules the pass rather than running
        // executeBindings right away.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because there are no variables; the lock pairs with the reset
                // in executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from invalidateAll until executeBindings has run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so any id is accepted, the value is discarded and the
        // caller always receives true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The parent was given 0 local fields, so no observed field can report a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        // With no expressions to apply to the views, resetting the flag is all this pass does.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
}
