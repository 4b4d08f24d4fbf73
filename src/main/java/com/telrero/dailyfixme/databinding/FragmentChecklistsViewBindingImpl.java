/*
 * Binds a checklist screen's views to a ChecklistViewModel and an isViewingTemplate flag, turning
 * the view model's probed checklist into texts, counts, a due-date colour, an image and visibility
 * states. setIsViewingTemplate and setViewModel store their value, set a bit in mDirtyFlags under
 * a lock and request a rebind. executeBindings later snapshots and clears those bits, then uses
 * masks to recompute only the values that depend on what changed. Bit 0x2 marks the template flag,
 * 0x4 the view model and 0x8 a full invalidation. Higher bits, set only in a local copy during a
 * pass, record which side of each condition was taken so that only the needed strings and lookups
 * are built.
 */
package com.telrero.dailyfixme.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telrero.dailyfixme.R;

/**
 * The variables it writes (mDateUtil, mIsViewingTemplate, mViewModel) are declared in the
 * superclass; this class adds the views that have no id and the dirty bits.
 */
public class FragmentChecklistsViewBindingImpl extends FragmentChecklistsViewBinding  {

    /**
     * Null because the layout includes no other binding layouts, so mapBindings has no included
     * layouts to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 21 to 36 of the 37-slot array that mapBindings fills; slots 0 to 20
     * are the views found through their binding tags, which the constructor then clears.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.header_layout, 21);
        sViewsWithIds.put(R.id.toolbar_header, 22);
        sViewsWithIds.put(R.id.btn_checklist_view, 23);
        sViewsWithIds.put(R.id.scroll_data, 24);
        sViewsWithIds.put(R.id.text_checklist_title, 25);
        sViewsWithIds.put(R.id.layout_checklist_middle, 26);
        sViewsWithIds.put(R.id.label_tasks, 27);
        sViewsWithIds.put(R.id.text_checklist_tasks_title, 28);
        sViewsWithIds.put(R.id.recycler_tasks, 29);
        sViewsWithIds.put(R.id.text_attachments_title, 30);
        sViewsWithIds.put(R.id.recycler_attachments, 31);
        sViewsWithIds.put(R.id.text_on_off_label, 32);
        sViewsWithIds.put(R.id.startDateContainer, 33);
        sViewsWithIds.put(R.id.layout_loading, 34);
        sViewsWithIds.put(R.id.progress_loading, 35);
        sViewsWithIds.put(R.id.button_retry, 36);
    }
    /**
     * These views carry bindings but have no id, so the parent has no public field for them; they
     * come from slots 1, 10, 12, 16 and 3 of the array.
     */
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.TextView mboundView12;
    @NonNull
    private final android.widget.TextView mboundView16;
    @NonNull
    private final android.widget.TextView mboundView3;

    /**
     * mapBindings walks the inflated tree under root and returns 37 slots, one per id or
     * binding-tagged view, which the private constructor then hands out.
     */
    public FragmentChecklistsViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }
    private FragmentChecklistsViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the view type it has in the layout and passed to the parent. The 0
        // is the count of observed local fields, which matches onFieldChange returning false.
        super(bindingComponent, root, 0
            , (com.telrero.dailyfixme.widgets.DfmImageButton) bindings[23]
            , (com.telrero.dailyfixme.widgets.DfmSecondaryButton) bindings[20]
            , (com.telrero.dailyfixme.widgets.DfmRegularButton) bindings[19]
            , (com.telrero.dailyfixme.widgets.DfmRegularButton) bindings[18]
            , (com.telrero.dailyfixme.widgets.DfmButton) bindings[36]
            , (com.google.android.material.card.MaterialCardView) bindings[13]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[21]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[27]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
            , (android.widget.FrameLayout) bindings[34]
            , (android.widget.ProgressBar) bindings[35]
            , (androidx.recyclerview.widget.RecyclerView) bindings[31]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[29]
            , (androidx.core.widget.NestedScrollView) bindings[24]
            , (android.widget.LinearLayout) bindings[33]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[15]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[6]
            , (android.widget.EditText) bindings[14]
            , (android.widget.TextView) bindings[4]
            , (com.telrero.dailyfixme.widgets.DfmToolbar) bindings[22]
            );
        // Removes the binding tags that mapBindings used to find these views, leaving each tag
        // null.
        this.btnCreateFromTemplate.setTag(null);
        this.btnDeleteChecklist.setTag(null);
        this.btnEditChecklist.setTag(null);
        this.cardReminder.setTag(null);
        this.fragmentChecklistsView.setTag(null);
        this.labelPeople.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView16 = (android.widget.TextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.recyclerChecklistPeople.setTag(null);
        this.switchReminder.setTag(null);
        this.textCreatedBy.setTag(null);
        this.textDoneStatus.setTag(null);
        this.textDueDate.setTag(null);
        this.textDueDateDisplay.setTag(null);
        this.textFinishedCount.setTag(null);
        this.textOngoingCount.setTag(null);
        this.textReminderInput.setTag(null);
        this.textTasksCount.setTag(null);
        // setRootTag links root to this binding. invalidateAll must come last so that every field
        // above is assigned before the first pass can read it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs. 0x8 alone is enough, because every mask tested in
        // executeBindings (0xa, 0xc, 0xe) includes it, so the next pass rebuilds all views.
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit from a setter or from invalidateAll is set, until executeBindings
        // snapshots and clears the bits.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Routes generic variable ids to typed setters: 1 is the date util, 25 the template flag
        // and 32 the view model. Any other id returns false. A value of the wrong type fails at
        // the cast with a ClassCastException.
        boolean variableSet = true;
        if (1 == variableId) {
            setDateUtil((com.telrero.dailyfixme.utils.DateUtil) variable);
        }
        else if (25 == variableId) {
            setIsViewingTemplate((java.lang.Boolean) variable);
        }
        else if (32 == variableId) {
            setViewModel((com.telrero.dailyfixme.viewmodels.ChecklistViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDateUtil(@Nullable com.telrero.dailyfixme.utils.DateUtil DateUtil) {
        // Only stores the reference: no dirty bit is set, no rebind is requested, and
        // executeBindings does not read mDateUtil.
        this.mDateUtil = DateUtil;
    }
    @Override
    public void setIsViewingTemplate(@Nullable java.lang.Boolean IsViewingTemplate) {
        this.mIsViewingTemplate = IsViewingTemplate;
        synchronized(this) {
            // Bit 0x2 makes the blocks under masks 0xa and 0xe run on the next pass.
            // notifyPropertyChanged(25) informs listeners of this binding, and requestRebind
            // schedules executeBindings.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.telrero.dailyfixme.viewmodels.ChecklistViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 feeds masks 0xc and 0xe, so a new view model refreshes texts, counts, the
            // switch and the visibility rules, but not the template-only visibilities under 0xa.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is nothing to react to. Changes inside the
        // checklist only show after setViewModel or invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the same lock the setters use, so a bit set during this
            // pass is not lost and triggers a later pass instead.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isViewingTemplate = mIsViewingTemplate;
        com.telrero.dailyfixme.viewmodels.ChecklistViewModel viewModel = mViewModel;
        // Each derived value starts at its default (false, 0, null). With a null view model or
        // checklist these defaults reach the views; for example, the counts show "0".
        boolean safeUnboxIsViewingTemplate = false;
        com.telrero.dailyfixme.models.Checklist viewModelProbedChecklist = null;
        java.lang.String createdByText = null;
        boolean createdByCurrentUser = false;
        boolean personalChecklist = false;
        boolean completed = false;
        int templateVisibility = 0;
        int notTemplateVisibility = 0;
        java.lang.String dueDateWithOrdinal = null;
        boolean notificationEnabled = false;
        boolean reminderEditable = false;
        java.lang.String tasksCountText = null;
        java.lang.String ongoingCountText = null;
        java.lang.String finishedCountText = null;
        java.lang.String doneStatusText = null;

        // Runs when the template flag, the view model or a full invalidation is dirty. Besides
        // computing values, it ORs extra bits into the local dirtyFlags to record which side of
        // each condition was taken, so later blocks build only what that side needs.
        if ((dirtyFlags & 0xeL) != 0) {

                // read isViewingTemplate
                safeUnboxIsViewingTemplate = androidx.databinding.ViewDataBinding.safeUnbox(isViewingTemplate);
                if((dirtyFlags & 0xeL) != 0) {
                    if(safeUnboxIsViewingTemplate) {
                            // 0x40 (not a template) is tested later to decide whether the
                            // checklist image is read; 0x80 marks the template side.
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                if((dirtyFlags & 0xaL) != 0) {
                    if(safeUnboxIsViewingTemplate) {
                            dirtyFlags |= 0x2000200L;
                    }
                    else {
                            dirtyFlags |= 0x1000100L;
                    }
                }
                // The checklist is read once per pass and is not observed, so this captures its
                // state at the time of the pass.
                if(viewModel != null) {
                    // read viewModel.probedChecklist
                    viewModelProbedChecklist = viewModel.getProbedChecklist();
                }
            if ((dirtyFlags & 0xaL) != 0) {

                    // read isViewingTemplate ? View.VISIBLE : View.GONE
                    templateVisibility = ((safeUnboxIsViewingTemplate) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read isViewingTemplate ? View.GONE : View.VISIBLE
                    notTemplateVisibility = ((safeUnboxIsViewingTemplate) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // Texts, counts and reminder state depend only on the view model, so a change to the
            // template flag alone (0x2) skips this block.
            if ((dirtyFlags & 0xcL) != 0) {
                int tasksAssignedToCurrentUserCount = 0;
                int tasksCountFinishedByUser = 0;
                java.util.List<?> items = null;
                java.lang.String createdBy = null;
                int finishedAssigneesCount = 0;
                int uniqueAssigneesCount = 0;

                if(viewModelProbedChecklist != null) {
                    tasksAssignedToCurrentUserCount = viewModelProbedChecklist.getTasksThatAreAssignedToCurrentUserCount();
                    finishedAssigneesCount = viewModelProbedChecklist.getFinishedAssigneesCount();
                    uniqueAssigneesCount = viewModelProbedChecklist.getUniqueAssigneesCount();
                    tasksCountFinishedByUser = viewModelProbedChecklist.getTasksCountFinishedByUser();
                    items = viewModelProbedChecklist.getItems();
                    // reminderEditable is the creator check. It drives the switch's enabled and
                    // focusable state and, together with notificationEnabled, the reminder input.
                    reminderEditable = viewModelProbedChecklist.isCreatedByCurrentUser();
                    notificationEnabled = viewModelProbedChecklist.isNotificationEnabled();
                    dueDateWithOrdinal = viewModelProbedChecklist.getDueDateWithOrdinal();
                    createdBy = viewModelProbedChecklist.getCreatedBy();
                }
                if((dirtyFlags & 0xcL) != 0) {
                    if(notificationEnabled) {
                            dirtyFlags |= 0x80000000L;
                    }
                    else {
                            dirtyFlags |= 0x40000000L;
                    }
                }

                    // Concatenation with an empty string turns the counts into text; for example,
                    // 4 finished assignees gives "4".
                    finishedCountText = ("") + (finishedAssigneesCount);
                    ongoingCountText = ("") + (uniqueAssigneesCount);
                    // Formats done_template with the finished count first and the assigned count
                    // second; for example, 2 finished of 5 assigned passes 2, then 5.
                    doneStatusText = textDoneStatus.getResources().getString(R.string.done_template, tasksCountFinishedByUser, tasksAssignedToCurrentUserCount);
                    createdByText = textCreatedBy.getResources().getString(R.string.created_by_template, createdBy);
                    // A null items list counts as 0 instead of failing; a list of three items
                    // gives "3".
                    tasksCountText = ("") + ((items != null) ? (items.size()) : (0));
            }
                // Read on every 0xe pass, not just 0xc, because the edit, delete, header and
                // people visibilities also depend on the template flag.
                if(viewModelProbedChecklist != null) {
                    createdByCurrentUser = viewModelProbedChecklist.isCreatedByCurrentUser();
                    personalChecklist = viewModelProbedChecklist.isPersonalChecklist();
                    completed = viewModelProbedChecklist.isCompleted();
                }
                if((dirtyFlags & 0xeL) != 0) {
                    if(createdByCurrentUser) {
                            // 0x2000 (creator) is one of the two bits that cause the
                            // !isViewingTemplate value below to be computed.
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                if((dirtyFlags & 0xeL) != 0) {
                    if(personalChecklist) {
                            dirtyFlags |= 0x200000000L;
                    }
                    else {
                            dirtyFlags |= 0x100000000L;
                    }
                }
                if((dirtyFlags & 0xeL) != 0) {
                    if(completed) {
                            // 0x20 (completed) is the other bit that needs !isViewingTemplate, for
                            // the completed header.
                            dirtyFlags |= 0x20020L;
                    }
                    else {
                            dirtyFlags |= 0x10010L;
                    }
                }
                if((dirtyFlags & 0xcL) != 0) {
                    if(completed) {
                            // Completed selects 0x800000000, which later builds the ended text.
                            // Not completed selects 0x400000000 and 0x4000000, which lead to
                            // reading isOverdue and negating it.
                            dirtyFlags |= 0x808000000L;
                    }
                    else {
                            dirtyFlags |= 0x404000000L;
                    }
                }
        }

        // read !isViewingTemplate
        boolean notTemplate = false;
        // Computed only when a branch above needs it. For example, creator true and template false
        // sets 0x2000, giving notTemplate true, which later makes edit and delete visible.
        if ((dirtyFlags & 0x2020L) != 0) {
                notTemplate = !safeUnboxIsViewingTemplate;
        }

        int ongoingCountVisibility = 0;
        int peopleVisibility = 0;
        if ((dirtyFlags & 0xeL) != 0) {

                // read viewModel.probedChecklist.isCompleted() ? true : isViewingTemplate
                boolean completedOrTemplate = (completed) ? (true) : (safeUnboxIsViewingTemplate);
                // read viewModel.probedChecklist.isPersonalChecklist() ? true : isViewingTemplate
                boolean personalOrTemplate = (personalChecklist) ? (true) : (safeUnboxIsViewingTemplate);
                if((dirtyFlags & 0xeL) != 0) {
                    if(completedOrTemplate) {
                            dirtyFlags |= 0x2000000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000000L;
                    }
                }
                if((dirtyFlags & 0xeL) != 0) {
                    if(personalOrTemplate) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }
                // A completed checklist or a template hides the ongoing count; a personal
                // checklist or a template hides the people label and list. When both conditions
                // are false, these views are VISIBLE.
                ongoingCountVisibility = ((completedOrTemplate) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                peopleVisibility = ((personalOrTemplate) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }

        // reminder input is editable only when notifications are on and the checklist is the user's own
        boolean reminderInputEnabled = false;
        if ((dirtyFlags & 0xcL) != 0 && notificationEnabled) {
                reminderInputEnabled = reminderEditable;
        }

        com.telrero.dailyfixme.models.ChecklistImage viewModelProbedChecklistImage = null;
        boolean overdue = false;
        boolean notOverdue = false;
        java.lang.String endedText = null;
        // Entered only if a recorded branch needs the ended text (0x800000000), the image (0x40)
        // or the overdue state (0x404000000). The checklist is read from the view model again
        // here.
        if ((dirtyFlags & 0xc04000040L) != 0) {
                if(viewModel != null) {
                    viewModelProbedChecklist = viewModel.getProbedChecklist();
                }
            if ((dirtyFlags & 0x800000000L) != 0) {
                java.lang.String finishedDate = null;
                if(viewModelProbedChecklist != null) {
                    // read viewModel.probedChecklist.finishedDate
                    finishedDate = viewModelProbedChecklist.getFinishedDate();
                }
                // Formats ended_template with the finished date, which stays null when there is no
                // checklist.
                endedText = textDueDate.getResources().getString(R.string.ended_template, finishedDate);
            }
            if ((dirtyFlags & 0x40L) != 0 && viewModelProbedChecklist != null) {
                    // read viewModel.probedChecklist.image
                    viewModelProbedChecklistImage = viewModelProbedChecklist.getImage();
            }
            // isOverdue is consulted only for a checklist that is not completed. Its result picks
            // 0x800000 (overdue text) or 0x400000 (due text).
            if ((dirtyFlags & 0x404000000L) != 0) {
                if(viewModelProbedChecklist != null) {
                    // read viewModel.probedChecklist.isOverdue()
                    overdue = viewModelProbedChecklist.isOverdue();
                }
                if((dirtyFlags & 0x400000000L) != 0) {
                    if(overdue) {
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L;
                    }
                }
                if((dirtyFlags & 0x4000000L) != 0) {
                    notOverdue = !overdue;
                }
            }
        }

        int completedHeaderVisibility = 0;
        int deleteVisibility = 0;
        int editVisibility = 0;
        if ((dirtyFlags & 0xeL) != 0) {

                // The completed header shows only for a completed checklist that is not a
                // template. notTemplate is available here because completed set 0x20.
                boolean completedNotTemplate = (completed) ? (notTemplate) : (false);
                // the image is only shown when not viewing a template
                if(safeUnboxIsViewingTemplate) {
                    viewModelProbedChecklistImage = null;
                }
                // only the creator may edit or delete, and never from a template
                boolean canModify = (createdByCurrentUser) ? (notTemplate) : (false);
                if((dirtyFlags & 0xeL) != 0) {
                    if(completedNotTemplate) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                if((dirtyFlags & 0xeL) != 0) {
                    if(canModify) {
                            dirtyFlags |= 0x88000L;
                    }
                    else {
                            dirtyFlags |= 0x44000L;
                    }
                }
                completedHeaderVisibility = ((completedNotTemplate) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // When hidden, delete becomes INVISIBLE and keeps its layout space, while edit
                // becomes GONE and takes none.
                deleteVisibility = ((canModify) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                editVisibility = ((canModify) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        else {
                // With no 0xe bit the image binding at the end does not run, so this null is never
                // applied.
                viewModelProbedChecklistImage = null;
        }

        int dueDateColor = 0;
        // A completed checklist is always drawn neutral; otherwise only a non-overdue one is. For
        // example, not completed and overdue gives false, so the due date uses the high-priority
        // colour instead of black.
        if ((dirtyFlags & 0xcL) != 0) {

                // read viewModel.probedChecklist.isCompleted() ? true : !isOverdue()
                boolean dueDateNeutral = (completed) ? (true) : (notOverdue);
                if((dirtyFlags & 0xcL) != 0) {
                    if(dueDateNeutral) {
                            dirtyFlags |= 0x20000000L;
                    }
                    else {
                            dirtyFlags |= 0x10000000L;
                    }
                }
                dueDateColor = getColorFromResource(textDueDate, (dueDateNeutral) ? (android.R.color.black) : (R.color.checklist_priority_high_icon_color));
        }

        java.lang.String dueText = null;
        java.lang.String overdueText = null;
        // Builds only the string for the branch recorded at 0x400000 or 0x800000. Both templates
        // receive the due date with its ordinal, which is null when there is no checklist.
        if ((dirtyFlags & 0xc00000L) != 0) {
                java.lang.String probedDueDateWithOrdinal = null;
                if(viewModelProbedChecklist != null) {
                    probedDueDateWithOrdinal = viewModelProbedChecklist.getDueDateWithOrdinal();
                }
                if((dirtyFlags & 0x400000L) != 0) {
                    dueText = textDueDate.getResources().getString(R.string.due_template, probedDueDateWithOrdinal);
                }
                if((dirtyFlags & 0x800000L) != 0) {
                    overdueText = textDueDate.getResources().getString(R.string.overdue_template, probedDueDateWithOrdinal);
                }
        }

        // read viewModel.probedChecklist.isOverdue() ? overdue text : due text
        java.lang.String pendingDueText = null;
        if ((dirtyFlags & 0x400000000L) != 0) {
                // A checklist that is not completed and is overdue gets the overdue text;
                // otherwise it gets the due text.
                pendingDueText = (overdue) ? (overdueText) : (dueText);
        }

        // read viewModel.probedChecklist.isCompleted() ? ended text : due/overdue text
        java.lang.String dueDateText = null;
        if ((dirtyFlags & 0xcL) != 0) {
                // Within a pass only one of the ended, due and overdue strings is built, and it is
                // the one chosen here.
                dueDateText = (completed) ? (endedText) : (pendingDueText);
        }

        // Written only when the template flag or a full invalidation is dirty. A template shows
        // the create-from-template button and hides the reminder card, counts, creator and
        // due-date views.
        if ((dirtyFlags & 0xaL) != 0) {

            this.btnCreateFromTemplate.setVisibility(templateVisibility);
            this.cardReminder.setVisibility(notTemplateVisibility);
            this.labelPeople.setVisibility(notTemplateVisibility);
            this.mboundView12.setVisibility(notTemplateVisibility);
            this.mboundView16.setVisibility(notTemplateVisibility);
            this.textCreatedBy.setVisibility(notTemplateVisibility);
            this.textDoneStatus.setVisibility(notTemplateVisibility);
            this.textDueDate.setVisibility(notTemplateVisibility);
            this.textDueDateDisplay.setVisibility(notTemplateVisibility);
            this.textFinishedCount.setVisibility(notTemplateVisibility);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            this.btnDeleteChecklist.setVisibility(deleteVisibility);
            this.btnEditChecklist.setVisibility(editVisibility);
            // The image adapter receives null while a template is shown or when there is no
            // checklist, and it is called on every 0xe pass.
            com.telrero.dailyfixme.scenes.checklists.ChecklistBindingAdaptersKt.loadChecklistImageFixedHeight(this.mboundView1, viewModelProbedChecklistImage);
            this.mboundView10.setVisibility(peopleVisibility);
            this.mboundView3.setVisibility(completedHeaderVisibility);
            this.recyclerChecklistPeople.setVisibility(peopleVisibility);
            this.textOngoingCount.setVisibility(ongoingCountVisibility);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // Only the creator can toggle the reminder switch, and its checked state mirrors
            // notificationEnabled. The reminder input accepts clicks only when both conditions
            // hold.
            this.switchReminder.setEnabled(reminderEditable);
            this.switchReminder.setFocusable(reminderEditable);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switchReminder, notificationEnabled);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textCreatedBy, createdByText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textDoneStatus, doneStatusText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textDueDate, dueDateText);
            this.textDueDate.setTextColor(dueDateColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textDueDateDisplay, dueDateWithOrdinal);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textFinishedCount, finishedCountText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textOngoingCount, ongoingCountText);
            this.textReminderInput.setClickable(reminderInputEnabled);
            this.textReminderInput.setEnabled(reminderInputEnabled);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textTasksCount, tasksCountText);
        }
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x8 before
     * any pass runs. Between passes only 0x2, 0x4 and 0x8 are ever set here; the other bits live
     * in the local copy.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
