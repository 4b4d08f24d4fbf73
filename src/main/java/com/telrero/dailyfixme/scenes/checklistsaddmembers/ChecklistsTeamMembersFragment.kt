/*
 * Lets the user pick checklist members in one of two modes, chosen by whether a Task was passed in
 * the arguments. With a task, the user assigns members to that single task, choosing among the
 * probed checklist's members. Without one, company users are fetched through the presenter and the
 * whole checklist's members are edited, with search filtering. The choice lives in selectedPeople,
 * which is shared with the adapter through notifyNewSelection, and the select-all switch is kept
 * in step with it. Save writes the result back into ChecklistViewModel and then navigates back.
 */
package com.telrero.dailyfixme.scenes.checklistsaddmembers

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.api.responses.ChecklistGetUsersResponse
import com.telrero.dailyfixme.databinding.FragmentChecklistsTeamMembersBinding
import com.telrero.dailyfixme.enums.ViewTheme
import com.telrero.dailyfixme.models.ChecklistUser
import com.telrero.dailyfixme.models.Task
import com.telrero.dailyfixme.scenes.container.ContainableFragment
import com.telrero.dailyfixme.scenes.container.ContainerAbstract
import com.telrero.dailyfixme.traits.ChecklistTaskTraits
import com.telrero.dailyfixme.traits.ChecklistTeamMemberActionListener
import com.telrero.dailyfixme.utils.gone
import com.telrero.dailyfixme.utils.visible
import com.telrero.dailyfixme.viewmodels.ChecklistViewModel

private const val CHECKLIST_TASK = "checklistTask"
private const val CHECKLIST_TASK_INDEX = "checklistTaskIndex"

class ChecklistsTeamMembersFragment :
    ContainableFragment(),
    ChecklistTeamMemberActionListener,
    ChecklistTeamMembersView,
    ChecklistTaskTraits {
    private lateinit var binding: FragmentChecklistsTeamMembersBinding
    override val showsNavbar: Boolean = false
    override val layoutId = R.layout.fragment_checklists_team_members
    override val rootLayoutId = R.id.fragment_checklists_team_members
    private val checklistViewModel: ChecklistViewModel by activityViewModels()
    private val presenter: ChecklistTeamMembersPresenter = ChecklistTeamMembers(this)
    private var selectedPeople: MutableList<ChecklistUser> = mutableListOf()
    /**
     * Resolved once, on first access, from the probed checklist, and empty when none is probed. It
     * is the "all members" reference that the select-all switch copies and that
     * checkIfAllMembersSelected counts against.
     */
    private val taskMembers: List<ChecklistUser> by lazy {
        checklistViewModel.probedChecklist?.members
            ?: listOf()
    }

    override var themedElements: Map<Int, ViewTheme> = mapOf(
        R.id.toolbar_header to ViewTheme.TOOLBAR,
        R.id.layout_checklist_user_toggle to ViewTheme.TOGGLE_CONTAINER,
        R.id.button_back to ViewTheme.DFM_IMAGE_BUTTON_LAYERED_COMPANY_BG_ON_PRIMARY_PERSONAL_PRIMARY_ON_WHITE,
        R.id.button_save to ViewTheme.DFM_IMAGE_BUTTON_LAYERED_COMPANY_BG_ON_PRIMARY_PERSONAL_PRIMARY_ON_WHITE,
        R.id.button_employees to ViewTheme.DFM_WIDGET_BUSINESS_PRIMARY_PERSONAL_WHITE_ON_BLACK,
        R.id.button_clients to ViewTheme.DFM_WIDGET_BUSINESS_PRIMARY_PERSONAL_WHITE_ON_BLACK,
        R.id.progress_loading to ViewTheme.LOADING_INDICATOR
    )

    /**
     * Attached only in checklist-wide mode. A non-empty query shows a cross icon and filters rows
     * by name; an empty query shows the search icon, whose click resets the filter, and resets it
     * at once.
     */
    private val searchTextChangedListener = object : TextWatcher {
        override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun afterTextChanged(editable: Editable?) {
            val query = editable.toString()
            if (query.isNotEmpty()) {
                binding.searchEndIcon.endIconDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.ic_cross_button)
                binding.searchEndIcon.setOnClickListener(null)
                (binding.recyclerPeople.adapter as? ChecklistTeamMemberAdapter)?.filterList(query)
            } else {
                binding.searchEndIcon.endIconDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.search)
                binding.searchEndIcon.setOnClickListener {
                    (binding.recyclerPeople.adapter as? ChecklistTeamMemberAdapter)?.resetFilter()
                }
                (binding.recyclerPeople.adapter as? ChecklistTeamMemberAdapter)?.resetFilter()
            }
        }
    }

    /**
     * Checked selects a copy of every taskMembers entry and unchecked clears the selection. Both
     * assign a new list object, so the adapter must be handed the new reference, and the visible
     * rows are rebound so their checkboxes show the change.
     */
    private val switchToggleListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
        selectedPeople = if (isChecked) taskMembers.toMutableList() else mutableListOf()
        (binding.recyclerPeople.adapter as? ChecklistTeamMemberAdapter)?.run {
            notifyNewSelection(selectedPeople)
            updateVisibleItems()
        }
    }

    companion object {
        /**
         * A null task puts the fragment into checklist-wide mode, because setupUI and save both
         * branch on whether this argument is present.
         */
        fun newInstance(task: Task?) = ChecklistsTeamMembersFragment().apply {
            arguments = bundleOf("checklistTask" to task)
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
        val task = arguments?.getParcelable<Task>("checklistTask")
        // Assignment mode is on only when a task argument exists.
        binding.isAssignMembers = task != null
        // The employee tab starts selected only when the view model's member filter is EMPLOYEE.
        binding.isEmployeeSelected = checklistViewModel.memberFilter == ChecklistMemberType.EMPLOYEE
        val root = binding.root
        super.onCreateView(inflater, container, savedInstanceState)
        applyTheme(root)
        return root
    }

    override fun setupUI() {
        val task = arguments?.getParcelable<Task>("checklistTask")
        if (task != null) {
            binding.toolbarHeader.setHeading(R.string.assign_members)
            // Only the task's members that are also checklist members are kept, matched by uuid.
            // For example, with checklist members A, B and C and a task holding B, the selection
            // is [B]. A task with no matching members preselects all of A, B and C, and the switch
            // is then checked because the counts match.
            checklistViewModel.probedChecklist?.also { checklist ->
                val checklistMembers = task.itemMembers.mapNotNull { member ->
                    checklist.members.find { member.employeeUuid == it.employeeUuid }
                }.toMutableList()
                val users = sortChecklistUsers(true, true, checklist.members)
                selectedPeople = checklistMembers.ifEmpty { checklist.members }.toMutableList()
                binding.recyclerPeople.adapter = ChecklistTeamMemberAdapter(users, selectedPeople, true, this)
                // Select the switch if all members are selected
                if (selectedPeople.size == checklist.members.size) {
                    binding.switchSelectAll.isChecked = true
                }
            }
        } else {
            // The selection starts from the checklist's current members. The recycler is not built
            // here but in onUsersFetched, after the presenter's request returns.
            selectedPeople = checklistViewModel.probedChecklist?.members?.toMutableList() ?: mutableListOf()
            presenter.getChecklistUsers()
            binding.textSearch.addTextChangedListener(searchTextChangedListener)
        }
    }

    // Checks whether all members are selected
    private fun checkIfAllMembersSelected(): Boolean {
        // Compares counts only, not identities. For example, 3 selected out of 3 task members
        // gives true.
        return selectedPeople.size == taskMembers.size
    }

    override fun setupButtons(view: View) {
        binding.buttonEmployees.isSelected = checklistViewModel.memberFilter == ChecklistMemberType.EMPLOYEE
        binding.buttonClients.isSelected = checklistViewModel.memberFilter == ChecklistMemberType.CLIENT

        binding.buttonEmployees.setOnClickListener { toggleTabSelection() }
        binding.buttonClients.setOnClickListener { toggleTabSelection() }

        binding.buttonBack.setOnClickListener {
            (activity as? ContainerAbstract)?.onBackPressed()
        }

        binding.buttonSave.setOnClickListener {
            // Task mode: each selected user becomes a task member. isAllMembersActive is derived
            // from the count check, and the view model replaces the task in the probed checklist.
            val task = arguments?.getParcelable<Task>("checklistTask")
            if (task != null) {
                // Single task case
                val taskMembersList = selectedPeople.map { it.toChecklistTaskMember() }
                val updatedTask = task.copy(
                    isAllMembersActive = checkIfAllMembersSelected(),
                    itemMembers = taskMembersList
                )
                checklistViewModel.updateTaskInProbedChecklist(updatedTask)
            } else {
                // Entire checklist case
                val updatedTasks = checklistViewModel.probedChecklist?.items?.map { item ->
                    val taskMembersList = item.itemMembers.mapNotNull { itemMember ->
                        selectedPeople.find { member ->
                            member.employeeUuid == itemMember.employeeUuid
                        }
                    }
                    item.copy(
                        itemMembers = taskMembersList.map { it.toChecklistTaskMember() }
                    )
                } ?: emptyList()
                // With no probed checklist, the listener returns here and does not navigate back.
                val updatedChecklist = checklistViewModel.probedChecklist?.copy(
                    members = selectedPeople,
                    items = updatedTasks
                ) ?: return@setOnClickListener
                checklistViewModel.viewChecklist(
                    updatedChecklist,
                    false
                )
            }
            (activity as? ContainerAbstract)?.onBackPressed()
        }

        // Set the listener after initial state is applied
        binding.switchSelectAll.setOnCheckedChangeListener(switchToggleListener)
    }

    /**
     * Swaps the selected tab, search hint and view model filter, then rebuilds the list from the
     * filtered members. It does nothing when the fragment has no activity. If neither tab is
     * selected, only the list is rebuilt.
     */
    private fun toggleTabSelection() {
        val context = activity ?: return
        if (binding.buttonEmployees.isSelected) {
            binding.buttonClients.isSelected = true
            binding.buttonEmployees.isSelected = false
            binding.textSearch.hint = context.getString(R.string.search_for_client)
            checklistViewModel.setFilter(ChecklistMemberType.CLIENT)
        } else if (binding.buttonClients.isSelected) {
            binding.buttonClients.isSelected = false
            binding.buttonEmployees.isSelected = true
            binding.textSearch.hint = context.getString(R.string.search_for_employee)
            checklistViewModel.setFilter(ChecklistMemberType.EMPLOYEE)
        }
        checklistViewModel.filteredMembers?.second?.let { setupRecycler(it) }
    }

    // Sets the switch state without notifying the toggle listener
    private fun setSwitchStateWithoutTriggeringListener(isChecked: Boolean) {
        // Detaching the listener keeps this programmatic change from running switchToggleListener,
        // which would replace the whole selection with all members or with none.
        binding.switchSelectAll.setOnCheckedChangeListener(null)  // Remove listener
        binding.switchSelectAll.isChecked = isChecked
        binding.switchSelectAll.setOnCheckedChangeListener(switchToggleListener)  // Re-attach listener
    }

    /**
     * The uuid check keeps duplicate entries out of the selection. The adapter keeps a reference
     * to this same mutable list, so rebound rows reflect the change. The switch is turned on once
     * the counts match.
     */
    override fun onPersonSelected(person: ChecklistUser) {
        // Add selection if missing
        if (selectedPeople.none { it.employeeUuid == person.employeeUuid }) {
            selectedPeople.add(person)
            (binding.recyclerPeople.adapter as ChecklistTeamMemberAdapter).notifyNewSelection(selectedPeople)

            // Check if we now have all members selected and update switch state
            if (checkIfAllMembersSelected()) {
                setSwitchStateWithoutTriggeringListener(true)
            }
        }
    }

    /**
     * Only the first uuid match is removed. Any removal means not every member is selected, so the
     * switch is turned off while the rest of the selection is kept.
     */
    override fun onPersonUnselected(person: ChecklistUser) {
        // Remove selection if selected
        val index = selectedPeople.indexOfFirst { it.employeeUuid == person.employeeUuid }
        if (index > -1) {
            selectedPeople.removeAt(index)
            (binding.recyclerPeople.adapter as ChecklistTeamMemberAdapter).notifyNewSelection(selectedPeople)

            // Update switch state without triggering listener
            setSwitchStateWithoutTriggeringListener(false)
        }
    }

    /**
     * The adapter uses this answer to decide each row's isEmployee flag.
     */
    override fun onGetPersonMemberType(member: ChecklistUser) =
        checklistViewModel.getMemberType(member)

    /**
     * Builds a new adapter over the sorted members and the current selection, with the assignment
     * flag passed as false.
     */
    private fun setupRecycler(members: List<ChecklistUser>) {
        val users = sortChecklistUsers(true, true, members)
        binding.recyclerPeople.adapter = ChecklistTeamMemberAdapter(users, selectedPeople, false, this)
    }

    override fun onUsersFetched(response: ChecklistGetUsersResponse?) {
        // Hidden before the null check, so the loader also disappears when the response could not
        // be read as a users response.
        binding.layoutLoading.gone()
        response ?: return
        // The company users are stored in the view model first; the list is then built from the
        // second element of filteredMembers.
        checklistViewModel.setChecklistUsers(response.companyUsers)
        checklistViewModel.filteredMembers?.second?.also { setupRecycler(it) }
    }

    override fun onUserFetchError() {
        // Only the loader is hidden here; the list is left as it was.
        binding.layoutLoading.gone()
    }

    override fun onLoadingState() {
        binding.layoutLoading.visible()
    }
}
