/*
 * Fragment form for creating or editing a checklist. It works on a probed checklist held in the
 * activity-scoped ChecklistViewModel and compares it with a snapshot copy. cacheCurrentInputs
 * writes the widget values into the probed checklist before saving, before pushing the member
 * screens and before the unsaved-changes check, so the form can be rebuilt from the model.
 * Picking, uploads and save requests go through the ChecklistsAddEdit presenter, which reports
 * back through the view callbacks near the end of the class. Back navigation is blocked while
 * there are unsaved changes; confirming the discard dialog restores the ViewModel before leaving.
 */
package com.telrero.dailyfixme.scenes.checklistsaddedit

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.AdapterView

import androidx.annotation.LayoutRes
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.adapters.CustomChecklistSpinnerAdapter
import com.telrero.dailyfixme.databinding.FragmentChecklistsAddEditBinding
import com.telrero.dailyfixme.enums.ViewTheme
import com.telrero.dailyfixme.models.Checklist
import com.telrero.dailyfixme.models.ChecklistImage
import com.telrero.dailyfixme.models.ChecklistUser
import com.telrero.dailyfixme.models.FileType
import com.telrero.dailyfixme.models.MediaAttachment
import com.telrero.dailyfixme.models.Task
import com.telrero.dailyfixme.scenes.checklists.ChecklistViewFilter
import com.telrero.dailyfixme.scenes.checklists.setTasksSectionLabelText
import com.telrero.dailyfixme.scenes.checklistsaddmembers.ChecklistsTeamMembersFragment
import com.telrero.dailyfixme.scenes.checkliststemplates.ChecklistTemplatePath
import com.telrero.dailyfixme.scenes.checklistsview.ChecklistAttachmentsAdapter
import com.telrero.dailyfixme.scenes.container.ContainableFragment
import com.telrero.dailyfixme.scenes.container.ContainerAbstract
import com.telrero.dailyfixme.scenes.container.LoggedInContainerActivity
import com.telrero.dailyfixme.traits.ChecklistAttachmentActionListener
import com.telrero.dailyfixme.traits.ChecklistTaskTraits
import com.telrero.dailyfixme.utils.AlertDialogUtil
import com.telrero.dailyfixme.utils.ApplicationUtil
import com.telrero.dailyfixme.utils.DateSelector
import com.telrero.dailyfixme.utils.DayOfWeekTimeSelector
import com.telrero.dailyfixme.utils.FragmentTransition
import com.telrero.dailyfixme.utils.KeyboardUtil
import com.telrero.dailyfixme.utils.LayoutUtil
import com.telrero.dailyfixme.utils.Lg
import com.telrero.dailyfixme.utils.ProfileUtil
import com.telrero.dailyfixme.utils.gone
import com.telrero.dailyfixme.utils.visible
import com.telrero.dailyfixme.utils.visibleIf
import com.telrero.dailyfixme.viewmodels.ChecklistViewModel

import jp.wasabeef.glide.transformations.RoundedCornersTransformation

/**
 * Argument keys. newInstance and the reads below use the same values as string literals, so both
 * must change together.
 */
private const val CHECKLIST_TEMPLATE_PATH = "checklistTemplatePath"
private const val IS_EDIT = "isEdit"

/**
 * Fragment for adding or editing a checklist
 */
class ChecklistsAddEditFragment :
    ContainableFragment(),
    ChecklistsAddEditView,
    ChecklistAttachmentActionListener,
    ChecklistTaskTraits {

    companion object {
        /**
         * Creates a new instance of [ChecklistsAddEditFragment] with the provided
         * edit flag and checklist template path
         *
         * @param isEdit True if the fragment is being used to edit a checklist
         * @param templatePath Name of the [ChecklistTemplatePath] this screen was opened from
         * @return ChecklistsAddEditFragment
         */
        fun newInstance(
            isEdit: Boolean,
            templatePath: String?
        ): ChecklistsAddEditFragment = ChecklistsAddEditFragment().apply {
            // templatePath may be null. In that case restore uses the snapshot, and
            // onChecklistCreated goes back only once.
            arguments = bundleOf(
                "isEdit" to isEdit,
                "checklistTemplatePath" to templatePath
            )
        }
    }

    /**
     * Inflated in onCreateView; every UI method below reads it.
     */
    private lateinit var binding: FragmentChecklistsAddEditBinding
    /**
     * Assigned in setupUI only when the model has a probed checklist. The add-task button, the
     * spinner listener and the drag callbacks all read it.
     */
    private lateinit var checklistTaskAdapter: ChecklistTaskAddEditAdapter
    /**
     * Both selectors are created in setupButtons, and cacheCurrentInputs reads their date, day and
     * time values.
     */
    private lateinit var selectorReminderDayOfWeekTime: DayOfWeekTimeSelector
    private lateinit var selectorStartDate: DateSelector
    /**
     * Assigned only when the probed checklist has an attachments list.
     */
    private lateinit var attachmentsAdapter: ChecklistAttachmentsAdapter
    /**
     * Created in onEarlyCreateView, and only when the host is a LoggedInContainerActivity.
     */
    private lateinit var presenter: ChecklistsAddEditPresenter
    /**
     * Set after a successful create or update, so the back presses those callbacks make are not
     * blocked by the unsaved-changes check.
     */
    private var isChangesSaved = false

    override val showsNavbar = false

    @LayoutRes
    override val layoutId = R.layout.fragment_checklists_add_edit

    override val rootLayoutId = R.id.fragment_checklists_add_edit

    /**
     * Scoped to the host activity, so the probed and snapshot checklists outlive this fragment's
     * view while other screens are pushed on top.
     */
    private val checklistViewModel: ChecklistViewModel by activityViewModels()

    override var themedElements = mapOf(
        R.id.toolbar_header to ViewTheme.TOOLBAR,
        R.id.button_add_image to ViewTheme.DFM_IMAGE_BUTTON_PERSONAL_PRIMARY_COMPANY_BLACK,
        R.id.button_add_task to ViewTheme.DFM_IMAGE_BUTTON_PERSONAL_PRIMARY_COMPANY_BLACK,
        R.id.button_back to ViewTheme.DFM_IMAGE_BUTTON_LAYERED_COMPANY_BG_ON_PRIMARY_PERSONAL_PRIMARY_ON_WHITE,
        R.id.button_remove_image to ViewTheme.DFM_TEXT_BUTTON_PERSONAL_PRIMARY_COMPANY_BLACK_OUTLINE_FILLED,
        R.id.progress_loading to ViewTheme.LOADING_INDICATOR
    )

    /**
     * Handles drag-to-reorder of the tasks list; dragging is started manually by the adapter
     */
    private val itemTouchHelper = ItemTouchHelper(
        object : ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0) {
            override fun onMove(
                recyclerView: RecyclerView,
                source: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder
            ): Boolean {
                // Called each time the dragged row crosses another row. Returning true accepts the
                // move at that position.
                checklistTaskAdapter.swap(source.adapterPosition, target.adapterPosition)
                return true
            }

            override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
                super.onSelectedChanged(viewHolder, actionState)

                // Notify the adapter once the drag has been released
                if (actionState == ItemTouchHelper.ACTION_STATE_IDLE) {
                    // Posted, so the adapter is told only after the touch helper has finished
                    // handling the release.
                    binding.recyclerTasks.post {
                        checklistTaskAdapter.onSwapDone()
                    }
                }
            }

            override fun getMovementFlags(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder
            ): Int {
                // Only task rows can be moved
                return if (viewHolder is ChecklistTaskAddEditAdapter.ChecklistTaskAddEditViewHolder) {
                    // Header rows get no flags, so they can't be dragged; they can still be drop
                    // targets.
                    ItemTouchHelper.Callback.makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)
                } else {
                    ItemTouchHelper.Callback.makeMovementFlags(0, 0)
                }
            }

            // Drags start only through startRearranging, which the adapter calls.
            override fun isLongPressDragEnabled(): Boolean = false

            // Swipe directions are 0, so this is never needed.
            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
            }
        }
    )

    override fun onEarlyCreateView(
        view: View,
        container: ViewGroup?
    ) {
        // The presenter is built only for a LoggedInContainerActivity host; any other host leaves
        // it unassigned.
        super.onEarlyCreateView(view, container)

        val containerActivity = activity as? LoggedInContainerActivity ?: return
        presenter = ChecklistsAddEdit(this, containerActivity)
    }

    /**
     * Returning true stops the back action and leads to the discard dialog. Returning false lets
     * it go ahead after the ViewModel has been reset. hasUnsavedChanges also caches the current
     * inputs as a side effect.
     */
    override fun isPreventingNavigation(): Boolean {

        // Hide keyboard before performing back action
        activity?.let { KeyboardUtil.hideKeyboard(it, binding.root) }

        if (hasUnsavedChanges() && !isChangesSaved) {
            // There are unsaved changes that diverge from the current snapshot of a Checklist model,
            // so before we reverse the probed changes, we must inform the user that their changes will be discarded
            return true

        } else {
            // There has been no changes made and need to reset the ViewModel data to hold a reference
            // to the snapshot model, so that it is recoverable
            restore()
        }

        return false
    }

    override fun onNavigationWasPrevented(backAction: () -> Unit) {

        // Without a ContainerAbstract host no dialog is shown, and the back action stays blocked.
        val containerActivity = activity as? ContainerAbstract ?: return

        AlertDialogUtil.showSingleInstance(
            containerActivity,
            getString(R.string.notice_cancel_update_prompt_title),
            getString(R.string.checklist_discard_message),
            getString(R.string.notice_cancel_update_prompt_confirm),
            { _, _ ->
                // Restore ViewModel to hold data of snapshot Checklist
                restore()

                // Propagate back action
                backAction()
            },
            getString(R.string.goals_confirm_cancel),
            { _, _ -> /* No Operation */ }
        )
    }

    /**
     * Overrides the current probed [Checklist] with the respective snapshot.
     */
    private fun restore() {

        // If populated from a previous Checklist
        if (arguments?.getString("checklistTemplatePath") == "VIEW_CHECKLIST" ||
            arguments?.getString("checklistTemplatePath") == "VIEW_ALL_VIEW_CHECKLIST") {

            // Screens opened from an existing checklist restore from templateRestorePoint, and all
            // others from snapshotChecklist. A null restore point leaves the model as it is.
            checklistViewModel.templateRestorePoint?.let { templateRestorePoint ->
                checklistViewModel.viewChecklist(templateRestorePoint, false)
            }
        } else {
            checklistViewModel.snapshotChecklist?.let { snapshotChecklist ->
                checklistViewModel.viewChecklist(snapshotChecklist, false)
            }
        }
    }

    /**
     * Returns false when there is no snapshot or no probed checklist. Otherwise it caches the
     * widgets first, so the comparison sees what is on screen.
     */
    private fun hasUnsavedChanges(): Boolean {

        val snapshotChecklist = checklistViewModel.snapshotChecklist
        if (snapshotChecklist == null) {
            // Without a snapshot there are no unsaved changes to be discarded
            return false
        }

        // Cache all input values into the probed Checklist
        cacheCurrentInputs()

        val probedChecklist = checklistViewModel.probedChecklist ?: return false
        // A missing argument is treated as create mode.
        val isEdit = arguments?.getBoolean("isEdit") ?: false

        return checklistViewModel.hasUnsavedChanges(
            isEdit, snapshotChecklist, probedChecklist
        )
    }

    /**
     * Everything is rebuilt from the probed checklist, so values cached before leaving this screen
     * reappear when its view is created again.
     */
    override fun setupUI() {

        val isEdit = arguments?.getBoolean("isEdit") ?: false
        if (isEdit) {
            binding.toolbarHeader.setHeading(R.string.edit_checklist)
        }

        // Setup recycler tasks
        checklistViewModel.probedChecklist?.let {

            binding.recyclerTasks.apply {

                // Sort tasks
                val sortedTasks = sortTasksByPriorityWithHeader(it.items)

                // The adapter gets the tasks sorted with header rows, the member count (0 without
                // a probed checklist), and the type parsed from its server label.
                checklistTaskAdapter = ChecklistTaskAddEditAdapter(
                    sortedTasks,
                    checklistViewModel.probedChecklist?.members?.size ?: 0,
                    ChecklistType.getChecklistTypeFromServerLabel(it.type),
                    object : ChecklistTaskAddEditAdapter.ChecklistTaskMemberActionListener {
                        // Inputs are cached first so they survive while the member picker for this
                        // task is on top.
                        override fun addTaskMemberForTask(task: Task) {
                            // Cache user inputs as a snapshot
                            cacheCurrentInputs()

                            pushFragmentCallback(
                                ChecklistsTeamMembersFragment.newInstance(task),
                                FragmentTransition.Factory.withCrossFade()
                            )
                        }

                        override fun invokeTaskCannotBeEmptyError() {
                            // The fragment may already be detached when the adapter reports this.
                            activity ?: return

                            LayoutUtil.simpleToast(
                                getString(R.string.error_checklist_cannot_be_empty),
                                requireActivity()
                            )
                        }

                        override fun startRearranging(viewHolder: ChecklistTaskAddEditAdapter.ChecklistTaskAddEditViewHolder) {
                            itemTouchHelper.startDrag(viewHolder)
                        }
                    }
                )
                adapter = checklistTaskAdapter
                // The touch helper is attached after the adapter is set, because onMove swaps
                // items through checklistTaskAdapter.
                itemTouchHelper.attachToRecyclerView(this)
            }

            // Setup recycler members
            setupChecklistMembersRecycler(it.members)
        }

        // Setup attachments recycler
        checklistViewModel.probedChecklist?.attachments?.let { attachments ->
            attachmentsAdapter = ChecklistAttachmentsAdapter(
                attachments, this, false
            )
            // The attachments list is shown only when the model has an attachments list.
            binding.recyclerAttachments.adapter = attachmentsAdapter
            binding.recyclerAttachments.visible()
        }

        // Set checklist image (if available)
        val cachedInputImage =  checklistViewModel.cachedImageBitmap
        // This bitmap is the one cached from Glide in onImageSelected, so the chosen cover image
        // comes back after the view is recreated.
        cachedInputImage?.let {
            binding.imageSelected.setImageBitmap(it)
        }
    }

    override fun setupButtons(view: View) {
        // Without an activity nothing is wired, and the selectors stay unassigned.
        val activity = activity ?: return
        val binding = binding

        val isEdit = arguments?.getBoolean("isEdit") ?: false

        // Set checklist type spinner
        binding.spinnerChecklistType.apply {
            // The labels come from ChecklistType.entries in declaration order, so a spinner
            // position equals the type's ordinal. The setSelection calls rely on that.
            adapter = CustomChecklistSpinnerAdapter(
                context,
                ChecklistType.entries.map { type ->
                    type.uiLabel
                },
                object : CustomChecklistSpinnerAdapter.OnCustomSpinnerTapped {
                    override fun onTapped() {
                        performClick()
                    }
                },
                false
            )

            // Get initial value
            (checklistViewModel.probedChecklist?.type ?: ChecklistType.PERSONAL.serverLabel)
                .let { type ->
                    val checklistType = if (
                        ChecklistType.getChecklistTypeFromServerLabel(type).ordinal ==
                        ChecklistType.TEAM.ordinal && ProfileUtil.profile?.teamGoalTracker == false
                    ) {
                        checklistViewModel.updateTemplateTypeOfChecklistToPersonal()
                        ChecklistType.PERSONAL.ordinal
                    } else {
                        ChecklistType.getChecklistTypeFromServerLabel(type).ordinal
                    }
                    // Set value
                    binding.spinnerChecklistType.setSelection(checklistType)
                }

            onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                    // The selected label is mapped back to a type through its UI label.
                    val type = parent.getItemAtPosition(position).toString()
                    val checklistType = ChecklistType.getChecklistTypeFromUiLabel(type)

                    // Skip processing if there is no changes made
                    if (checklistViewModel.probedChecklist?.type == checklistType.serverLabel) {
                        // When the model already holds the selected type, processing stops here;
                        // this includes the selection set just above.
                        return
                    }

                    // Update the probed checklist type with latest selected type
                    checklistViewModel.updateTypeOfProbedChecklist(checklistType)

                    // Sync checklist type with tasks
                    val probedChecklist = checklistViewModel.probedChecklist
                    probedChecklist?.let {

                        // Make necessary UI changes
                        val isTeamChecklist = checklistType == ChecklistType.TEAM

                        if (isTeamChecklist) {

                            // Prevent selection of non-team goal members
                            if (ProfileUtil.profile?.teamGoalTracker == false) {
                                // The model was already set to TEAM above. The dialog's OK resets
                                // the spinner to PERSONAL, which runs this listener again and
                                // writes PERSONAL back. This return also skips the label update.
                                showNoCreateTeamChecklistDialog()
                                return
                            }

                            // Update value of recycler to match probed Checklist
                            setupChecklistMembersRecycler(it.members)
                        }
                        // Member controls are shown only for team checklists. After that, the task
                        // adapter gets the new type and the member count so its rows match.
                        binding.buttonAddPeople.visibleIf(isTeamChecklist)
                        binding.recyclerChecklistPeople.visibleIf(isTeamChecklist)

                        // Update tasks with latest user list
                        checklistTaskAdapter.updateChecklistType(
                            checklistType,
                            it.members.size,
                            it.items
                        )
                    }

                    // Update label
                    setTasksSectionLabelText(
                        binding.textTasksSectionLabel,
                        isEdit,
                        checklistType == ChecklistType.PERSONAL
                    )
                }

                override fun onNothingSelected(parent: AdapterView<*>) {
                    // Do nothing
                }
            }
        }

        // Add task button
        binding.layoutButtonInsertAddTask.setOnClickListener {
            // The model and the adapter each get the same new task object.
            val task = checklistViewModel.createNewTask()
            checklistViewModel.addTaskToProbedChecklist(task)
            checklistTaskAdapter.addTask(task)
        }

        // Notification day of week selector
        selectorReminderDayOfWeekTime = DayOfWeekTimeSelector(
            activity, binding.textReminderInput, true
        )

        // Reminder toggle
        binding.switchReminder.setOnCheckedChangeListener { buttonView, isChecked ->
            checklistViewModel.probedChecklist?.isNotificationEnabled = isChecked
            // The toggle writes straight into the probed checklist, and the reminder input is
            // enabled only while it is on.
            binding.textReminderInput.isEnabled = isChecked
        }

        // Start date selector
        selectorStartDate = DateSelector(
            activity,
            binding.textDueDate,
            DateSelector.Mode.REQUIRED_NEAR_DATE
        )

        // If in edit mode, setup event selector value
        checklistViewModel.probedChecklist?.let { checklist ->
            if (isEdit) {
                // Set time and day of week for notification day of week selector
                selectorReminderDayOfWeekTime.setNotificationTime(
                    selectorReminderDayOfWeekTime.convert24HTimeTo12H(
                        checklist.notificationTime) ?: "",
                    selectorReminderDayOfWeekTime.convertHHmmssToHHmm(
                        checklist.notificationTime) ?: ""
                )
                // In edit mode the selectors are preloaded from the stored checklist: a time
                // conversion that returns null leaves empty text, and the due date is parsed from
                // its stored string.
                selectorReminderDayOfWeekTime.setNotificationDay(checklist.notificationDay)

                // Set text for notification day of week text
                binding.textReminderInput.setText(
                    selectorReminderDayOfWeekTime.getNotificationDayOfWeekAndTime12H()
                )

                // Sync due date selector text
                selectorStartDate.parseDateStringAndDisplay(checklist.dueDate)
            }
        }

        // Add attachment button
        binding.buttonAddAttachments.setOnClickListener {
            // Picking and uploading are left to the presenter; the results come back through
            // onAttachmentSelected and onImageSelected.
            presenter.pickAttachment()
        }

        // Add image button
        binding.layoutButtonAddImage.setOnClickListener {
            presenter.pickImage()
        }

        // Remove Image button
        binding.buttonRemoveImage.setOnClickListener {
            // Clearing the image also shows the add button again and drops the image from the
            // probed checklist.
            binding.imageSelected.setImageDrawable(null)
            toggleSelectedImageViewVisibility(false)
            checklistViewModel.removeProbedChecklistImage()
        }

        // Back button
        binding.buttonBack.setOnClickListener {
            (activity as? ContainerAbstract)?.onBackPressed()
        }

        // Add people button
        binding.buttonAddPeople.setOnClickListener {
            // Cache user inputs as a snapshot
            cacheCurrentInputs()

            // Inputs are cached before pushing the members screen, so the form can be rebuilt from
            // the model when this screen is shown again.
            pushFragmentCallback(
                ChecklistsTeamMembersFragment(),
                FragmentTransition.Factory.withCrossFade()
            )
        }

        // Save button
        binding.buttonSaveChecklist.setOnClickListener {
            // Clear focus of any input
            binding.inputChecklistTitle.clearFocus()

            // Cache user inputs as a snapshot
            cacheCurrentInputs()

            // Validate all inputs
            if (!validateInputs()) {
                // Validation reads the probed checklist, so the inputs must be cached first.
                // Nothing is sent if validation fails, if toChecklistPayload returns null, or,
                // when editing, if the checklist has no uuid.
                return@setOnClickListener
            }

            // Save checklist
            checklistViewModel.probedChecklist?.let { probedChecklist ->
                probedChecklist.toChecklistPayload()
                    ?.let { checklistPayload ->
                        // Determine which request to make
                        if (isEdit) {
                            // Edit checklist
                            checklistViewModel.probedChecklist?.let { checklist ->
                                checklist.uuid?.let { uuid ->
                                    presenter.editChecklist(
                                        uuid, checklistPayload)
                                }
                            }

                        } else {
                            // Create checklist
                            presenter.createNewChecklist(checklistPayload)
                        }
                    }
            }
        }
    }

    private fun setupChecklistMembersRecycler(members: List<ChecklistUser>) {
        binding.recyclerChecklistPeople.apply {

            val sortedMembers =  sortChecklistUsers(false, true, members)
            adapter = ChecklistTeamMemberStatusAdapter(sortedMembers, false)
        }
    }

    private fun showNoCreateTeamChecklistDialog() {
        // With no activity the function returns before the dialog. OK puts the spinner back on
        // PERSONAL, and its listener then updates the model.
        AlertDialogUtil.showSingleInstance(
            activity ?: return,
            getString(R.string.error_no_team_checklist_permission_title),
            getString(R.string.error_no_team_checklist_permission_message),
            getString(R.string.ok),
            { _, _ ->
                binding.spinnerChecklistType.setSelection(
                    ChecklistType.PERSONAL.ordinal
                )
            },
            null,
            null,
            false
        )
    }

    /**
     * Every check runs, so all failing fields show their error at once, and focus goes to the
     * first failing one. Example: with an empty title and no due date, both errors show, focus
     * lands on the title label, and the result is false. With no probed checklist the result is
     * true.
     */
    private fun validateInputs(): Boolean {

        // First reset all errors to GONE
        hideAllErrors()

        checklistViewModel.probedChecklist?.let {

            var isValid = true
            var preReqView: View? = null

            // Validate Title
            if (it.title.isEmpty()) {
                binding.textErrorNoTitle.visible()

                preReqView = binding.textTitleLabel
                isValid = false
            }

            // Validate members (if team checklist)
            var isTeamChecklist = false
            // Member checks apply only to team checklists.
            if (it.type == ChecklistType.TEAM.serverLabel) {
                isTeamChecklist = true

                if (it.members.isEmpty()) {
                    binding.textErrorNoMembers.visible()

                    if (preReqView == null) {
                        preReqView = binding.textErrorNoMembers
                    }
                    isValid = false
                }
            }

            // Validate tasks
            if (checklistViewModel.aTaskHasNoDetail(it.items)) {
                binding.textErrorNoTask.setText(R.string.error_checklist_no_task)
                binding.textErrorNoTask.visible()

                if (preReqView == null) {
                    preReqView = binding.textTasksTitle
                }
                isValid = false

            }else if (isTeamChecklist && checklistViewModel.aTaskHasNoMember(it.items)) {
                binding.textErrorNoTask.setText(R.string.error_checklist_no_members_each_task)
                binding.textErrorNoTask.visible()

                if (preReqView == null) {
                    preReqView = binding.textTasksTitle
                }
                isValid = false
            }

            // Validate due date
            if (it.dueDate.isEmpty()) {
                binding.textErrorNoDueDate.visible()
                binding.inputChecklistTitle.requestFocus()

                if (preReqView == null) {
                    preReqView = binding.textErrorNoDueDate
                }
                isValid = false
            }

            // Request focus to the first invalid field
            preReqView?.requestFocus()

            return isValid

        } ?: return true
    }

    private fun hideAllErrors() {
        binding.textErrorNoTitle.gone()
        binding.textErrorNoTask.gone()
        binding.textErrorNoDueDate.gone()
        binding.textErrorNoMembers.gone()
    }

    /**
     * To preserve all user inputs upon navigating away from the
     * ChecklistAddEdit screen, the inputs are cached in a [Checklist] model.
     */
    private fun cacheCurrentInputs() {

        // The title is trimmed. A missing date is stored as empty text, a missing day as 0, and a
        // missing time as the default time string resource.
        checklistViewModel.updateTasksOfProbedChecklist(
            binding.inputChecklistTitle.text.toString().trim(),
            selectorStartDate.getDateString() ?: "",
            selectorReminderDayOfWeekTime.notificationDay ?: 0,
            selectorReminderDayOfWeekTime.notificationTime24H ?: getString(R.string.default_checklist_notification_time_24H),
            binding.switchReminder.isChecked,

            // Extract all tasks
            (binding.recyclerTasks.adapter as? ChecklistTaskAddEditAdapter)
                ?.takeSnapshot() ?: return
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            layoutInflater, layoutId, container, attachToRoot
        )
        // The layout binds to the shared ViewModel and the isEdit flag, observing LiveData through
        // the view's lifecycle.
        binding.viewModel = checklistViewModel
        binding.lifecycleOwner = viewLifecycleOwner
        val isEdit = arguments?.getBoolean("isEdit") ?: false
        binding.isEdit = isEdit

        val root = binding.root

        // Let superclass callbacks execute
        super.onCreateView(inflater, container, savedInstanceState)

        // Apply theme
        applyTheme(root)

        return root
    }

    override fun onResume() {
        super.onResume()
        // The window pans rather than resizes while this screen is resumed, and onDestroyView puts
        // resize back.
        activity?.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
    }

    override fun onDestroyView() {
        activity?.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        super.onDestroyView()
    }

    // ChecklistAddEdit View --------------------------------------------------------------------

    override fun onAttachmentSelected(uri: Uri, attachment: MediaAttachment) {
        // The row keeps the full presigned URL as s3Url; progress and failure updates find it by
        // that value.
        attachmentsAdapter.addAttachment(attachment)
    }

    override fun onImageSelected(uri: Uri, bitmap: Bitmap) {

        // Copy into a mutable bitmap
        val immutableBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true)

        // Update visibility properties of views
        toggleSelectedImageViewVisibility(true)

        // Display selected image
        Glide.with(binding.imageSelected)
            .load(immutableBitmap)
            .apply(
                RequestOptions()
                .transforms(
                    CenterCrop(),
                    RoundedCornersTransformation(
                        ApplicationUtil.context.resources.getDimensionPixelSize(
                            R.dimen.checklist_add_image_button_radius
                        ),
                        0,
                        RoundedCornersTransformation.CornerType.TOP
                    )
                )
            )
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>?,
                    isFirstResource: Boolean
                ): Boolean {
                    // Returning false lets Glide handle the failure itself.
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable?,
                    model: Any?,
                    target: Target<Drawable>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    if (resource is BitmapDrawable) {

                        val bitmap = resource.bitmap
                        // The cropped, rounded bitmap is cached so setupUI can show it again
                        // without reloading. Returning false still lets Glide set it on the view.
                        checklistViewModel.cacheChecklistImage(bitmap)
                    }
                    return false
                }

            })
            .into(binding.imageSelected)

        // Set initial upload progress
        binding.progressUploadCoverPhoto.progress = 0
        // The upload progress bar starts at 0 and stays visible until onImageUploaded hides it.
        binding.progressUploadCoverPhoto.visible()
    }

    /**
     * These failure callbacks leave the screen unchanged.
     */
    override fun onAttachmentUrlGenerationFailed(
        attachment: MediaAttachment
    ) {
    }

    override fun onAttachmentUploadFailedForPresignedUrl(presignedUrl: String) {
    }

    override fun onImageUrlGenerationFailed() {
    }

    override fun onImageUploadFailed() {
    }

    override fun onChecklistCreated() {
        binding.layoutLoading.gone()

        // The saved flag must be set before the back presses below, or the unsaved-changes check
        // could stop them.
        isChangesSaved = true

        val activity = this.activity ?: return

        checklistViewModel.setFilter(ChecklistViewFilter.ACTIVE)
        checklistViewModel.setReFetch(true)

        // Go back once per screen of the template path this screen was opened from
        arguments?.getString("checklistTemplatePath")?.let { checklistTemplatePath ->
            try {
                val checklistTemplatePath = ChecklistTemplatePath.valueOf(checklistTemplatePath)
                val depth = checklistTemplatePath.stack

                // The screen goes back once per level of the template path, then once more below.
                // Example: a depth of 2 makes three back presses in total, and a depth of 0 gives
                // an empty range and one press. A name that is not a ChecklistTemplatePath, or a
                // missing argument, also gives one press.
                for (i in 1..depth) {
                    (activity as? ContainerAbstract)?.onBackPressed()
                }
            } catch (e: IllegalArgumentException) {
                Lg.e("Error, Checklist Template path invalid")
            }
        }

        (activity as? ContainerAbstract)?.onBackPressed()
    }

    override fun onChecklistCreationFailed() {
        binding.layoutLoading.gone()
    }

    override fun onChecklistUpdated(checklist: Checklist?) {
        binding.layoutLoading.gone()

        isChangesSaved = true

        // A null checklist stops here without navigating, though the loading overlay is already
        // hidden.
        checklist ?: return

        val activity = this.activity ?: return

        // If the checklist was completed, force the ViewModel to re-fetch
        if (checklistViewModel.probedChecklist?.isCompleted == true) {
            checklistViewModel.setReFetch(true)

            // Otherwise re-cache the updated checklist
        } else {
            checklist.uuid?.let { checklistViewModel.updateChecklist(it, checklist) }
        }

        // Cache specified checklist as current checklist
        checklistViewModel.viewChecklist(checklist, true)

        // Go back
        (activity as? ContainerAbstract)?.onBackPressed()
    }

    override fun onChecklistUpdateFailed() {
        binding.layoutLoading.gone()
    }

    override fun onImageUploadProgress(progress: Float) {
        // The value is scaled to a whole percent; a reported 0.42 becomes 42.
        binding.progressUploadCoverPhoto.progress = (progress * 100).toInt()
    }

    override fun onImageUploaded(url: String, width: Int, height: Int) {
        binding.progressUploadCoverPhoto.gone()

        // Update image in model
        checklistViewModel.updateImageOfProbedChecklist(
            ChecklistImage(
            imageUrl = url,
            width = width,
            height = height
        ))
    }

    override fun onAttachmentUploadProgress(
        presignedUrl: String, progress: Float
    ) {
        // The row is found by the full presigned URL and gets a whole percent value.
        val progressValue = (progress * 100).toInt()
        (binding.recyclerAttachments.adapter as? ChecklistAttachmentsAdapter)?.updateAttachmentUploadStatus(
            presignedUrl,
            progressValue
        )
    }

    override fun onAttachmentUploaded(url: String, fileName: String, fileType: FileType) {
        val mediaAttachment = MediaAttachment(
            "",
            null,
            url,
            fileName,
            fileType
        )
        // The model gets the attachment only after its upload succeeds, with the stripped URL. The
        // adapter row added earlier keeps the presigned one.
        checklistViewModel.addAttachmentToProbedChecklist(mediaAttachment)
    }

    override fun onLoadingState() {
        // The overlay is hidden again by each create and update success or failure callback.
        binding.layoutLoading.visible()
    }

    /**
     * We need a function to alter the visibility properties of related views to hide/show the
     * selected image and it's related items
     */
    private fun toggleSelectedImageViewVisibility(isShowVisible: Boolean) {
        binding.layoutButtonAddImage.visibleIf(!isShowVisible)
        binding.buttonRemoveImage.visibleIf(isShowVisible)
    }

    // ChecklistAttachmentActionListener --------------------------------------------------------
    override fun onAttachmentButtonPressed(attachment: MediaAttachment) {
        // Delete attachment
        checklistViewModel.deleteAttachmentFromProbedChecklist(attachment)
        // The attachment is removed from both the model and the adapter, so the two lists stay in
        // step.
        attachmentsAdapter.deleteAttachment(attachment)
    }
}
