/*
 * Supplies the concrete binding for new_poll_fragment: it finds the views once and passes them,
 * cast to their types, to the base constructor. A static table maps 62 view ids to slot numbers 1
 * through 62, and mapBindings fills a 63-slot array from the root using that table; slot 0 becomes
 * newPollFragment. No variables or observed fields are bound, so the rebinding machinery tracks a
 * single dirty flag. The constructor sets that flag through invalidateAll, which requests a
 * rebind, and executeBindings later clears the flag without writing to any view.
 */
package com.telrero.dailyfixme.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class NewPollFragmentBindingImpl extends NewPollFragmentBinding  {

    /**
     * Null, so mapBindings creates no nested bindings for included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array; an id missing from this table gets no
     * slot and no field.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Filled once when the class loads and only read afterwards. The values run from 1 to 62
        // with no gaps or repeats, so the 63 slots requested below cover them exactly, together
        // with slot 0.
        sViewsWithIds = new android.util.SparseIntArray();
        // For example, R.id.content_layout goes to slot 1, and the constructor casts bindings[1]
        // to CoordinatorLayout for the base parameter contentLayout.
        sViewsWithIds.put(com.telrero.dailyfixme.R.id.content_layout, 1);
        sViewsWithIds.put(com.telrero.dailyfixme.R.id.collapsible_appbar, 2);
        sViewsWithIds.put(com.telrero.dailyfixme.R.id.ng_fixed_header, 3);
        sViewsWithIds.put(com.telrero.dailyfixme.R.id.toolbar, 4);
        sViewsWithIds.put(com.telrero.dailyfixme.R.id.cancelButton, 5);
        sViewsWithIds.put(com.telrero.dailyfixme.R.id.nestedScrollView, 6);
        sViewsWithIds.put(com.telrero.dailyfixme.R.id.titleImage, 7);
        sViewsWithIds.put(com.telrero.dailyfixme.R.id.uploadImage, 8);
        sViewsWithIds.put(com.telrero.dailyfixme.R.id.innerCardView, 9);
        sViewsWithIds.put(com.telrero.dailyfixme.R.id.pollImage, 10);
        sViewsWithIds.put(com.telrero.dailyfixme.R.id.loading_indicator, 11);
        sViewsWithIds.put(com.telrero.dailyfixme.R.id.removeImageButton, 12);
        sViewsWithIds.put(com.telrero.dailyfixme.R.id.pollQuestionTitle, 13);
        sViewsWithIds.put(com.telrero.dailyfixme.R.id.textView1, 14);
        sViewsWithIds.put(com.telrero.dailyfixme.R.id.pollQuestionCv, 15);
        sViewsWithIds.put(com.telrero.dailyfixme.R.id.pollQuestionEditText, 16);
        sViewsWithIds.put(com.telrero.dailyfixme.R.id.pollQuestionError, 17);
        sViewsWithIds.put(com.telrero.dailyfixme.R.id.pollAnswerTitle, 18);
        sViewsWithIds.put(com.telrero.dailyfixme.R.id.textView2, 19);
        sViewsWithIds.put(com.telrero.dailyfixme.R.id.optionRecyclerView, 20);
        sViewsWithIds.put(com.telrero.dailyfixme.R.id.pollOptionError, 21);
        sViewsWithIds.put(com.telrero.dailyfixme.R.id.addOptionTitle, 22);
        sViewsWithIds.put(com.telrero.dailyfixme.R.id.addMoreOptionCv, 23);
        sViewsWithIds.put(com.telrero.dailyfixme.R.id.innerOptionCardView, 24);
        sViewsWithIds.put(com.telrero.dailyfixme.R.id.pollVisibilityTitle, 25);
        sViewsWithIds.put(com.telrero.dailyfixme.R.id.participantLbl, 26);
        sViewsWithIds.put(com.telrero.dailyfixme.R.id.textViewEdit, 27);
        sViewsWithIds.put(com.telrero.dailyfixme.R.id.edit_employee_container, 28);
        sViewsWithIds.put(com.telrero.dailyfixme.R.id.container, 29);
        sViewsWithIds.put(com.telrero.dailyfixme.R.id.employeeLbl, 30);
        sViewsWithIds.put(com.telrero.dailyfixme.R.id.user_profile_container, 31);
        sViewsWithIds.put(com.telrero.dailyfixme.R.id.editEmployees, 32);
        sViewsWithIds.put(com.telrero.dailyfixme.R.id.edit_client_container, 33);
        sViewsWithIds.put(com.telrero.dailyfixme.R.id.editContainer, 34);
        sViewsWithIds.put(com.telrero.dailyfixme.R.id.client, 35);
        sViewsWithIds.put(com.telrero.dailyfixme.R.id.client_profile_container, 36);
        sViewsWithIds.put(com.telrero.dailyfixme.R.id.circle_gray, 37);
        sViewsWithIds.put(com.telrero.dailyfixme.R.id.editClients, 38);
        sViewsWithIds.put(com.telrero.dailyfixme.R.id.addMorePeopleCv, 39);
        // R.id.addLbl lands in slot 40, and bindings[40] is the first view argument below, which
        // the base constructor stores as addLbl.
        sViewsWithIds.put(com.telrero.dailyfixme.R.id.addLbl, 40);
        sViewsWithIds.put(com.telrero.dailyfixme.R.id.innerAddPeopleCardView, 41);
        sViewsWithIds.put(com.telrero.dailyfixme.R.id.pollVisibilityError, 42);
        sViewsWithIds.put(com.telrero.dailyfixme.R.id.pollResultVisibilityTitle, 43);
        sViewsWithIds.put(com.telrero.dailyfixme.R.id.resultVisibilityDesc, 44);
        sViewsWithIds.put(com.telrero.dailyfixme.R.id.pollResultVisibilityCv, 45);
        sViewsWithIds.put(com.telrero.dailyfixme.R.id.textView6, 46);
        sViewsWithIds.put(com.telrero.dailyfixme.R.id.pollResultSwitch, 47);
        sViewsWithIds.put(com.telrero.dailyfixme.R.id.pollDurationTitle, 48);
        sViewsWithIds.put(com.telrero.dailyfixme.R.id.textView4, 49);
        sViewsWithIds.put(com.telrero.dailyfixme.R.id.poll_date, 50);
        sViewsWithIds.put(com.telrero.dailyfixme.R.id.startDateContainer, 51);
        sViewsWithIds.put(com.telrero.dailyfixme.R.id.startCardView, 52);
        sViewsWithIds.put(com.telrero.dailyfixme.R.id.startDateInput, 53);
        sViewsWithIds.put(com.telrero.dailyfixme.R.id.finishDateContainer, 54);
        sViewsWithIds.put(com.telrero.dailyfixme.R.id.finCardView, 55);
        sViewsWithIds.put(com.telrero.dailyfixme.R.id.finishDateInput, 56);
        sViewsWithIds.put(com.telrero.dailyfixme.R.id.pollDurationError, 57);
        sViewsWithIds.put(com.telrero.dailyfixme.R.id.bottomWrapper, 58);
        sViewsWithIds.put(com.telrero.dailyfixme.R.id.nd_header_underline, 59);
        sViewsWithIds.put(com.telrero.dailyfixme.R.id.saveButton, 60);
        sViewsWithIds.put(com.telrero.dailyfixme.R.id.deleteButton, 61);
        sViewsWithIds.put(com.telrero.dailyfixme.R.id.loading, 62);
    }

    /**
     * Takes a root that is already inflated; mapBindings fills the slot array from the views under
     * it, and the private constructor unpacks that array.
     */
    public NewPollFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 63 covers slots 0 through 62, where 62 is the highest value in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 63, sIncludes, sViewsWithIds));
    }
    private NewPollFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 as the local field count, since nothing is observed, then each slot cast to the
        // type its base parameter expects, in the base constructor's order. A slot holding a view
        // of another class would throw ClassCastException at its cast.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[40]
            , (com.google.android.material.card.MaterialCardView) bindings[23]
            , (com.google.android.material.card.MaterialCardView) bindings[39]
            , (android.widget.TextView) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[58]
            , (com.telrero.dailyfixme.widgets.DfmImageButton) bindings[5]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.TextView) bindings[35]
            , (com.google.android.material.card.MaterialCardView) bindings[36]
            , (com.google.android.material.appbar.AppBarLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[29]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[1]
            , (com.google.android.material.button.MaterialButton) bindings[61]
            , (com.google.android.material.card.MaterialCardView) bindings[33]
            , (android.widget.TextView) bindings[38]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[34]
            , (com.google.android.material.card.MaterialCardView) bindings[28]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[30]
            , (com.google.android.material.card.MaterialCardView) bindings[55]
            , (android.widget.LinearLayout) bindings[54]
            , (android.widget.EditText) bindings[56]
            , (com.google.android.material.card.MaterialCardView) bindings[41]
            , (com.google.android.material.card.MaterialCardView) bindings[9]
            , (com.google.android.material.card.MaterialCardView) bindings[24]
            , (android.widget.ProgressBar) bindings[62]
            , (android.widget.ProgressBar) bindings[11]
            , (android.view.View) bindings[59]
            , (androidx.core.widget.NestedScrollView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[20]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[18]
            , (android.widget.LinearLayout) bindings[50]
            , (android.widget.TextView) bindings[57]
            , (android.widget.TextView) bindings[48]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[21]
            , (com.google.android.material.card.MaterialCardView) bindings[15]
            , (android.widget.EditText) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[13]
            , (android.widget.Switch) bindings[47]
            , (com.google.android.material.card.MaterialCardView) bindings[45]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[25]
            , (com.google.android.material.button.MaterialButton) bindings[12]
            , (android.widget.TextView) bindings[44]
            , (com.google.android.material.button.MaterialButton) bindings[60]
            , (com.google.android.material.card.MaterialCardView) bindings[52]
            , (android.widget.LinearLayout) bindings[51]
            , (android.widget.EditText) bindings[53]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[49]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[7]
            , (com.telrero.dailyfixme.widgets.DfmToolbar) bindings[4]
            , (com.google.android.material.card.MaterialCardView) bindings[8]
            , (com.google.android.material.card.MaterialCardView) bindings[31]
            );
        // Runs after mapBindings has already walked the view tree, so clearing this view's tag
        // cannot change the slots just filled.
        this.newPollFragment.setTag(null);
        // Records this binding on root, so later lookups of the binding for that view find this
        // instance.
        setRootTag(root);
        // Last step of construction: every field is set by now, so the rebind it requests can only
        // see a complete object.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit in use, because no variables or fields have their own flags.
                mDirtyFlags = 0x1L;
        }
        // Called after the lock is released, so the rebind is requested while this instance's
        // monitor is not held.
        requestRebind();
    }

    /**
     * Reports true from creation until executeBindings clears the flag, and again after each
     * invalidateAll.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts, so both the initial all-bits value and 0x1 read as
            // pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts every variable id and returns true without storing anything, since there are no
     * variables to hold.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Returns false for every change, which tells the base class that no rebind is needed; with a
     * local field count of 0 there are no observed fields to report on.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * A pass consists only of clearing the dirty flag under the lock, so hasPendingBindings turns
     * false and no view is written.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set, so the binding counts as pending from the moment the object
     * exists. The constructor's invalidateAll then replaces the value with 0x1, and
     * executeBindings sets it to 0. Every read and write of this field in the methods above
     * happens inside synchronized(this).
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
