/*
 * Binds a checklist add/edit screen to a ChecklistViewModel and a nullable Boolean edit flag,
 * filling the views with the probed checklist's data and with labels that change between edit and
 * create mode. Each setter, and invalidateAll, ORs a bit into mDirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits under the lock, works out the values the bits
 * call for, and updates only the views those bits cover. Bit 0x1 marks the view model, 0x2 the
 * edit flag and 0x4 a full refresh. So the masks 0x5, 0x6 and 0x7 mean "view model changed", "edit
 * flag changed" and "either changed", and each of them also matches a full refresh.
 */
package com.telrero.dailyfixme.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.telrero.dailyfixme.R;
import com.telrero.dailyfixme.models.Checklist;
import com.telrero.dailyfixme.models.ChecklistImage;
import com.telrero.dailyfixme.scenes.checklists.ChecklistBindingAdaptersKt;
import com.telrero.dailyfixme.viewmodels.ChecklistViewModel;

/**
 * Keeps direct references to eight plain TextViews that have no public field, plus the
 * pending-change bits. No observable fields are watched, so only the two variable setters and
 * invalidateAll cause a rebind.
 */
public class FragmentChecklistsAddEditBindingImpl extends FragmentChecklistsAddEditBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Null because the layout has no included sub-layouts.
        sIncludes = null;
        // Maps view ids to slots 20 through 42 of the bindings array, so mapBindings can find
        // those views by id while it walks the view tree.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.header_layout, 20);
        sViewsWithIds.put(R.id.toolbar_header, 21);
        sViewsWithIds.put(R.id.button_back, 22);
        sViewsWithIds.put(R.id.nested_scroll_add_edit, 23);
        sViewsWithIds.put(R.id.layout_button_add_image, 24);
        sViewsWithIds.put(R.id.button_add_image, 25);
        sViewsWithIds.put(R.id.progress_upload_cover_photo, 26);
        sViewsWithIds.put(R.id.text_error_no_title, 27);
        sViewsWithIds.put(R.id.text_error_no_members, 28);
        sViewsWithIds.put(R.id.recycler_tasks, 29);
        sViewsWithIds.put(R.id.text_error_no_task, 30);
        sViewsWithIds.put(R.id.layout_button_insert_add_task, 31);
        sViewsWithIds.put(R.id.button_add_task, 32);
        sViewsWithIds.put(R.id.recycler_attachments, 33);
        sViewsWithIds.put(R.id.button_add_attachments, 34);
        sViewsWithIds.put(R.id.card_reminder, 35);
        sViewsWithIds.put(R.id.text_on_off_label, 36);
        sViewsWithIds.put(R.id.text_due_date, 37);
        sViewsWithIds.put(R.id.text_error_no_due_date, 38);
        sViewsWithIds.put(R.id.dividerView, 39);
        sViewsWithIds.put(R.id.button_save_checklist, 40);
        sViewsWithIds.put(R.id.layout_loading, 41);
        sViewsWithIds.put(R.id.progress_loading, 42);
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView11;
    @NonNull
    private final android.widget.TextView mboundView14;
    @NonNull
    private final android.widget.TextView mboundView15;
    @NonNull
    private final android.widget.TextView mboundView18;
    @NonNull
    private final android.widget.TextView mboundView19;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces this with 0x4 before
     * any binding pass runs.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentChecklistsAddEditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated root once and fills a 43-slot array (indexes 0 to 42),
        // which the private constructor then casts into typed view fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 43, sIncludes, sViewsWithIds));
    }
    private FragmentChecklistsAddEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 as the local field count because nothing observable is tracked, which matches
        // onFieldChange always returning false. Each bindings index must point at a view of the
        // parameter's type, or the cast throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[34]
            , (com.telrero.dailyfixme.widgets.DfmImageButton) bindings[25]
            , (android.widget.LinearLayout) bindings[10]
            , (com.telrero.dailyfixme.widgets.DfmImageButton) bindings[32]
            , (com.telrero.dailyfixme.widgets.DfmImageButton) bindings[22]
            , (com.telrero.dailyfixme.widgets.DfmRegularButton) bindings[3]
            , (com.telrero.dailyfixme.widgets.DfmRegularButton) bindings[40]
            , (com.google.android.material.card.MaterialCardView) bindings[35]
            , (android.view.View) bindings[39]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[20]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.EditText) bindings[5]
            , (android.widget.FrameLayout) bindings[24]
            , (android.widget.FrameLayout) bindings[31]
            , (android.widget.FrameLayout) bindings[41]
            , (androidx.core.widget.NestedScrollView) bindings[23]
            , (android.widget.ProgressBar) bindings[42]
            , (android.widget.ProgressBar) bindings[26]
            , (androidx.recyclerview.widget.RecyclerView) bindings[33]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[29]
            , (androidx.appcompat.widget.AppCompatSpinner) bindings[8]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[17]
            , (android.widget.EditText) bindings[37]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[36]
            , (android.widget.EditText) bindings[16]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[4]
            , (com.telrero.dailyfixme.widgets.DfmToolbar) bindings[21]
            );
        // Clears the tags left on the bound views now that mapBindings has found them.
        this.buttonAddPeople.setTag(null);
        this.buttonRemoveImage.setTag(null);
        this.fragmentChecklistsAddEdit.setTag(null);
        this.imageSelected.setTag(null);
        this.inputChecklistTitle.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView14 = (android.widget.TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView18 = (android.widget.TextView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (android.widget.TextView) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.recyclerChecklistPeople.setTag(null);
        this.spinnerChecklistType.setTag(null);
        this.switchReminder.setTag(null);
        this.textReminderInput.setTag(null);
        this.textTasksSectionLabel.setTag(null);
        this.textTasksTitle.setTag(null);
        this.textTitleLabel.setTag(null);
        // Tags the root view with this binding, then schedules the first full pass through
        // invalidateAll.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x4 rather than ORing it in. Because 0x4 lies inside the 0x5, 0x6 and
                // 0x7 masks, the next pass works out every value and updates every bound view.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit, including the first 0x4, counts as pending until executeBindings
            // sets the field back to zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable ids 32 and 13 go to the view model and edit-flag setters. Any other id returns
        // false, telling the caller this layout has no such variable. An object of the wrong type
        // for a matched id throws ClassCastException at the cast.
        if (32 == variableId) {
            setViewModel((com.telrero.dailyfixme.viewmodels.ChecklistViewModel) variable);
        }
        else if (13 == variableId) {
            setIsEdit((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.telrero.dailyfixme.viewmodels.ChecklistViewModel ViewModel) {
        // The field is assigned before the bit is set, so a pass that sees bit 0x1 reads the new
        // view model. notifyPropertyChanged(32) then tells listeners on this binding that the
        // property changed.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }
    @Override
    public void setIsEdit(@Nullable java.lang.Boolean IsEdit) {
        // Same pattern with bit 0x2 and id 13. A null value is kept as is and later unboxed as
        // false.
        this.mIsEdit = IsEdit;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a change inside the view model or its checklist
        // does not refresh the views. A new pass needs setViewModel, setIsEdit or invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and zeroed inside the lock. A setter that runs during this pass
        // therefore sets fresh bits and schedules another pass, and its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ChecklistViewModel viewModel = mViewModel;
        java.lang.Boolean isEdit = mIsEdit;
        Checklist viewModelProbedChecklist;
        boolean safeUnboxIsEdit;
        int buttonRemoveImageVisibility;
        String uploadImageText;
        String addPeopleText;
        int newChecklistOnlyVisibility;
        String attachmentsText;
        String viewModelProbedChecklistTitle;
        boolean viewModelProbedChecklistNotificationEnabled;
        boolean viewModelProbedChecklistIsPersonalChecklist;
        String tasksTitleText;
        String titleLabelText;
        ChecklistImage viewModelProbedChecklistImage;
        int peopleVisibility;
        String checklistTypeLabelText;
        String dueDateLabelText;

        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                // read viewModel.probedChecklist
                viewModelProbedChecklist = viewModel.getProbedChecklist();
            }
            else {
                viewModelProbedChecklist = null;
            }

            // read isEdit
            safeUnboxIsEdit = androidx.databinding.ViewDataBinding.safeUnbox(isEdit);
            // The high bits ORed into the local copy record which branch each isEdit choice takes.
            // Of these, only bit 0x100 is read later, and it is set only when editing.
            if ((dirtyFlags & 0x6L) != 0) {
                dirtyFlags |= safeUnboxIsEdit ? 0x14511410L : 0xA288A08L;
            }
            if ((dirtyFlags & 0x7L) != 0) {
                dirtyFlags |= safeUnboxIsEdit ? 0x4100L : 0x2080L;
            }
            if ((dirtyFlags & 0x5L) != 0) {
                // A null view model or null checklist leaves the title and image null and the
                // reminder off.
                if (viewModelProbedChecklist != null) {
                    viewModelProbedChecklistTitle = viewModelProbedChecklist.getTitle();
                    viewModelProbedChecklistNotificationEnabled = viewModelProbedChecklist.isNotificationEnabled();
                    viewModelProbedChecklistImage = viewModelProbedChecklist.getImage();
                }
                else {
                    viewModelProbedChecklistTitle = null;
                    viewModelProbedChecklistImage = null;
                    viewModelProbedChecklistNotificationEnabled = false;
                }

                // read viewModel.probedChecklist.image == null
                boolean viewModelProbedChecklistImageNull = (viewModelProbedChecklistImage) == (null);
                if ((dirtyFlags & 0x5L) != 0) {
                    dirtyFlags |= viewModelProbedChecklistImageNull ? 0x40000L : 0x20000L;
                }
                // read viewModel.probedChecklist.image == null ? View.GONE : View.VISIBLE
                buttonRemoveImageVisibility = viewModelProbedChecklistImageNull ? 8 : 0;
            }
            else {
                // If only isEdit changed, these defaults are never written to views, because the
                // 0x5 update block below is skipped.
                viewModelProbedChecklistTitle = null;
                viewModelProbedChecklistImage = null;
                buttonRemoveImageVisibility = 0;
                viewModelProbedChecklistNotificationEnabled = false;
            }

            // The personal flag is read on any change, not only 0x5, because the type-label
            // visibility and the tasks section label combine it with isEdit.
            if (viewModelProbedChecklist != null) {
                // read viewModel.probedChecklist.personalChecklist
                viewModelProbedChecklistIsPersonalChecklist = viewModelProbedChecklist.isPersonalChecklist();
            }
            else {
                viewModelProbedChecklistIsPersonalChecklist = false;
            }
            if ((dirtyFlags & 0x5L) != 0) {
                dirtyFlags |= viewModelProbedChecklistIsPersonalChecklist ? 0x1000000L : 0x800000L;
            }
            // read viewModel.probedChecklist.personalChecklist ? View.GONE : View.VISIBLE
            if ((dirtyFlags & 0x5L) != 0 && viewModelProbedChecklistIsPersonalChecklist) {
                peopleVisibility = 8;
            }
            else {
                peopleVisibility = 0;
            }

            if ((dirtyFlags & 0x6L) != 0) {
                // Each label picks its edit or create string resource from the unboxed flag. The
                // string is read through the target view's own Resources.
                checklistTypeLabelText = mboundView7.getResources()
                        .getString(safeUnboxIsEdit ? R.string.checklist_type_label_edit : R.string.checklist_type_label);
                titleLabelText = safeUnboxIsEdit ? textTitleLabel.getResources().getString(R.string.create_checklist_title_edit)
                        : textTitleLabel.getResources().getString(R.string.create_checklist_title);
                dueDateLabelText = mboundView18.getResources()
                        .getString(safeUnboxIsEdit ? R.string.checklist_due_date : R.string.checklist_set_date);
                uploadImageText = safeUnboxIsEdit ? mboundView1.getResources().getString(R.string.upload_checklist_img_edit)
                        : mboundView1.getResources().getString(R.string.upload_checklist_img);
                addPeopleText = mboundView11.getResources()
                        .getString(safeUnboxIsEdit ? R.string.add_people_edit : R.string.add_people);
                // read isEdit ? View.GONE : View.VISIBLE
                if (safeUnboxIsEdit) {
                    newChecklistOnlyVisibility = 8;
                }
                else {
                    newChecklistOnlyVisibility = 0;
                }
                tasksTitleText = textTasksTitle.getResources()
                        .getString(safeUnboxIsEdit ? R.string.add_checklist_tasks_items_edit
                        : R.string.add_checklist_tasks_items);
                attachmentsText = mboundView14.getResources()
                        .getString(safeUnboxIsEdit ? R.string.attachments_edit : R.string.attachments_optional);
            }
            else {
                attachmentsText = null;
                dueDateLabelText = null;
                checklistTypeLabelText = null;
                uploadImageText = null;
                addPeopleText = null;
                newChecklistOnlyVisibility = 0;
                titleLabelText = null;
                tasksTitleText = null;
            }
        }
        else {
            viewModelProbedChecklist = null;
            attachmentsText = null;
            viewModelProbedChecklistTitle = null;
            viewModelProbedChecklistImage = null;
            dueDateLabelText = null;
            checklistTypeLabelText = null;
            uploadImageText = null;
            addPeopleText = null;
            titleLabelText = null;
            tasksTitleText = null;
            peopleVisibility = 0;
            safeUnboxIsEdit = false;
            viewModelProbedChecklistNotificationEnabled = false;
            buttonRemoveImageVisibility = 0;
            newChecklistOnlyVisibility = 0;
            viewModelProbedChecklistIsPersonalChecklist = false;
        }

        int checklistTypeLabelVisibility;
        if ((dirtyFlags & 0x7L) != 0) {
            // read isEdit ? viewModel.probedChecklist.personalChecklist : false
            boolean editingPersonalChecklist;
            // mboundView7 is hidden only when editing a personal checklist. For example, isEdit
            // true with a personal checklist gives 8, while isEdit false gives 0 whatever the
            // checklist is.
            if (safeUnboxIsEdit) {
                editingPersonalChecklist = viewModelProbedChecklistIsPersonalChecklist;
            }
            else {
                editingPersonalChecklist = false;
            }
            if ((dirtyFlags & 0x7L) != 0) {
                dirtyFlags |= editingPersonalChecklist ? 0x40L : 0x20L;
            }
            checklistTypeLabelVisibility = editingPersonalChecklist ? 8 : 0;
        }
        else {
            checklistTypeLabelVisibility = 0;
        }

        String templateChecklistTypeText;
        // Example: setIsEdit(true) leaves dirty at 0x2, the 0x7 test passes and 0x4100 is ORed in,
        // so bit 0x100 is set and the template is formatted. With isEdit false, 0x2080 is ORed in
        // instead, 0x100 stays clear and the unused template is skipped.
        if ((dirtyFlags & 0x100L) != 0) {
            String checklistTypeCapitalized;
            if (viewModelProbedChecklist != null) {
                // A null checklist passes null as the format argument.
                checklistTypeCapitalized = viewModelProbedChecklist.checklistTypeCapitalFirstLetter();
            }
            else {
                checklistTypeCapitalized = null;
            }
            templateChecklistTypeText = mboundView6.getResources().getString(R.string.template_checklist_type, checklistTypeCapitalized);
        }
        else {
            templateChecklistTypeText = null;
        }

        long editOrViewModelDirty = dirtyFlags & 0x7L;
        // read isEdit ? @string/template_checklist_type : @string/checklist_type
        String checklistTypeText = editOrViewModelDirty != 0
                ? (!safeUnboxIsEdit ? mboundView6.getResources().getString(R.string.checklist_type) : templateChecklistTypeText)
                : null;

        // Data from the checklist is applied only when the view model changed or on a full
        // refresh. The reminder input's clickable and enabled state follow the notification flag,
        // so it is disabled while the switch is off.
        if ((dirtyFlags & 0x5L) != 0) {
            this.buttonAddPeople.setVisibility(peopleVisibility);
            this.buttonRemoveImage.setVisibility(buttonRemoveImageVisibility);
            ChecklistBindingAdaptersKt.loadChecklistImageRoundedTopCorners(this.imageSelected, viewModelProbedChecklistImage);
            TextViewBindingAdapter.setText(this.inputChecklistTitle, viewModelProbedChecklistTitle);
            this.recyclerChecklistPeople.setVisibility(peopleVisibility);
            CompoundButtonBindingAdapter.setChecked(this.switchReminder, viewModelProbedChecklistNotificationEnabled);
            this.textReminderInput.setClickable(viewModelProbedChecklistNotificationEnabled);
            this.textReminderInput.setEnabled(viewModelProbedChecklistNotificationEnabled);
        }
        // Labels and visibility that depend only on the mode are written only when isEdit changed
        // or on a full refresh.
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, uploadImageText);
            TextViewBindingAdapter.setText(this.mboundView11, addPeopleText);
            TextViewBindingAdapter.setText(this.mboundView14, attachmentsText);
            this.mboundView15.setVisibility(newChecklistOnlyVisibility);
            TextViewBindingAdapter.setText(this.mboundView18, dueDateLabelText);
            this.mboundView19.setVisibility(newChecklistOnlyVisibility);
            TextViewBindingAdapter.setText(this.mboundView7, checklistTypeLabelText);
            this.spinnerChecklistType.setVisibility(newChecklistOnlyVisibility);
            TextViewBindingAdapter.setText(this.textTasksTitle, tasksTitleText);
            TextViewBindingAdapter.setText(this.textTitleLabel, titleLabelText);
        }
        // These views depend on both inputs, so they update when either bit, or a full refresh, is
        // pending.
        if (editOrViewModelDirty != 0) {
            TextViewBindingAdapter.setText(this.mboundView6, checklistTypeText);
            this.mboundView7.setVisibility(checklistTypeLabelVisibility);
            ChecklistBindingAdaptersKt.setTasksSectionLabelText(this.textTasksSectionLabel, safeUnboxIsEdit, viewModelProbedChecklistIsPersonalChecklist);
        }
    }
}
