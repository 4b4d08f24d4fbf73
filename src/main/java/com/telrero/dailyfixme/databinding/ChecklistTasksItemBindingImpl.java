/*
 * Turns the four row inputs into view state. The main-checklist flag sets start padding,
 * mboundView4's visibility and the task background. The Task, the toggle permission and the
 * template flag together decide the checkmark image and visibility, the task text color, and
 * whether the row is clickable and focusable. Each setter sets one low dirty bit and requests a
 * rebind. executeBindings clears the flags under the lock, then ORs higher branch bits into its
 * local copy while it evaluates conditions, so later inputs are read only on the branches that
 * need them.
 */
package com.telrero.dailyfixme.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telrero.dailyfixme.R;
import com.telrero.dailyfixme.models.Task;

public class ChecklistTasksItemBindingImpl extends ChecklistTasksItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Id-only views take slots 5 to 10 of the mapped array; the expression-bound views take
        // slots 0 to 4 through their tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.userCompletedCardView, 5);
        sViewsWithIds.put(R.id.numOfCompletion, 6);
        sViewsWithIds.put(R.id.completedLbl, 7);
        sViewsWithIds.put(R.id.checkListMemberRecycler, 8);
        sViewsWithIds.put(R.id.text_reaction_count, 9);
        sViewsWithIds.put(R.id.imageView11, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    @NonNull
    private final android.view.View mboundView4;

    public ChecklistTasksItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots, indexes 0 to 10, cover every view this class holds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ChecklistTasksItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (com.google.android.material.card.MaterialCardView) bindings[5]
            );
        // The five expression-bound views lose their binding tags once mapping is done; setRootTag
        // then records this binding on the root.
        this.imgCheckmark.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (android.view.View) bindings[4];
        this.mboundView4.setTag(null);
        this.textTaskDetail.setTag(null);
        setRootTag(root);
        // Starts a pass with the full-rebind bit, so every bound view is written at least once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 lies inside every input mask used in executeBindings (0x11, 0x1e, 0x1c and
                // 0x18), so a full pass recomputes every output.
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
        // Unknown ids return false and leave state untouched; a value of the wrong type fails the
        // cast.
        if (17 == variableId) {
            setIsMainChecklistView((Boolean) variable);
        }
        else if (5 == variableId) {
            setCanToggleCompletion((Boolean) variable);
        }
        else if (25 == variableId) {
            setIsViewingTemplate((Boolean) variable);
        }
        else if (29 == variableId) {
            setTask((Task) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsMainChecklistView(@Nullable Boolean IsMainChecklistView) {
        this.mIsMainChecklistView = IsMainChecklistView;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Override
    public void setCanToggleCompletion(@Nullable Boolean CanToggleCompletion) {
        this.mCanToggleCompletion = CanToggleCompletion;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setIsViewingTemplate(@Nullable Boolean IsViewingTemplate) {
        this.mIsViewingTemplate = IsViewingTemplate;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Override
    public void setTask(@Nullable Task Task) {
        // Changes inside the Task are not observed, because onFieldChange always returns false, so
        // after a task changes, setTask or invalidateAll must be called again to refresh the row.
        this.mTask = Task;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock lets a setter that runs during this pass queue
            // another rebind instead of losing its bit.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isMainChecklistView = false;
        boolean taskIsCompletedByLoggedInUser = false;
        java.lang.Boolean isMainChecklistView1 = mIsMainChecklistView;
        com.telrero.dailyfixme.models.Task task = mTask;
        java.lang.Boolean canToggleCompletion = mCanToggleCompletion;
        boolean canToggleCompletionValue = false;
        boolean isViewingTemplate = false;
        boolean notViewingTemplate = false;
        boolean textIsBlack = false;
        boolean showCheckmark = false;
        boolean rowIsClickable = false;
        float paddingRes = 0f;
        android.graphics.drawable.Drawable checkmarkDrawable = null;
        boolean taskCanBeToggled = false;
        java.lang.Boolean isViewingTemplate1 = mIsViewingTemplate;
        int mboundView4Visibility = 0;
        int checkmarkVisibility = 0;
        int textTaskDetailColor = 0;
        // Mask 0x11 is the main-checklist bit plus the full-rebind bit; safeUnbox reads a null
        // flag as false.
        if ((dirtyFlags & 0x11L) != 0) {
                isMainChecklistView = androidx.databinding.ViewDataBinding.safeUnbox(isMainChecklistView1);
            if((dirtyFlags & 0x11L) != 0) {
                if(isMainChecklistView) {
                        dirtyFlags |= 0x400000L;
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x200000L;
                        dirtyFlags |= 0x800L;
                }
            }


                // isMainChecklistView ? R.dimen.padding_regular : R.dimen.padding_normal
                paddingRes = isMainChecklistView ? mboundView1.getResources().getDimension(R.dimen.padding_regular) : mboundView1.getResources().getDimension(R.dimen.padding_normal);
                // isMainChecklistView ? View.VISIBLE : View.INVISIBLE
                mboundView4Visibility = ((isMainChecklistView) ? (0x0) : (0x4));
        }
        // Mask 0x1e covers every input except the main-checklist flag; a null task leaves
        // taskCanBeToggled false.
        if ((dirtyFlags & 0x1eL) != 0) {

                if (task != null) {
                    taskCanBeToggled = task.canBeToggled();
                }
            if ((dirtyFlags & 0x1eL) != 0) {
                if(taskCanBeToggled) {
                        // 0x100 marks the toggleable branch, and canToggleCompletion is unboxed
                        // below only then, so the permission is ignored for a task that cannot be
                        // toggled.
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x1cL) != 0) {
                if(taskCanBeToggled) {
                        // On the toggleable branch 0x10000 requests notViewingTemplate; on the
                        // other branch 0x2000 still requests the template flag because it decides
                        // the text color there. Together they form the 0x12000 check below.
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x8000L;
                }
            }
            // Mask 0x18 is the task bit plus the full-rebind bit: the checkmark drawable depends
            // only on the task, so a flag change does not reload it.
            if ((dirtyFlags & 0x18L) != 0) {

                    // A null task counts as not completed, so it gets shape_black_oval_filled
                    // rather than checklist_done.
                    if (task != null) {
                        // read task.isTaskCompletedByCurrentUser()
                        taskIsCompletedByLoggedInUser = task.isTaskCompletedByCurrentUser();
                    }
                if ((dirtyFlags & 0x18L) != 0) {
                    if(taskIsCompletedByLoggedInUser) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }


                    // taskIsCompletedByLoggedInUser ? @drawable/checklist_done : @drawable/shape_black_oval_filled
                    checkmarkDrawable = taskIsCompletedByLoggedInUser ? androidx.appcompat.content.res.AppCompatResources.getDrawable(imgCheckmark.getContext(), R.drawable.checklist_done) : androidx.appcompat.content.res.AppCompatResources.getDrawable(imgCheckmark.getContext(), R.drawable.shape_black_oval_filled);
            }
        }
        if ((dirtyFlags & 0x100L) != 0) {

                canToggleCompletionValue = androidx.databinding.ViewDataBinding.safeUnbox(canToggleCompletion);
        }
        if ((dirtyFlags & 0x12000L) != 0) {

                isViewingTemplate = androidx.databinding.ViewDataBinding.safeUnbox(isViewingTemplate1);
            // notViewingTemplate is computed only for a toggleable task; otherwise it stays false,
            // and showCheckmark is false on that branch anyway.
            if ((dirtyFlags & 0x10000L) != 0) {
                notViewingTemplate = !isViewingTemplate;
            }
        }
        // For a toggleable task with permission true the result is true and 0x40000 is set; a null
        // permission unboxes to false and sets 0x20000.
        if ((dirtyFlags & 0x1eL) != 0) {

                // canBeToggled && canToggleCompletion
                canToggleCompletionValue = taskCanBeToggled ? canToggleCompletionValue : false;
            if ((dirtyFlags & 0x1eL) != 0) {
                if(canToggleCompletionValue) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }
        }
        // Example: a task that cannot be toggled, outside template view, gets the
        // checklist_task_finished color and an invisible checkmark; the same task while a template
        // is viewed gets black text but still no checkmark.
        if ((dirtyFlags & 0x1cL) != 0) {

                // canBeToggled || isViewingTemplate
                textIsBlack = taskCanBeToggled ? true : isViewingTemplate;
                // canBeToggled && !isViewingTemplate
                showCheckmark = taskCanBeToggled ? notViewingTemplate : false;
            if ((dirtyFlags & 0x1cL) != 0) {
                if(textIsBlack) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                if(showCheckmark) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // textIsBlack ? @android:color/black : @color/checklist_task_finished
                textTaskDetailColor = textIsBlack ? getColorFromResource(textTaskDetail, android.R.color.black) : getColorFromResource(textTaskDetail, R.color.checklist_task_finished);
                // showCheckmark ? View.VISIBLE : View.INVISIBLE
                checkmarkVisibility = ((showCheckmark) ? (0x0) : (0x4));
        }
        // Needed when only canToggleCompletion changed: mask 0x1c then skipped the block above, so
        // the template flag is read here once 0x40000 shows the permission check passed.
        if ((dirtyFlags & 0x40000L) != 0) {
                notViewingTemplate = !androidx.databinding.ViewDataBinding.safeUnbox(isViewingTemplate1);
        }
        // Example: toggleable task, permission true and no template view gives a clickable row; if
        // any one of these fails, the row is neither clickable nor focusable.
        if ((dirtyFlags & 0x1eL) != 0) {

                // canBeToggled && canToggleCompletion && !isViewingTemplate
                rowIsClickable = canToggleCompletionValue ? notViewingTemplate : false;
        }
        // Each view write is guarded by the same mask that computed its value, so a change to an
        // unrelated input leaves that view untouched.
        if ((dirtyFlags & 0x18L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.imgCheckmark, checkmarkDrawable);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            this.imgCheckmark.setVisibility(checkmarkVisibility);
            this.textTaskDetail.setTextColor(textTaskDetailColor);
        }
        if ((dirtyFlags & 0x1eL) != 0) {

            // Clickable and focusable always get the same value, so a row that cannot be tapped
            // also cannot take focus.
            this.mboundView0.setClickable(rowIsClickable);
            this.mboundView0.setFocusable(rowIsClickable);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            // paddingRes is padding_regular on the main checklist and padding_normal elsewhere;
            // mboundView4 is INVISIBLE off the main checklist, so it still keeps its layout space.
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.mboundView1, paddingRes);
            this.mboundView4.setVisibility(mboundView4Visibility);
            // applyTaskBackground receives the unboxed flag, so a null main-checklist value is
            // passed as false.
            com.telrero.dailyfixme.scenes.checklists.ChecklistBindingAdaptersKt.applyTaskBackground(this.textTaskDetail, isMainChecklistView);
        }
    }
    // dirty flag: 0x1 isMainChecklistView, 0x2 canToggleCompletion, 0x4 isViewingTemplate,
    // 0x8 task, 0x10 full rebind; higher bits mark branches of derived expressions
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
