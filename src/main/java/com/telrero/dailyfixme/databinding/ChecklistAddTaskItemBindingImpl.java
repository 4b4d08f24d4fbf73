/*
 * Binds a checklist task row from four inputs: a hide-divider flag, a team-checklist flag, a Task
 * and a members count. Each setter stores its value, sets its own dirty bit (0x1, 0x2, 0x4 or 0x8)
 * and schedules a rebind, while invalidateAll sets 0x10, which every mask below includes.
 * executeBindings takes and clears the bits under the lock, then recomputes and writes only the
 * views whose inputs changed. A lone setTask, for example, refreshes the details text and the
 * member-count label but not the divider or the assign button.
 */
package com.telrero.dailyfixme.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telrero.dailyfixme.R;

public class ChecklistAddTaskItemBindingImpl extends ChecklistAddTaskItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // These four views have ids but no expressions and are placed in slots 6 to 9 of the
        // mapped array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.image_rearrange, 6);
        sViewsWithIds.put(R.id.button_delete_task, 7);
        sViewsWithIds.put(R.id.spinner_priority, 8);
        sViewsWithIds.put(R.id.img_drop_down_icon, 9);
    }

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * A plain View in slot 5, reached only through its binding tag; its visibility follows
     * isHideDivider.
     */
    @NonNull
    private final android.view.View mboundView5;
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with 0x10, and bits
     * are cleared only in executeBindings.
     */
    private long mDirtyFlags = -1L;

    public ChecklistAddTaskItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 10 slots: 0 root, 1 details input, 2 priority spinner frame, 3 assign-task
        // layout, 4 drop-down label, 5 divider, and 6 to 9 the id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ChecklistAddTaskItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (com.telrero.dailyfixme.widgets.DfmImageButton) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.EditText) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            , (androidx.appcompat.widget.AppCompatSpinner) bindings[8]
            , (android.widget.TextView) bindings[4]
            );
        // The tags are cleared only on the six views that were found through binding tags.
        this.buttonAssignTaskTo.setTag(null);
        this.inputChecklistDetails.setTag(null);
        this.layoutPrioritySpinner.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (android.view.View) bindings[5];
        this.mboundView5.setTag(null);
        this.textDropDownLabel.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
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
        // Ids 16, 21, 29 and 7 are routed to the four setters; any other id returns false.
        if (16 == variableId) {
            setIsHideDivider((java.lang.Boolean) variable);
        }
        else if (21 == variableId) {
            setIsTeamChecklist((java.lang.Boolean) variable);
        }
        else if (29 == variableId) {
            setTask((com.telrero.dailyfixme.models.Task) variable);
        }
        else if (7 == variableId) {
            setChecklistMembersCount((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setIsHideDivider(@Nullable java.lang.Boolean IsHideDivider) {
        this.mIsHideDivider = IsHideDivider;
        synchronized(this) {
            // OR-ing keeps other pending bits, so several setters before one pass all take effect.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    public void setIsTeamChecklist(@Nullable java.lang.Boolean IsTeamChecklist) {
        this.mIsTeamChecklist = IsTeamChecklist;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    public void setTask(@Nullable com.telrero.dailyfixme.models.Task Task) {
        this.mTask = Task;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    public void setChecklistMembersCount(@Nullable java.lang.Integer ChecklistMembersCount) {
        this.mChecklistMembersCount = ChecklistMembersCount;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed in one locked step, so a setter that runs during binding
        // sets a bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isHideDivider = mIsHideDivider;
        java.lang.Boolean isTeamChecklist = mIsTeamChecklist;
        com.telrero.dailyfixme.models.Task task = mTask;
        java.lang.Integer checklistMembersCount = mChecklistMembersCount;
        int isHideDividerVISIBLEViewGONE = 0;
        java.lang.String taskDetails = null;
        boolean isHideDividerBoolean = false;
        boolean isTeamChecklistBoolean = false;
        int isTeamChecklistVISIBLEViewGONE = 0;
        int checklistMembersCountInt = 0;
        java.util.List<com.telrero.dailyfixme.models.ChecklistTaskMember> taskItemMembers = null;
        int taskItemMembersSize = 0;

        // The mask 0x11 is the divider bit or the full-invalidate bit. safeUnbox turns null into
        // false, so only a true flag makes the divider GONE, and null leaves it VISIBLE.
        if ((dirtyFlags & 0x11L) != 0) {



                // read ViewDataBinding.safeUnbox(isHideDivider)
                isHideDividerBoolean = ViewDataBinding.safeUnbox(isHideDivider);
            if((dirtyFlags & 0x11L) != 0) {
                if(isHideDividerBoolean) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read ViewDataBinding.safeUnbox(isHideDivider) ? View.GONE : View.VISIBLE
                isHideDividerVISIBLEViewGONE = ((isHideDividerBoolean) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // The mask 0x12 is the team bit or full invalidate. A true flag shows the assign button,
        // while false or null makes it GONE, and the same unboxed value drives the margin adapter.
        if ((dirtyFlags & 0x12L) != 0) {
                // read ViewDataBinding.safeUnbox(isTeamChecklist)
                isTeamChecklistBoolean = ViewDataBinding.safeUnbox(isTeamChecklist);
            if((dirtyFlags & 0x12L) != 0) {
                if(isTeamChecklistBoolean) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }


                // read ViewDataBinding.safeUnbox(isTeamChecklist) ? View.VISIBLE : View.GONE
                isTeamChecklistVISIBLEViewGONE = ((isTeamChecklistBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // The mask 0x1c joins the task, count and full-invalidate bits because the label needs
        // both inputs. A null task or null member list leaves the size at 0, and a null count
        // unboxes to 0; for example, a task with 3 members and a null count gives the adapter (3,
        // 0).
        if ((dirtyFlags & 0x1cL) != 0) {


                if (task != null) {
                    // read task.itemMembers
                    taskItemMembers = task.getItemMembers();
                }

                // read ViewDataBinding.safeUnbox(checklistMembersCount)
                checklistMembersCountInt = ViewDataBinding.safeUnbox(checklistMembersCount);

                if(taskItemMembers != null) {
                    // read task.itemMembers.size()
                    taskItemMembersSize = taskItemMembers.size();
                }
        }
        // The mask 0x14 is the task bit or full invalidate; a null task leaves the details null.
        if ((dirtyFlags & 0x14L) != 0) {



                if (task != null) {
                    // read task.details
                    taskDetails = task.getDetails();
                }
        }
        // Each view is written under the same mask that computed its values, so a view is touched
        // only when its inputs were refreshed in this pass.
        if ((dirtyFlags & 0x12L) != 0) {

            this.buttonAssignTaskTo.setVisibility(isTeamChecklistVISIBLEViewGONE);
            com.telrero.dailyfixme.scenes.checklists.ChecklistBindingAdaptersKt.setMarginBottomConditional(this.layoutPrioritySpinner, isTeamChecklistBoolean);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputChecklistDetails, taskDetails);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            this.mboundView5.setVisibility(isHideDividerVISIBLEViewGONE);
        }
        // The label is refreshed when either the task or the members count changes, since it
        // receives both numbers.
        if ((dirtyFlags & 0x1cL) != 0) {

            com.telrero.dailyfixme.scenes.checklists.ChecklistBindingAdaptersKt.setMemberCountText(this.textDropDownLabel, taskItemMembersSize, checklistMembersCountInt);
        }
    }
}
