/*
 * Shows, for one checklist task, which checklist users have completed it and which are still
 * pending, in two lists under a collapsing toolbar. newInstance packs the task and the user list
 * into the fragment arguments. onCreateView inflates the binding, applies the theme map and then
 * calls setupUI, which reads those arguments back. Users are sorted by matching their employeeUuid
 * against the task's itemMembers, split by each member's isCompleted flag. A section with no
 * matching members is hidden rather than shown empty.
 */
package com.telrero.dailyfixme.scenes.checklists

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.adapters.ChecklistMemberCompletedAdapter
import com.telrero.dailyfixme.databinding.UserMemberDetailFragmentBinding
import com.telrero.dailyfixme.enums.ViewTheme
import com.telrero.dailyfixme.models.ChecklistUser
import com.telrero.dailyfixme.models.Task
import com.telrero.dailyfixme.scenes.container.ContainableFragment
import com.telrero.dailyfixme.scenes.container.ContainerAbstract
import com.telrero.dailyfixme.utils.gone

class ChecklistUserMemberFragment: ContainableFragment() {

    private lateinit var binding: UserMemberDetailFragmentBinding
    override val layoutId = R.layout.user_member_detail_fragment
    override val rootLayoutId = R.id.user_member_detail_fragment
    override val isRootFragment = false
    override val showsAdBanner = false
    override val showsNavbar = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding must be assigned here, before setupUI runs, because setupUI reads the
        // lateinit field.
        binding = DataBindingUtil.inflate(layoutInflater, layoutId, container, attachToRoot)
        val view = binding.root
        applyTheme(view)
        setupUI()
        return view
    }

    /**
     * Maps view ids to the theme styles that applyTheme uses for the toolbar and the close button.
     */
    override val themedElements =
        mapOf(
            R.id.toolbar to ViewTheme.TOOLBAR,
            R.id.close_button to ViewTheme.DFM_IMAGE_BUTTON_LAYERED_COMPANY_BG_ON_PRIMARY_PERSONAL_PRIMARY_ON_WHITE
        )

    override fun setupUI() {
        // set variable attributes
        val task = arguments?.getParcelable<Task>(TASK) ?: return
        // If either argument is missing, the method returns early and the inflated layout stays
        // unpopulated; newInstance sets both.
        val checklistUsers = arguments?.getParcelableArrayList<ChecklistUser>(CHECKLIST_USERS) ?: return
        // Uuids come from the task's itemMembers, not from checklistUsers, so a user without an
        // item member entry appears in neither list.
        val completedMembersUuids = task.itemMembers.filter { it.isCompleted }.map { it.employeeUuid }
        val pendingMembersUuids = task.itemMembers.filter { !it.isCompleted }.map { it.employeeUuid }
        binding.let {
            // prevent collapsing toolbar shadow
            it.collapsibleAppbar.outlineProvider = null

            // set task data (binding variable ids for priority and task)
            it.setVariable(27, task.priority)
            it.setVariable(29, task)

            // set listeners
            it.closeButton.setOnClickListener {
                // Closing goes through the host activity's back handling; if the host is not a
                // ContainerAbstract, the tap does nothing.
                val ca = activity as? ContainerAbstract
                ca?.onBackPressed()
            }

            // setup recycler for completed, hide if no members
            if (completedMembersUuids.isEmpty()) {
                it.completeWrapper.gone()
            } else {
                // The numerator counts completed item members and the denominator counts all
                // passed users. For example, 2 completed out of 5 users fills the string with "2"
                // and "5".
                it.completedMemberPoints.text = getString(
                    R.string.checklists_fraction_done,
                    completedMembersUuids.size.toString(),
                    checklistUsers.size.toString()
                )
                val members = checklistUsers.filter { cu -> completedMembersUuids.contains(cu.employeeUuid) }
                // The boolean tells the shared adapter which section it renders: true for
                // completed here, false for the pending list below.
                it.completedMemberRecyclerView.adapter = ChecklistMemberCompletedAdapter(members, true)
            }

            // setup recycler for pending, hide if no members
            if (pendingMembersUuids.isEmpty()) {
                it.pendingWrapper.gone()
            } else {
                val members = checklistUsers.filter { cu -> pendingMembersUuids.contains(cu.employeeUuid) }
                it.pendingMemberRecyclerView.adapter = ChecklistMemberCompletedAdapter(members, false)
            }
        }
    }

    companion object Factory {

        /**
         * Bundle keys shared by newInstance and setupUI; both sides must use the same key to find
         * the values.
         */
        private const val CHECKLIST_USERS = "CHECKLIST_USERS"
        private const val TASK = "TASK"

        /**
         * This is the way to build the fragment, since setupUI returns early without these
         * arguments.
         */
        fun newInstance(task: Task, checklistUsers: List<ChecklistUser>): ChecklistUserMemberFragment {
            return ChecklistUserMemberFragment().apply {
                arguments = bundleOf(
                    TASK to task,
                    CHECKLIST_USERS to checklistUsers
                )
            }
        }
    }
}
