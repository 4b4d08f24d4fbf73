/*
 * Wires the polls screen layout into the base fields, then manages three child bindings: the
 * create-poll layout and two copies of the placeholder card. Static tables tell mapBindings which
 * container views hold which included layouts and which id'd views go to which slots. The result
 * is a 30-slot array that the private constructor casts in the base class's parameter order.
 * Invalidation, pending-binding checks, the lifecycle owner and binding execution are each
 * forwarded to all three children. Dirty state is a bit mask in which bits 0–2 mark a child
 * reported as wholly changed and bit 3 marks a full invalidation. No variables are bound, so a
 * pass just clears the mask and runs the children.
 */
package com.telrero.dailyfixme.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telrero.dailyfixme.BR;
import com.telrero.dailyfixme.R;

public class PollsFragmentBindingImpl extends PollsFragmentBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Thirty slots: 0 is the root, 1–3 are the include containers, 4–6 are the included
        // bindings and 7–29 are the id'd views.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(30);
        // The container in slot 1 holds layout "vh_create_poll", whose binding is placed in slot
        // 4; the constructor passes slot 1 as createLayout and slot 4 as includeCreatePoll.
        sIncludes.setIncludes(1, 
            new String[] {"vh_create_poll"},
            new int[] {4},
            new int[] {com.telrero.dailyfixme.R.layout.vh_create_poll});
        // The placeholder layout is included twice. Separate containers (slots 2 and 3) and
        // separate binding slots (5 and 6) keep the scheduled copy apart from the completed copy.
        sIncludes.setIncludes(2, 
            new String[] {"vh_poll_no_data_cv_placeholder"},
            new int[] {5},
            new int[] {com.telrero.dailyfixme.R.layout.vh_poll_no_data_cv_placeholder});
        sIncludes.setIncludes(3, 
            new String[] {"vh_poll_no_data_cv_placeholder"},
            new int[] {6},
            new int[] {com.telrero.dailyfixme.R.layout.vh_poll_no_data_cv_placeholder});
        sViewsWithIds = new android.util.SparseIntArray();
        // View slots continue after the include slots. Every number here must match the index the
        // constructor reads for that field, and the highest, 29, must stay below the array size of
        // 30.
        sViewsWithIds.put(R.id.content_layout, 7);
        sViewsWithIds.put(R.id.collapsible_appbar, 8);
        sViewsWithIds.put(R.id.polls_fixed_header, 9);
        sViewsWithIds.put(R.id.toolbar, 10);
        sViewsWithIds.put(R.id.create_button, 11);
        sViewsWithIds.put(R.id.notice_card, 12);
        sViewsWithIds.put(R.id.poll_board, 13);
        sViewsWithIds.put(R.id.survey_board, 14);
        sViewsWithIds.put(R.id.habitsScrollView, 15);
        sViewsWithIds.put(R.id.polls_body_layout, 16);
        sViewsWithIds.put(R.id.active_poll_title, 17);
        sViewsWithIds.put(R.id.poll_more, 18);
        sViewsWithIds.put(R.id.activeRecycler, 19);
        sViewsWithIds.put(R.id.scheduled_poll_title, 20);
        sViewsWithIds.put(R.id.scheduled_more, 21);
        sViewsWithIds.put(R.id.scheduledContainer, 22);
        sViewsWithIds.put(R.id.scheduledRecycler, 23);
        sViewsWithIds.put(R.id.completed_poll_title, 24);
        sViewsWithIds.put(R.id.completed_more, 25);
        sViewsWithIds.put(R.id.completedRecycler, 26);
        sViewsWithIds.put(R.id.loading, 27);
        sViewsWithIds.put(R.id.retryLayout, 28);
        sViewsWithIds.put(R.id.retry_button, 29);
    }

    public PollsFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 30 passed here must equal the size given to IncludedLayouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private PollsFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 local fields correspond to the three included bindings, matching cases 0–2 in
        // onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[17]
            , (androidx.recyclerview.widget.RecyclerView) bindings[19]
            , (com.google.android.material.appbar.AppBarLayout) bindings[8]
            , (com.telrero.dailyfixme.widgets.DfmRegularButton) bindings[25]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[3]
            , (android.widget.TextView) bindings[24]
            , (androidx.recyclerview.widget.RecyclerView) bindings[26]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[7]
            , (com.telrero.dailyfixme.widgets.DfmImageButton) bindings[11]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[1]
            , (androidx.core.widget.NestedScrollView) bindings[15]
            , (com.telrero.dailyfixme.databinding.VhPollNoDataCvPlaceholderBinding) bindings[6]
            , (com.telrero.dailyfixme.databinding.VhCreatePollBinding) bindings[4]
            , (com.telrero.dailyfixme.databinding.VhPollNoDataCvPlaceholderBinding) bindings[5]
            , (android.widget.LinearLayout) bindings[27]
            , (com.google.android.material.card.MaterialCardView) bindings[12]
            , (com.telrero.dailyfixme.widgets.DfmCheckThemeableButton) bindings[13]
            , (com.telrero.dailyfixme.widgets.DfmRegularButton) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.telrero.dailyfixme.widgets.DfmButton) bindings[29]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[28]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (com.telrero.dailyfixme.widgets.DfmRegularButton) bindings[21]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[2]
            , (android.widget.TextView) bindings[20]
            , (androidx.recyclerview.widget.RecyclerView) bindings[23]
            , (com.telrero.dailyfixme.widgets.DfmCheckThemeableButton) bindings[14]
            , (com.telrero.dailyfixme.widgets.DfmToolbar) bindings[10]
            );
        // Clears the tags on the root and on the three include containers, which have no entry in
        // the id table.
        this.completedPlaceholderLayout.setTag(null);
        this.createLayout.setTag(null);
        // Registers each child binding as contained in this one.
        setContainedBinding(this.includeCompletedPlaceholder);
        setContainedBinding(this.includeCreatePoll);
        setContainedBinding(this.includeScheduledPlaceholder);
        this.pollsFragment.setTag(null);
        this.scheduledPlaceholderLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8L is flag 3, the full-invalidation bit. Child bits are not set here because
                // each child is invalidated on its own in the next lines.
                mDirtyFlags = 0x8L;
        }
        // Children are invalidated before requestRebind, so the scheduled pass finds them dirty
        // too.
        includeCreatePoll.invalidateAll();
        includeScheduledPlaceholder.invalidateAll();
        includeCompletedPlaceholder.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The own mask is checked first, then each child in turn; any child with pending work
        // makes the whole binding report true.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeCreatePoll.hasPendingBindings()) {
            return true;
        }
        if (includeScheduledPlaceholder.hasPendingBindings()) {
            return true;
        }
        if (includeCompletedPlaceholder.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Each child receives the same owner as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        includeCreatePoll.setLifecycleOwner(lifecycleOwner);
        includeScheduledPlaceholder.setLifecycleOwner(lifecycleOwner);
        includeCompletedPlaceholder.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps localFieldId to a child and its flag bit: 0 is createPoll (0x1), 1 is completed
        // placeholder (0x2) and 2 is scheduled placeholder (0x4). Any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeCreatePoll((com.telrero.dailyfixme.databinding.VhCreatePollBinding) object, fieldId);
            case 1 :
                return onChangeIncludeCompletedPlaceholder((com.telrero.dailyfixme.databinding.VhPollNoDataCvPlaceholderBinding) object, fieldId);
            case 2 :
                return onChangeIncludeScheduledPlaceholder((com.telrero.dailyfixme.databinding.VhPollNoDataCvPlaceholderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeCreatePoll(com.telrero.dailyfixme.databinding.VhCreatePollBinding IncludeCreatePoll, int fieldId) {
        // Only BR._all, meaning the whole child changed, marks the parent dirty. For example, a
        // fieldId for a single property returns false and leaves the mask as it was.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeCompletedPlaceholder(com.telrero.dailyfixme.databinding.VhPollNoDataCvPlaceholderBinding IncludeCompletedPlaceholder, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeScheduledPlaceholder(com.telrero.dailyfixme.databinding.VhPollNoDataCvPlaceholderBinding IncludeScheduledPlaceholder, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The mask is cleared under the lock before the children run.
            mDirtyFlags = 0;
        }
        // Runs each child's pending bindings in the order create-poll, scheduled, then completed;
        // executeBindings itself binds nothing.
        executeBindingsOn(includeCreatePoll);
        executeBindingsOn(includeScheduledPlaceholder);
        executeBindingsOn(includeCompletedPlaceholder);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeCreatePoll
        flag 1 (0x2L): includeCompletedPlaceholder
        flag 2 (0x4L): includeScheduledPlaceholder
        flag 3 (0x8L): null
    flag mapping end*/
}
