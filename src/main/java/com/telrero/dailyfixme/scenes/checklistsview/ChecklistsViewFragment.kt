/*
 * Shows one checklist or checklist template: its title, tasks, member completion status,
 * attachments and reminder settings, with buttons to edit, delete or start a new checklist from
 * the template. The fragment serves as the view for a ChecklistView presenter that it builds when
 * it is constructed, and it reads and updates the checklist held in the activity-scoped
 * ChecklistViewModel. When opened with an item UUID, it first fetches the checklist;
 * onChecklistFetched then stores it in the view model and redraws the screen. Otherwise the screen
 * is drawn from the checklist already in the view model. The reminder controls are rebuilt on
 * every resume, and an attachment tap may go through a storage permission request before the
 * download starts.
 */
package com.telrero.dailyfixme.scenes.checklistsview

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.databinding.FragmentChecklistsViewBinding
import com.telrero.dailyfixme.enums.ViewTheme
import com.telrero.dailyfixme.models.Checklist
import com.telrero.dailyfixme.models.ChecklistSetCompletionPayload
import com.telrero.dailyfixme.models.ChecklistUpdateReminderPayload
import com.telrero.dailyfixme.models.FileType
import com.telrero.dailyfixme.models.MediaAttachment
import com.telrero.dailyfixme.scenes.checklists.ChecklistTaskAdapter
import com.telrero.dailyfixme.scenes.checklists.ChecklistUserMemberFragment
import com.telrero.dailyfixme.scenes.checklistsaddedit.ChecklistTeamMemberStatusAdapter
import com.telrero.dailyfixme.scenes.checklistsaddedit.ChecklistsAddEditFragment
import com.telrero.dailyfixme.scenes.container.ContainableFragment
import com.telrero.dailyfixme.scenes.container.ContainerAbstract
import com.telrero.dailyfixme.traits.ChecklistAttachmentActionListener
import com.telrero.dailyfixme.traits.ChecklistSetToComplete
import com.telrero.dailyfixme.traits.ChecklistTaskTraits
import com.telrero.dailyfixme.traits.LanguageDetectionAndTranslationHelper
import com.telrero.dailyfixme.utils.DayOfWeekTimeSelector
import com.telrero.dailyfixme.utils.FragmentTransition
import com.telrero.dailyfixme.utils.LanguageChoicesHelper
import com.telrero.dailyfixme.utils.LayoutUtil
import com.telrero.dailyfixme.utils.Lg
import com.telrero.dailyfixme.utils.ProfileUtil
import com.telrero.dailyfixme.utils.TranslationCacheManager
import com.telrero.dailyfixme.utils.gone
import com.telrero.dailyfixme.utils.visible
import com.telrero.dailyfixme.viewmodels.ChecklistViewModel

private const val CHECKLIST_TEMPLATE_PATH = "checklistTemplatePath"

class ChecklistsViewFragment : ContainableFragment(),
    ChecklistAttachmentActionListener,
    ChecklistTaskTraits,
    ChecklistSetToComplete,
    ChecklistViewView,
    LanguageDetectionAndTranslationHelper
     {
    // Assigned in onCreateView; every other binding access assumes the view already exists.
    private lateinit var binding: FragmentChecklistsViewBinding
    override val layoutId: Int
        get() = R.layout.fragment_checklists_view
    override val rootLayoutId: Int
        get() = R.id.fragment_checklists_view
    override val showsNavbar: Boolean = false

         override val screenOnView: TranslationCacheManager.Screen
             get() = TranslationCacheManager.Screen.CHECKLIST

         // Read once when the fragment is constructed; renderTranslatedTexts falls back to "en"
         // when it is null.
         override var languageTagged: String? = LanguageChoicesHelper.languageSelection

    // Assigned in setupReminder. updateChecklistReminder reads it and is only reached from
    // listeners that setupReminder installs after assigning it.
    private lateinit var selectorReminderDayOfWeekTime: DayOfWeekTimeSelector
    // Scoped to the activity, so this is the same view model instance that other fragments in that
    // activity obtain, and it outlives this fragment.
    private val checklistViewModel: ChecklistViewModel by activityViewModels()
    // Created with this fragment as its view, so the presenter's callbacks land in the
    // ChecklistViewView methods below.
    private val presenter: ChecklistViewPresenter = ChecklistView(this)

    // Maps view ids to theme styles, which applyTheme uses in onCreateView.
    override var themedElements: Map<Int, ViewTheme> = mapOf(
        R.id.toolbar_header to ViewTheme.TOOLBAR,
        R.id.btn_checklist_view to ViewTheme.DFM_IMAGE_BUTTON_LAYERED_COMPANY_BG_ON_PRIMARY_PERSONAL_PRIMARY_ON_WHITE,
        R.id.btn_delete_checklist to ViewTheme.DFM_TEXT_BUTTON_WHITE_ON_RED,
        R.id.progress_loading to ViewTheme.LOADING_INDICATOR,
        R.id.btn_create_from_template to ViewTheme.DFM_TEXT_BUTTON_WHITE_ON_BLUE,
    )

    companion object {
        private const val ARG_ITEM_UUID = "CHECKLIST_ITEM_UUID"
        // A non-null value marks the screen as showing a template; the value NEW_CHECKLIST_ROOT
        // also changes which tag the create-from-template button passes on.
        private const val ARG_TEMPLATE_PATH = "checklistTemplatePath"

        // Either argument may be null; a non-null item UUID makes setupUI fetch the checklist
        // instead of using the view model's copy.
        fun newInstance(checklistItemUuid: String?, checklistTemplatePath: String?) =
            ChecklistsViewFragment().apply {
                arguments = bundleOf(
                    ARG_ITEM_UUID to checklistItemUuid,
                    ARG_TEMPLATE_PATH to checklistTemplatePath
                )
            }
    }

    // Holds the tapped attachment while the permission dialog is open, so the result callback
    // knows what to download.
    private var attachmentToDownload: MediaAttachment? = null
    // Registered as a property initializer because activity result launchers must be registered
    // before the fragment reaches the created state.
    private val storagePermissionRequest = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { granted ->
        val activity = activity as? ContainerAbstract ?: return@registerForActivityResult
        // The result is ignored unless the host is a ContainerAbstract. When permission is
        // granted, the stored attachment is downloaded; when it is denied, the user sees a message
        // and this screen is popped off the back stack.
        if (granted) {
            attachmentToDownload?.let {
                val downloadingMessage = getString(R.string.downloading_attachment)
                LayoutUtil.simpleToast(downloadingMessage, activity)
                presenter.downloadAttachment(activity, it)
            }
        } else {
            Lg.d("No storage permission")
            val noPermissionMessage = getString(R.string.error_need_storage_permissions)
            LayoutUtil.simpleToast(noPermissionMessage, activity)
            activity.supportFragmentManager.popBackStack()
        }
    }

    override fun setupUI() {
        // An item UUID means the checklist must be fetched first. Clearing the arguments stops the
        // later setupUI call from onChecklistFetched from fetching again. It also drops the
        // template path, so that second pass treats the screen as a normal checklist.
        val uuidOfChecklist = arguments?.getString(ARG_ITEM_UUID)
        if (uuidOfChecklist != null) {
            arguments?.clear()
            presenter.fetchChecklist(uuidOfChecklist)
            return
        }

        val isViewingTemplate =
            arguments?.getString(ARG_TEMPLATE_PATH) != null

        if (isViewingTemplate) {
            val headerTitle = getString(R.string.view_template)
            binding.toolbarHeader.setHeading(headerTitle)
        }

        // Without a checklist in the view model, none of the sections below are drawn.
        checklistViewModel.probedChecklist?.let { checklist ->

            // Try to render a cached translation (or fallback to source)
            renderTranslatedTexts(checklist)

            val tasks = sortTasksByPriorityWithHeader(checklist.items)
            binding.scrollData.visible()

            // Templates get their own task row mode; any other checklist uses the detail mode.
            val viewType =
                if (isViewingTemplate) ChecklistTaskViewType.VIEW_TEMPLATE else
                    ChecklistTaskViewType.DETAIL_VIEW
            binding.recyclerTasks.adapter = ChecklistTaskAdapter(
                tasks,
                checklist.members,
                checklistViewModel.viewFilter,
                viewType,
                lifecycle,
                { _, completed, task ->
                    activity?.let {
                        // Each completion change needs confirmation. The request is skipped if
                        // either the task or the checklist has no uuid. The rows change only
                        // later, when the presenter calls onTaskCompletionUpdated.
                        showConfirmationDialog(it, completed) { _, _ ->
                            val taskUuid = task.uuid ?: return@showConfirmationDialog
                            val checklistUuid = checklist.uuid ?: return@showConfirmationDialog
                            presenter.setAssignedItemToComplete(
                                checklistUuid,
                                ChecklistSetCompletionPayload(taskUuid, completed)
                            )
                        }
                    }
                },
                { task, members ->
                    pushFragmentCallback(
                        ChecklistUserMemberFragment.newInstance(task, members),
                        FragmentTransition.withCrossFade()
                    )
                }
            )

            val sortedChecklistUser = sortChecklistUsers(false, true, checklist.members)
            binding.recyclerChecklistPeople.adapter = ChecklistTeamMemberStatusAdapter(
                sortedChecklistUser,
                true,
            )

            // The attachment section stays hidden for templates and for checklists without
            // attachments.
            if (checklist.attachments.isNotEmpty() && !isViewingTemplate) {
                val list = checklist.attachments.map {
                    // An attachment of UNKNOWN type is reclassified from the MIME type guessed
                    // from its URL. If no MIME type can be guessed, it stays as it is. Attachments
                    // of a known type pass through untouched.
                    val type = if (it.type == FileType.UNKNOWN) {
                        getMimeTypeFromUrl(it.s3Url)?.let { type ->
                            it.copy(type = classifyFile(type))
                        } ?: it
                    } else it
                    type
                }.toMutableList()
                // The fragment itself handles row taps, and the rows are shown view-only.
                binding.recyclerAttachments.adapter =
                    ChecklistAttachmentsAdapter(list, this, true)
                binding.textAttachmentsTitle.visible()
                binding.recyclerAttachments.visible()
            }
        }
    }

    private fun updateChecklistReminder() {
        // A missing day falls back to 0, and a missing time falls back to the default 24-hour time
        // string resource.
        val day = selectorReminderDayOfWeekTime.notificationDay ?: 0
        val time = selectorReminderDayOfWeekTime.notificationTime24H ?: getString(R.string.default_checklist_notification_time_24H)
        val isEnabled = binding.switchReminder.isChecked

        val checklist = checklistViewModel.probedChecklist ?: return
        // The stored time carries seconds while the selector gives hours and minutes, so ":00" is
        // appended before comparing. A selection of 08:30, for example, matches a stored 08:30:00,
        // and if day and switch also match nothing is sent. Any differing field triggers the
        // update.
        if ((day != checklist.notificationDay) || (time + ":00" != checklist.notificationTime) || (isEnabled != checklist.isNotificationEnabled)) {
            //viewModel update with new selection values
            checklist.uuid?.let {
                // The server and the local view model get the same values, and the local copy
                // changes without waiting for the server's reply.
                presenter.updateChecklistReminder(it, day, time, isEnabled)
                checklistViewModel.updateChecklistReminder(it, day, time, isEnabled)
            }
        }
    }

    private fun renderTranslatedTexts(checklist: Checklist) {
        val target = languageTagged ?: "en"
        val translated = getCachedTranslation(checklist.uuid, checklist.title, target)

        // Render name
        binding.textChecklistTitle.text = if (translated != null) translated.translatedText else checklist.title
    }

    //values for reminder
    override fun onResume() {
        super.onResume()
        // The reminder controls are recreated on each resume so they show the checklist currently
        // held in the view model.
        setupReminder()
    }

    private fun setupReminder() {
        // Returns before creating the selector when there is no checklist or no host activity,
        // which leaves the reminder controls without listeners.
        val checklist = checklistViewModel.probedChecklist ?: return
        val activity = activity ?: return

        //reminder
        selectorReminderDayOfWeekTime = DayOfWeekTimeSelector(
            activity,
            binding.textReminderInput,
            true
        ) {
            updateChecklistReminder()
        }
        // updateChecklistReminder runs before the new flag is stored in the view model, so its
        // comparison still sees the previous enabled value and detects the change.
        binding.switchReminder.setOnCheckedChangeListener { _, isChecked ->
            updateChecklistReminder()
            checklistViewModel.probedChecklist?.isNotificationEnabled = isChecked
            // Turning the switch off also disables editing of the reminder text field.
            binding.textReminderInput.isEnabled = isChecked
        }

        // The stored time is converted into a 12-hour display form and a 24-hour HH:mm form; a
        // time that fails to convert becomes an empty string.
        val time = selectorReminderDayOfWeekTime.convert24HTimeTo12H(
                                        checklist.notificationTime
                                    )?: ""
        val time24 = selectorReminderDayOfWeekTime.convertHHmmssToHHmm(checklist.notificationTime) ?: ""
        selectorReminderDayOfWeekTime.setNotificationTime(
            time, time24
        )
        selectorReminderDayOfWeekTime.setNotificationDay(checklist.notificationDay)
        // Shows the combined day and time text once both values are set on the selector.
        binding.textReminderInput.setText(selectorReminderDayOfWeekTime.getNotificationDayOfWeekAndTime12H())

    }

    override fun setupButtons(view: View) {
        binding.btnEditChecklist.setOnClickListener {
            pushFragmentCallback(
                ChecklistsAddEditFragment.newInstance(true, null),
                FragmentTransition.withCrossFade()
            )
        }

        // Deletion starts only when the viewed checklist has a uuid; the result comes back through
        // onChecklistDeleted or onChecklistDeletedFailed.
        binding.btnDeleteChecklist.setOnClickListener {
            checklistViewModel.probedChecklist?.uuid?.let {
                presenter.deleteChecklist(it)
            }
        }

        binding.btnChecklistView.setOnClickListener {
            val activity = activity
            // Goes back through the container's back handling; if the host is not a
            // ContainerAbstract, the tap does nothing.
            val container = activity as? ContainerAbstract
            container?.onBackPressed()
        }

        binding.btnCreateFromTemplate.setOnClickListener {
            // The template is passed to createNewFromTemplate before the add/edit screen opens.
            // The tag given to that screen depends on whether this screen was opened with the
            // NEW_CHECKLIST_ROOT template path.
            val isOnFirstCreation =
                arguments?.getString(ARG_TEMPLATE_PATH) == "NEW_CHECKLIST_ROOT"

            checklistViewModel.probedChecklist?.let{
                checklistViewModel.createNewFromTemplate(it)

                if (isOnFirstCreation) {
                    pushFragmentCallback(
                        ChecklistsAddEditFragment.newInstance(
                            false,
                            "VIEW_CHECKLIST",
                        ),
                        FragmentTransition.withCrossFade()
                    )
                } else {
                    pushFragmentCallback(
                        ChecklistsAddEditFragment.newInstance(
                            false,
                            "VIEW_ALL_VIEW_CHECKLIST",
                        ),
                        FragmentTransition.withCrossFade()
                    )
                }
            }


        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            layoutInflater,
            layoutId,
            container,
            attachToRoot
        )

        binding.viewModel = checklistViewModel
        // Uses the view's lifecycle, so bound observers stop when the view is destroyed even if
        // the fragment itself stays on the back stack.
        binding.lifecycleOwner = viewLifecycleOwner
        val isViewingTemplate = arguments?.getString(ARG_TEMPLATE_PATH) != null
        // Applies the same template test as setupUI: a non-null template path argument.
        binding.isViewingTemplate = isViewingTemplate
        val view = binding.root
        // The base onCreateView runs for its side effects only; its return value is discarded, and
        // the binding's root is returned instead.
        super.onCreateView(inflater, container, savedInstanceState)
        applyTheme(view)
        return view
    }

    override fun onAttachmentButtonPressed(attachment: MediaAttachment) {
        val activity = activity ?: return
        // A permission request is made only on API 28 or lower, and only when
        // WRITE_EXTERNAL_STORAGE is not already granted; newer versions download directly.
        val permissionNeeded: Boolean = Build.VERSION.SDK_INT <= Build.VERSION_CODES.P &&
                ContextCompat.checkSelfPermission(
                    activity,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) !=
                PackageManager.PERMISSION_GRANTED

        if (permissionNeeded) {
            attachmentToDownload = attachment
            // The download then continues in the storagePermissionRequest callback.
            storagePermissionRequest.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            return
        }
        val downloadingMessage = getString(R.string.downloading_attachment)
        LayoutUtil.simpleToast(downloadingMessage, activity)
        presenter.downloadAttachment(activity, attachment)
    }

    override fun onTaskCompletionUpdated(
        checklistUuid: String,
        itemUuid: String,
        completed: Boolean
    ) {
        // The view model applies the change for the current user and returns the updated checklist
        // and member; a null result ends the update here.
        val (checklist, member) = checklistViewModel.setChecklistTaskCompletionStatusForCurrentUser(
            checklistUuid,
            itemUuid,
            completed
        ) ?: return


        // When the checklist's overall completion has changed, the view model's reFetch flag is
        // set, and a copy carrying reFetch = true is viewed instead of the original.
        val reFetchChecklist =
            if (checklistViewModel.isChecklistCompletionChanged(checklist)) {
                checklistViewModel.reFetch = true
                checklist.copy(reFetch = true)
            } else checklist
        checklistViewModel.viewChecklist(reFetchChecklist, true)

        // Only the changed task row and the current user's member row are refreshed. If the item
        // is no longer in the checklist, neither adapter is touched.
        val index = reFetchChecklist.items.indexOfFirst { it.uuid == itemUuid }
        if (index != -1) {
            val adapter = binding.recyclerTasks.adapter as? ChecklistTaskAdapter
            adapter?.updateTaskStatus(
                itemUuid,
                reFetchChecklist.items[index]
            )

            val profile = ProfileUtil.profile
            if (profile != null) {
                val memberAdapter =
                    binding.recyclerChecklistPeople.adapter as? ChecklistTeamMemberStatusAdapter
                memberAdapter?.updateCompletionStatusChecklistUser(
                    profile.uuid,
                    member
                )
            }

            // Re-evaluates every binding expression, so fields bound to the view model pick up the
            // new state.
            binding.invalidateAll()
        }
    }

    override fun onChecklistDeleted(checklistUuid: String) {
        val activity = activity ?: return
        // The local list changes only after the server has confirmed the delete.
        checklistViewModel.deleteChecklist(checklistUuid)
        val successMessage = activity.getString(R.string.delete_successful)
        LayoutUtil.simpleToast(successMessage, activity)

        val container = activity as? ContainerAbstract
        container?.onBackPressed()
    }

    override fun onChecklistDeletedFailed() {
        // Hides the loading overlay so the screen can be used again.
        binding.layoutLoading.gone()
    }

    override fun onChecklistFetched(checklist: Checklist) {
        // The checklist must be in the view model before setupUI and setupReminder run, because
        // both read it from there.
        binding.layoutLoading.gone()
        binding.scrollData.visible()
        checklistViewModel.viewChecklist(checklist, true)
        setupUI()
        setupReminder()
        binding.invalidateAll()
    }

    override fun onChecklistFetchedFailed(checklistUuid: String) {
        // Replaces the content with a retry button. A retry restores the loading state and
        // requests the same checklist again.
        binding.scrollData.gone()
        binding.progressLoading.gone()
        binding.buttonRetry.visible()
        binding.buttonRetry.setOnClickListener {
            onLoadingData()
            presenter.fetchChecklist(checklistUuid)
        }
    }

    override fun onLoadingData() {
        binding.progressLoading.visible()
        binding.buttonRetry.gone()
        binding.layoutLoading.visible()
    }

    // Nothing is updated here, because updateChecklistReminder already wrote the values to the
    // view model when it sent the request.
    override fun onChecklistReminderUpdated(checklistUuid: String, newReminder: ChecklistUpdateReminderPayload) {
    }
}
