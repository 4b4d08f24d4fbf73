/*
 * Concrete binding for the member detail layout: it maps twenty views and turns the two variables
 * into view updates. setTask and setPriority, or setVariable with ids 29 and 27, store the value,
 * set bit 0x1 or 0x2 in mDirtyFlags and request a rebind. executeBindings then takes and clears
 * the flags under the lock and updates only the views whose inputs changed. Bit 0x4 marks a full
 * refresh, so after construction or invalidateAll both views are set.
 */
package com.telrero.dailyfixme.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.telrero.dailyfixme.R;
import com.telrero.dailyfixme.models.Task;
import com.telrero.dailyfixme.scenes.checklists.ChecklistBindingAdaptersKt;
import com.telrero.dailyfixme.widgets.DfmImageButton;
import com.telrero.dailyfixme.widgets.DfmToolbar;

public class UserMemberDetailFragmentBindingImpl extends UserMemberDetailFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included binding layouts, so no included-layout slots are needed.
        sIncludes = null;
        // The id slots run from 3 to 19. Slots 1 and 2 are taskTitle and textTaskPriority, which
        // have no id entry and are found through view tags that the constructor then clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content_layout, 3);
        sViewsWithIds.put(R.id.collapsible_appbar, 4);
        sViewsWithIds.put(R.id.polls_fixed_header, 5);
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.close_button, 7);
        sViewsWithIds.put(R.id.userCompletedScrollView, 8);
        sViewsWithIds.put(R.id.complete_wrapper, 9);
        sViewsWithIds.put(R.id.topDivider, 10);
        sViewsWithIds.put(R.id.completedLabel, 11);
        sViewsWithIds.put(R.id.completedMemberPoints, 12);
        sViewsWithIds.put(R.id.bottomDivider, 13);
        sViewsWithIds.put(R.id.completed_member_recycler_view, 14);
        sViewsWithIds.put(R.id.pending_wrapper, 15);
        sViewsWithIds.put(R.id.topDivider1, 16);
        sViewsWithIds.put(R.id.pendingLabel, 17);
        sViewsWithIds.put(R.id.bottomDivider1, 18);
        sViewsWithIds.put(R.id.pending_member_recycler_view, 19);
    }

    public UserMemberDetailFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 slots: the root, the two tagged views and the 17 id-mapped views. The map and this
        // count must grow together.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast must match the view type at that slot in the layout, or construction throws
     * ClassCastException.
     */
    private UserMemberDetailFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (View) bindings[13]
            , (View) bindings[18]
            , (DfmImageButton) bindings[7]
            , (AppBarLayout) bindings[4]
            , (ConstraintLayout) bindings[9]
            , (TextView) bindings[11]
            , (TextView) bindings[12]
            , (RecyclerView) bindings[14]
            , (CoordinatorLayout) bindings[3]
            , (TextView) bindings[17]
            , (RecyclerView) bindings[19]
            , (ConstraintLayout) bindings[15]
            , (ConstraintLayout) bindings[5]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            , (DfmToolbar) bindings[6]
            , (View) bindings[10]
            , (View) bindings[16]
            , (NestedScrollView) bindings[8]
            , (ConstraintLayout) bindings[0]
            );
        // Clears the lookup tags on the tagged views and the root before setRootTag attaches this
        // binding to the root.
        this.taskTitle.setTag(null);
        this.textTaskPriority.setTag(null);
        this.userMemberDetailFragment.setTag(null);
        setRootTag(root);
        // Sets the full-refresh flag so the first pass fills both views even though no variable
        // has been set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is set in both masks used by executeBindings (0x5 and 0x6), so one
                // invalidation refreshes both the title and the priority colors.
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
            // Routes generic variable ids to the typed setters; any other id returns false and
            // leaves the binding unchanged.
            if (29 == variableId) {
                setTask((Task) variable);
        }
        else if (27 == variableId) {
                setPriority((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the task, sets bit 0x1 under the lock, notifies listeners of property 29, then
     * schedules a rebind. The flag must be set before the rebind runs or the pass would skip the
     * title.
     */
    public void setTask(@Nullable Task Task) {
        this.mTask = Task;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    /**
     * Same sequence as setTask, but with bit 0x2 and property 27.
     */
    public void setPriority(@Nullable String Priority) {
        this.mPriority = Priority;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared in one locked step. A setter that runs during the pass
        // then sets a fresh bit and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are read after the flags are taken, so a pass uses values at least as new as
        // the flags it handles.
        Task task = mTask;
        String priority = mPriority;
        String taskDetails = null;

        // Mask 0x5 covers task and full refresh. For example, after setTask alone the flags are
        // 0x1: 0x1 & 0x5 is nonzero so the title updates, while 0x1 & 0x6 is zero so the priority
        // colors are skipped.
        if ((dirtyFlags & 0x5L) != 0) {
                // A null task leaves taskDetails null, so the title is given null text rather than
                // stale details.
                if (task != null) {
                    taskDetails = task.getDetails();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.taskTitle, taskDetails);
        }
        // Mask 0x6 covers priority and full refresh, so a task-only change never re-applies the
        // colors.
        if ((dirtyFlags & 0x6L) != 0) {
            // The priority may be null here if it was never set or was cleared.
            ChecklistBindingAdaptersKt.applyPriorityColors(this.textTaskPriority, priority);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): task
        flag 1 (0x2L): priority
    flag mapping end*/
}
