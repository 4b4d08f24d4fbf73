/*
 * Binds a Checklist to a card in a list. On each rebind it reads the checklist's counts, image,
 * completion, expansion, overdue state and dates, and writes them into the card's texts, images,
 * visibility and colors. Clicks on the details view go to the listener's onViewDetails. Setters
 * store a variable, OR a bit into mDirtyFlags and request a rebind. executeBindings later takes
 * and clears those bits under the object's lock and updates only the views whose inputs changed.
 * Inside executeBindings, branch outcomes add derived bits that later sections test to decide
 * which strings to build, so the sections must stay in their current order.
 */
package com.telrero.dailyfixme.databinding;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.telrero.dailyfixme.R;
import com.telrero.dailyfixme.generated.callback.OnClickListener;
import com.telrero.dailyfixme.models.Checklist;
import com.telrero.dailyfixme.models.ChecklistImage;
import com.telrero.dailyfixme.models.Task;
import com.telrero.dailyfixme.scenes.checklists.ChecklistBindingAdaptersKt;
import com.telrero.dailyfixme.traits.ChecklistItemActionListener;
import com.telrero.dailyfixme.utils.DateUtil;

import java.util.List;

public class ChecklistItemBindingImpl extends ChecklistItemBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;

        // Views that carry an id but no bound expression; mapBindings places each one in the slot
        // given here (11 to 16) of the 17-slot bindings array, while slots 0 to 10 hold the views
        // that receive bound values.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.text_title, 11);
        sViewsWithIds.put(R.id.layout_due_date, 12);
        sViewsWithIds.put(R.id.title_underline, 13);
        sViewsWithIds.put(R.id.layout_checklist_middle, 14);
        sViewsWithIds.put(R.id.label_tasks, 15);
        sViewsWithIds.put(R.id.label_people, 16);
    }

    // views
    @NonNull
    private final TextView mboundView10;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback25;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * mapBindings walks the inflated tree once and returns the 17 views indexed by slot, which the
     * private constructor casts into the typed fields.
     */
    public ChecklistItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private ChecklistItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order must match the superclass constructor's parameters, and each cast
        // index must agree with the slot the view was mapped to, or the cast fails or the wrong
        // view is stored.
        super(bindingComponent, root, 0
                , (MaterialCardView) bindings[0]
                , (ImageView) bindings[1]
                , (ImageView) bindings[3]
                , (TextView) bindings[16]
                , (TextView) bindings[15]
                , (ConstraintLayout) bindings[14]
                , (ConstraintLayout) bindings[2]
                , (LinearLayout) bindings[12]
                , (RecyclerView) bindings[6]
                , (TextView) bindings[4]
                , (TextView) bindings[5]
                , (TextView) bindings[9]
                , (TextView) bindings[8]
                , (TextView) bindings[7]
                , (TextView) bindings[11]
                , (View) bindings[13]
        );
        // Clears the binding tags that mapBindings used to find these views, leaving their tags
        // free for other use.
        this.cardviewChecklist.setTag(null);
        this.imageChecklist.setTag(null);
        this.imgExpandStatus.setTag(null);
        this.layoutChecklistTop.setTag(null);
        this.mboundView10 = (TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.recyclerTasks.setTag(null);
        this.textDoneCount.setTag(null);
        this.textDueDate.setTag(null);
        this.textFinishedCount.setTag(null);
        this.textOngoingCount.setTag(null);
        this.textTasksCount.setTag(null);
        setRootTag(root);
        // listeners
        mCallback25 = new OnClickListener(this, 1);
        // Sets the dirty bits to 0x10 so the first executeBindings runs every section, including
        // attaching the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites instead of ORing: 0x10 alone passes every section test (0x11, 0x13 and
            // 0x10), so any pending variable bits would add nothing.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero bit counts as pending, including one set only by setCallback.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for an id that none of the four setters handle, so the caller knows the
        // variable was not applied; a value of the wrong type throws ClassCastException at the
        // cast.
        boolean variableSet = true;
        if (6 == variableId) {
            setChecklist((Checklist) variable);
        } else if (24 == variableId) {
            setIsViewingActive((Boolean) variable);
        } else if (4 == variableId) {
            setCallback((ChecklistItemActionListener) variable);
        } else if (8 == variableId) {
            setDateUtil((DateUtil) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setChecklist(@Nullable Checklist Checklist) {
        // Bit 0x1 reruns the 0x11 section (counts, image, expansion) and, through the 0x13 test,
        // the due-date text and color.
        this.mChecklist = Checklist;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void setIsViewingActive(@Nullable Boolean isViewingActive) {
        // Bit 0x2 reaches only the 0x13 sections, so switching the viewing mode refreshes just the
        // due-date text and color, not the counts or image.
        this.mIsViewingActive = isViewingActive;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    public void setCallback(@Nullable ChecklistItemActionListener callback) {
        // No section of executeBindings tests bit 0x4; the click handler reads mCallback when the
        // click happens, so a new callback takes effect without redrawing anything.
        this.mCallback = callback;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setDateUtil(@Nullable DateUtil dateUtil) {
        // Only stores the value: no dirty bit is set and no rebind is requested.
        this.mDateUtil = dateUtil;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing under the lock means a setter called during this pass sets a fresh
        // bit for the next rebind instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Checklist checklist = mChecklist;
        Boolean isViewingActive = mIsViewingActive;
        ChecklistImage checklistImage = null;
        Drawable detailsBackground = null;
        Drawable expandStatusDrawable = null;
        String finishedAssigneesCountText = null;
        String doneCountText = null;
        boolean imageUrlIsEmpty = false;
        int recyclerTasksVisibility = 0;
        String tasksCountText = null;
        String uniqueAssigneesCountText = null;
        int ongoingCountVisibility = 0;

        // Runs on bit 0x1 (checklist) or 0x10 (invalidateAll). With a null checklist every count
        // stays 0, the flags stay false and the list is null, so the count texts show "0" and the
        // tasks list is hidden.
        if ((dirtyFlags & 0x11L) != 0) {
            int tasksCountFinishedByUser = 0;
            boolean checklistIsCompleted = false;
            boolean checklistIsExpanded = false;
            int tasksThatAreAssignedToCurrentUserCount = 0;
            List<Task> checklistItems = null;
            int finishedAssigneesCount = 0;
            int uniqueAssigneesCount = 0;

            if (checklist != null) {
                // read checklist.tasksCountFinishedByUser
                tasksCountFinishedByUser = checklist.getTasksCountFinishedByUser();
                // read checklist.isCompleted
                checklistIsCompleted = checklist.isCompleted();
                // read checklist.isExpanded
                checklistIsExpanded = checklist.isExpanded();
                // read checklist.getImage()
                checklistImage = checklist.getImage();
                // read checklist.finishedAssigneesCount
                finishedAssigneesCount = checklist.getFinishedAssigneesCount();
                // read checklist.tasksThatAreAssignedToCurrentUserCount
                tasksThatAreAssignedToCurrentUserCount = checklist.getTasksThatAreAssignedToCurrentUserCount();
                // read checklist.uniqueAssigneesCount
                uniqueAssigneesCount = checklist.getUniqueAssigneesCount();
                // read checklist.items
                checklistItems = checklist.getItems();
            }
            // Derived bits record the branch taken: completed adds 0x44000, otherwise 0x22000;
            // expanded adds 0x140, otherwise 0xA0. A completed, collapsed checklist with dirty
            // bits 0x1 becomes 0x440A1.
            if ((dirtyFlags & 0x11L) != 0) {
                if (checklistIsCompleted) {
                    dirtyFlags |= 0x44000L;
                } else {
                    dirtyFlags |= 0x22000L;
                }
            }
            if ((dirtyFlags & 0x11L) != 0) {
                if (checklistIsExpanded) {
                    dirtyFlags |= 0x140L;
                } else {
                    dirtyFlags |= 0xA0L;
                }
            }

            // read checklist.isCompleted ? View.GONE : View.VISIBLE
            ongoingCountVisibility = ((checklistIsCompleted) ? (View.GONE) : (View.VISIBLE));
            // The details view's background switches between the completed and the normal
            // clickable drawable, resolved through that view's own Context.
            detailsBackground = ((checklistIsCompleted)
                    ? (AppCompatResources.getDrawable(mboundView10.getContext(), R.drawable.checklist_view_details_completed_background_clickable))
                    : (AppCompatResources.getDrawable(mboundView10.getContext(), R.drawable.checklist_view_details_background_clickable)));
            // read checklistIsExpanded ? View.VISIBLE : View.GONE
            recyclerTasksVisibility = ((checklistIsExpanded) ? (View.VISIBLE) : (View.GONE));
            // read checklistIsExpanded ? R.drawable.checklist_collapse : R.drawable.checklist_expand
            expandStatusDrawable = AppCompatResources.getDrawable(imgExpandStatus.getContext(), (checklistIsExpanded) ? (R.drawable.checklist_collapse) : (R.drawable.checklist_expand));
            // read String.valueOf(checklist.finishedAssigneesCount)
            finishedAssigneesCountText = String.valueOf(finishedAssigneesCount);
            // read textDoneCount.getResources().getString(R.string.done_template, checklist.tasksCountFinishedByUser, checklist.tasksThatAreAssignedToCurrentUserCount)
            doneCountText = textDoneCount.getResources().getString(R.string.done_template, tasksCountFinishedByUser, tasksThatAreAssignedToCurrentUserCount);
            // read String.valueOf(checklist.uniqueAssigneesCount)
            uniqueAssigneesCountText = String.valueOf(uniqueAssigneesCount);
            // read checklist.image != null ? checklist.image.imageUrl : null
            String checklistImageImageUrl = ((checklistImage != null) ? (checklistImage.getImageUrl()) : (null));
            // read checklist.items != null ? checklist.items.size() : 0
            int checklistItemsSize = ((checklistItems != null) ? (checklistItems.size()) : (0));
            // Null and "" both give true, including a checklist with no image at all;
            // adjustLayoutParams receives this flag for the top layout.
            imageUrlIsEmpty = TextUtils.isEmpty(checklistImageImageUrl);
            // A null items list counts as 0 tasks.
            tasksCountText = String.valueOf(checklistItemsSize);
        }

        boolean viewingActive = false;
        // safeUnbox turns a null isViewingActive into false, so an unset mode behaves like viewing
        // ended.
        if ((dirtyFlags & 0x13L) != 0) {
            // read isViewingActive
            viewingActive = ViewDataBinding.safeUnbox(isViewingActive);
            if ((dirtyFlags & 0x13L) != 0) {
                // Active adds 0x101000 (read overdue, choose the due or overdue text); inactive
                // adds 0x80800 (build the ended text). Either result passes the 0x181000 test
                // below.
                if (viewingActive) {
                    dirtyFlags |= 0x101000L;
                } else {
                    dirtyFlags |= 0x80800L;
                }
            }
        }

        boolean checklistIsOverdue = false;
        String endedText = null;
        if ((dirtyFlags & 0x181000L) != 0) {
            // Only the inactive branch builds the ended text from the finished date; a null
            // checklist passes null into the template.
            if ((dirtyFlags & 0x80000L) != 0) {
                String finishedDate = null;
                if (checklist != null) {
                    // read checklist.finishedDateMMDDYYYY
                    finishedDate = checklist.getFinishedDateMMDDYYYY();
                }
                endedText = textDueDate.getResources().getString(R.string.ended_template, finishedDate);
            }
            // isOverdue is read only in the active branch; when inactive, checklistIsOverdue stays
            // false.
            if ((dirtyFlags & 0x101000L) != 0) {
                if (checklist != null) {
                    // read checklist.isOverdue
                    checklistIsOverdue = checklist.isOverdue();
                }
                // Overdue adds 0x400, otherwise 0x200, so the 0x600 section below builds only the
                // one template that will be shown.
                if ((dirtyFlags & 0x100000L) != 0) {
                    if (checklistIsOverdue) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }
            }
        }

        int textDueDateColor = 0;
        if ((dirtyFlags & 0x13L) != 0) {
            // read isViewingActive ? checklist.isOverdue : false
            boolean highlightOverdue = ((viewingActive) ? (checklistIsOverdue) : (false));
            if ((dirtyFlags & 0x13L) != 0) {
                if (highlightOverdue) {
                    dirtyFlags |= 0x10000L;
                } else {
                    dirtyFlags |= 0x8000L;
                }
            }
            if (highlightOverdue) {
                textDueDateColor = ViewDataBinding.getColorFromResource(textDueDate, R.color.checklist_priority_high_icon_color);
            } else {
                textDueDateColor = ViewDataBinding.getColorFromResource(textDueDate, android.R.color.black);
            }
        }

        String dueText = null;
        String overdueText = null;
        // Runs only when 0x200 or 0x400 was set, that is, in active mode. The due date is fetched
        // once and fed to whichever of the two templates is dirty.
        if ((dirtyFlags & 0x600L) != 0) {
            String dueDate = null;
            if (checklist != null) {
                // read checklist.dueDateMMDDYYYY
                dueDate = checklist.getDueDateMMDDYYYY();
            }
            if ((dirtyFlags & 0x200L) != 0) {
                dueText = textDueDate.getResources().getString(R.string.due_template, dueDate);
            }
            if ((dirtyFlags & 0x400L) != 0) {
                overdueText = textDueDate.getResources().getString(R.string.overdue_template, dueDate);
            }
        }

        String activeDueDateText = null;
        if ((dirtyFlags & 0x100000L) != 0) {
            // Example: active and overdue leaves 0x100000 and 0x400 set, so overdueText is built
            // and chosen while dueText stays null.
            activeDueDateText = ((checklistIsOverdue) ? (overdueText) : (dueText));
        }
        String textDueDateText = null;
        if ((dirtyFlags & 0x13L) != 0) {
            // Inactive mode shows endedText. Active mode shows activeDueDateText, which stays null
            // unless 0x100000 was set.
            textDueDateText = ((viewingActive) ? (activeDueDateText) : (endedText));
        }

        // The view writes use the same bit tests as the reads above, so views whose inputs did not
        // change keep their current content.
        if ((dirtyFlags & 0x11L) != 0) {
            ChecklistBindingAdaptersKt.loadChecklistImageFixedHeight(this.imageChecklist, checklistImage);
            ImageViewBindingAdapter.setImageDrawable(this.imgExpandStatus, expandStatusDrawable);
            ChecklistBindingAdaptersKt.adjustLayoutParams(this.layoutChecklistTop, imageUrlIsEmpty);
            ViewBindingAdapter.setBackground(this.mboundView10, detailsBackground);
            this.recyclerTasks.setVisibility(recyclerTasksVisibility);
            TextViewBindingAdapter.setText(this.textDoneCount, doneCountText);
            TextViewBindingAdapter.setText(this.textFinishedCount, finishedAssigneesCountText);
            this.textOngoingCount.setVisibility(ongoingCountVisibility);
            TextViewBindingAdapter.setText(this.textOngoingCount, uniqueAssigneesCountText);
            TextViewBindingAdapter.setText(this.textTasksCount, tasksCountText);
        }
        // No setter sets bit 0x10, so the listener is attached only after invalidateAll.
        if ((dirtyFlags & 0x10L) != 0) {
            this.mboundView10.setOnClickListener(mCallback25);
        }
        if ((dirtyFlags & 0x13L) != 0) {
            // Text and color are written together so the color always matches the mode the text
            // was built for.
            TextViewBindingAdapter.setText(this.textDueDate, textDueDateText);
            this.textDueDate.setTextColor(textDueDateColor);
        }
    }

    /**
     * Fields are copied to locals so a concurrent setter cannot swap them between the null check
     * and the call. sourceId is not checked because only source id 1 is created here. A null
     * callback makes the click a no-op; a null checklist is passed through as is.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        // checklist
        Checklist checklist = mChecklist;
        // callback
        ChecklistItemActionListener callback = mCallback;

        if (callback != null) {
            callback.onViewDetails(checklist);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count given to the superclass is 0, so no observable field changes
        // arrive and there is nothing to rebind for.
        return false;
    }
}
