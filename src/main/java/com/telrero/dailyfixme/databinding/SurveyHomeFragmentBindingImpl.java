/*
 * Fills the survey home binding's fields from an inflated view tree. The static block maps 18 view
 * ids to slots 1 to 18, and mapBindings returns a 19-entry array with the root at slot 0. The
 * private constructor then casts each slot to its field type. The layout has no includes,
 * variables or observed fields, so the single dirty flag only records that a first pass is due,
 * and executeBindings just clears it.
 */
package com.telrero.dailyfixme.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class SurveyHomeFragmentBindingImpl extends SurveyHomeFragmentBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so mapBindings gets null and every slot holds a plain
        // view.
        sIncludes = null;
        // Slot numbers decide which bindings entry each superclass parameter takes; for example
        // retry_button is slot 18 and becomes the DfmButton argument.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.telrero.dailyfixme.R.id.content_layout, 1);
        sViewsWithIds.put(com.telrero.dailyfixme.R.id.collapsible_appbar, 2);
        sViewsWithIds.put(com.telrero.dailyfixme.R.id.polls_fixed_header, 3);
        sViewsWithIds.put(com.telrero.dailyfixme.R.id.toolbar, 4);
        sViewsWithIds.put(com.telrero.dailyfixme.R.id.notice_card, 5);
        sViewsWithIds.put(com.telrero.dailyfixme.R.id.poll_board, 6);
        sViewsWithIds.put(com.telrero.dailyfixme.R.id.survey_board, 7);
        sViewsWithIds.put(com.telrero.dailyfixme.R.id.surveyScrollView, 8);
        sViewsWithIds.put(com.telrero.dailyfixme.R.id.survey_body_layout, 9);
        sViewsWithIds.put(com.telrero.dailyfixme.R.id.survey_title, 10);
        sViewsWithIds.put(com.telrero.dailyfixme.R.id.survey_sub_title, 11);
        sViewsWithIds.put(com.telrero.dailyfixme.R.id.surveyRecycler, 12);
        sViewsWithIds.put(com.telrero.dailyfixme.R.id.empty_survey, 13);
        sViewsWithIds.put(com.telrero.dailyfixme.R.id.empty_title, 14);
        sViewsWithIds.put(com.telrero.dailyfixme.R.id.empty_description, 15);
        sViewsWithIds.put(com.telrero.dailyfixme.R.id.loading, 16);
        sViewsWithIds.put(com.telrero.dailyfixme.R.id.retryLayout, 17);
        sViewsWithIds.put(com.telrero.dailyfixme.R.id.retry_button, 18);
    }

    public SurveyHomeFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is one more than the highest slot, 18, so the root at slot 0 and every id-mapped view
        // fit.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private SurveyHomeFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing is observed, which is why onFieldChange below never
        // reports a change.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[2]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[1]
            , (android.widget.TextView) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.LinearLayout) bindings[16]
            , (com.google.android.material.card.MaterialCardView) bindings[5]
            , (com.telrero.dailyfixme.widgets.DfmCheckThemeableButton) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (com.telrero.dailyfixme.widgets.DfmButton) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (com.telrero.dailyfixme.widgets.DfmCheckThemeableButton) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (androidx.core.widget.NestedScrollView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (com.telrero.dailyfixme.widgets.DfmToolbar) bindings[4]
            );
        // The root is the only view found by tag; its tag is cleared once mapping is done, and
        // then the binding is stored on the root.
        this.surveyHomeFragment.setTag(null);
        setRootTag(root);
        // Requests the first pass only after every field is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is flag 0, the only flag, and it is mapped to no field.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no change can dirty this binding.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared; every id gets true and nothing is kept.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No view properties are bound, so clearing the flag is the whole pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
