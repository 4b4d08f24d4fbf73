/*
 * Concrete binding for the vh_goal_card layout that locates its views, links the included goal
 * layout's binding as a child, and drives rebinds through a dirty-flag word. Construction maps the
 * tree into a ten-slot array, hands the slots to the superclass fields, registers includeViewCard
 * as a contained binding and then invalidates everything. Change notices from the child arrive
 * through onFieldChange, set a flag, and the next executeBindings clears the flags and runs the
 * child's pending bindings. mDirtyFlags is shared state: after construction every read and write
 * happens under the instance lock.
 */
package com.telrero.dailyfixme.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telrero.dailyfixme.BR;
import com.telrero.dailyfixme.R;

public class VhGoalCardBindingImpl extends VhGoalCardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ten slots: index 0 is the root, 1 to 2 come from the include declaration and 3 to 9 from
        // the id table.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        // The view in slot 1 (later linearLayout) holds the include_view_goal layout, whose
        // binding goes into slot 2.
        sIncludes.setIncludes(1, 
            new String[] {"include_view_goal"},
            new int[] {2},
            new int[] {R.layout.include_view_goal});
        // Maps each view id to its slot; e.g. R.id.goal_cv lands in slot 3 and is later cast to
        // goalCv.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.goal_cv, 3);
        sViewsWithIds.put(R.id.goal_time_left, 4);
        sViewsWithIds.put(R.id.goal_time_percent, 5);
        sViewsWithIds.put(R.id.progress_bar, 6);
        sViewsWithIds.put(R.id.goal_complete_anim, 7);
        sViewsWithIds.put(R.id.goal_title, 8);
        sViewsWithIds.put(R.id.goal_body, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public VhGoalCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and returns the ten-element array the private constructor
        // reads by index.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private VhGoalCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the superclass constructor, not slot order: goalBody is slot 9,
        // goalCompleteAnim 7, goalCv 3, includeViewCard 2, linearLayout 1. A local field count of
        // 1 matches the single observed field, id 0, used in onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[9]
            , (com.airbnb.lottie.LottieAnimationView) bindings[7]
            , (com.google.android.material.card.MaterialCardView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (com.telrero.dailyfixme.databinding.IncludeViewGoalBinding) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ProgressBar) bindings[6]
            );
        // Registers the child binding so its changes are reported back through onFieldChange with
        // local field id 0.
        setContainedBinding(this.includeViewCard);
        // mapBindings found these views by their tags; clearing them releases the tags.
        this.linearLayout.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Marks root as belonging to this binding so a later lookup for the same view finds it.
        setRootTag(root);
        // Schedules the first binding pass; it replaces the all-ones starting value of mDirtyFlags
        // with 0x2.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any pending 0x1 is dropped, while bit 0x2 alone
                // signals a full rebind.
                mDirtyFlags = 0x2L;
        }
        // The child is invalidated too, otherwise its own bindings would not be redone.
        includeViewCard.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending here, even when this binding's flags are 0.
        if (includeViewCard.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing; true is returned for every variableId and value, including null.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included binding observes with the same lifecycle owner as this one.
        includeViewCard.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the included binding, is watched; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeViewCard((com.telrero.dailyfixme.databinding.IncludeViewGoalBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeViewCard(com.telrero.dailyfixme.databinding.IncludeViewGoalBinding IncludeViewCard, int fieldId) {
        // Only the whole-object notice marks the flag; a single-field notice returns false. If
        // invalidateAll set 0x2 and this then runs, flags become 0x3.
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
            // Flags are reset before work starts, so a change arriving during execution sets a
            // fresh bit and is not lost.
            mDirtyFlags = 0;
        }
        // No expressions of its own are evaluated; executing the child is the whole binding pass.
        executeBindingsOn(includeViewCard);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeViewCard
        flag 1 (0x2L): null
    flag mapping end*/
}
