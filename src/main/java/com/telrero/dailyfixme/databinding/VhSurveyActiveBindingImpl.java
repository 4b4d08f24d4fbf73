/*
 * Wires the views of the active-survey layout into the fields of VhSurveyActiveBinding and tracks
 * a single dirty flag. mapBindings fills a 14-slot array using sViewsWithIds, and the private
 * constructor casts each slot into the parent's parameters. The constructor then tags the root and
 * calls invalidateAll. executeBindings only clears the flag, so no view values are set by this
 * class. hasPendingBindings reports true until that clearing has run.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.telrero.dailyfixme.R;

public class VhSurveyActiveBindingImpl extends VhSurveyActiveBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // maps view ids to their index in the bindings array
    static {
        // Slot 0 belongs to the root, so the ids take 1 to 13; for example submit_survey goes to
        // slot 13 and becomes the ninth argument, the MaterialButton.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pollCard, 1);
        sViewsWithIds.put(R.id.survey_title, 2);
        sViewsWithIds.put(R.id.survey_end, 3);
        sViewsWithIds.put(R.id.question_survey_wrapper, 4);
        sViewsWithIds.put(R.id.question_lbl, 5);
        sViewsWithIds.put(R.id.questionCardView, 6);
        sViewsWithIds.put(R.id.question_count, 7);
        sViewsWithIds.put(R.id.survey_type_lbl, 8);
        sViewsWithIds.put(R.id.survey_legend, 9);
        sViewsWithIds.put(R.id.anonymouseCardView, 10);
        sViewsWithIds.put(R.id.anonymousImg, 11);
        sViewsWithIds.put(R.id.anonymous_txt, 12);
        sViewsWithIds.put(R.id.submit_survey, 13);
    }
    @NonNull
    private final ConstraintLayout rootLayout;

    public VhSurveyActiveBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 14 is the highest slot, 13, plus one for indexing from 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private VhSurveyActiveBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 says no local fields are observed. A slot whose view type differs from its cast
        // throws a ClassCastException here.
        super(bindingComponent, root, 0
            , (ImageView) bindings[11]
            , (TextView) bindings[12]
            , (MaterialCardView) bindings[10]
            , (MaterialCardView) bindings[1]
            , (MaterialCardView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[5]
            , (LinearLayout) bindings[4]
            , (MaterialButton) bindings[13]
            , (TextView) bindings[3]
            , (ImageView) bindings[9]
            , (TextView) bindings[2]
            , (TextView) bindings[8]
            );
        // The root ConstraintLayout sits in slot 0. Clearing its tag and calling setRootTag
        // associates this binding with root for later lookups.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets dirtyFlags from all ones to 1 and schedules a rebind.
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
        // Keeps no variable and returns true for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Never reports a change, so observables cannot cause a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Resetting the flag under the lock is all this step does, and it ends the pending state.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
