/*
 * Shows a full-screen list of team goals handed in through fragment arguments, and keeps that list
 * current when the user comes back from another screen. The Factory sorts the goals, serializes
 * them into the arguments Bundle and records whether they are completed goals. setupUI loads that
 * list into memory once, applies any pending update or removal, and then binds either an adapter
 * or an empty-state text. onRegainFocus stores the changes sent back by the next screen, then
 * re-runs setupUI so they show.
 */
package com.telrero.dailyfixme.scenes.teamgoal.viewall

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil

import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.adapters.TeamGoalAdapter
import com.telrero.dailyfixme.databinding.TeamGoalListBinding
import com.telrero.dailyfixme.enums.ViewTheme
import com.telrero.dailyfixme.extensions.hideKeyboard
import com.telrero.dailyfixme.helpers.ObjectSerializerHelper
import com.telrero.dailyfixme.models.TeamGoal
import com.telrero.dailyfixme.scenes.container.ContainableFragment
import com.telrero.dailyfixme.scenes.container.ContainerAbstract
import com.telrero.dailyfixme.utils.gone
import com.telrero.dailyfixme.utils.visible

class TeamGoalViewAllFragment : ContainableFragment() {
    override val rootLayoutId: Int = R.id.team_goals_list
    override val layoutId: Int = R.layout.team_goal_list

    override val isRootFragment: Boolean = false
    override val showsNavbar: Boolean = false
    override val showsAdBanner: Boolean = false

    /**
     * Working copy of the goals; setupUI replaces it from the arguments only on its first run and
     * edits it in place after that.
     */
    private var teamGoals: MutableList<TeamGoal> = mutableListOf()
    /**
     * Pending change recorded by onRegainFocus and applied by setupUI each time it runs.
     */
    private var updatedTeamGoal: TeamGoal? = null
    private var deletedUUID: String? = null
    private var goalsLoaded = false

    private lateinit var binding: TeamGoalListBinding

    override var themedElements: Map<Int, ViewTheme> = mapOf(
        R.id.toolbar to ViewTheme.TOOLBAR,
        R.id.cancelButton to ViewTheme.DFM_IMAGE_BUTTON_LAYERED_COMPANY_BG_ON_PRIMARY_PERSONAL_PRIMARY_ON_WHITE
    )

    companion object Factory {
        private const val KEY_TEAM_GOALS = "KEY_TEAM_GOAL_LIST"
        private const val KEY_COMPLETED = "KEY_COMPLETED"

        fun create(teamGoals: List<TeamGoal>, isCompletedList: Boolean = false): TeamGoalViewAllFragment {
            val fragment = TeamGoalViewAllFragment()
            // Ascending order, so completion percentages 80, 20, 50 are stored as 20, 50, 80;
            // goals with equal percentages keep their input order.
            val sortedTeamGoals = teamGoals.sortedBy { it.teamGoalCompletionPercentage }
            fragment.arguments = Bundle().apply {
                putString(KEY_TEAM_GOALS, ObjectSerializerHelper.objectListToString(sortedTeamGoals, TeamGoal::class.java))
                putBoolean(KEY_COMPLETED, isCompletedList)
            }

            return fragment
        }

        // Yields null when there are no arguments or no serialized list, and setupUI then keeps
        // its current list.
        private fun getTeamGoalListArg(fragment: TeamGoalViewAllFragment) =
            fragment.arguments?.let { it.getString(KEY_TEAM_GOALS)?.let { goalsStr ->
                ObjectSerializerHelper.stringToObjectList(goalsStr, TeamGoal::class.java)
            } }

        // Defaults to false when the fragment was built without arguments.
        private fun listIsCompletedArg(fragment: TeamGoalViewAllFragment) =
            fragment.arguments?.getBoolean(KEY_COMPLETED) ?: false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflates with the fragment's own layoutInflater property rather than the inflater
        // parameter, using the base class's attachToRoot flag.
        binding = DataBindingUtil.inflate(layoutInflater, layoutId, container, attachToRoot)
        val rootView = binding.root

        applyTheme(rootView)
        return rootView
    }

    override fun setupUI() {
        // Nothing is set up unless the host activity is a ContainerAbstract, which the adapter and
        // the cancel button both need.
        val parentView = activity as? ContainerAbstract
        if(parentView != null) {
            // Arguments are read only on the first call, so updates and removals already
            // applied in memory survive later calls.
            if (!goalsLoaded) {
                teamGoals = getTeamGoalListArg(this) ?: teamGoals
                goalsLoaded = true
            }

            // If we come into view again because we navigated back from updating a team goal, find the corresponding indexed goal and update it
            if (updatedTeamGoal != null) {
                // Goals are matched by uuid; if no goal matches, the list is left unchanged.
                val updatedIndex = teamGoals.indexOfFirst { it.uuid == updatedTeamGoal?.uuid }
                if (updatedIndex != -1) {
                    teamGoals[updatedIndex] = updatedTeamGoal!!
                }
            }

            // if the goal was deleted remove it
            if (deletedUUID != null) {
                // Only the first goal with that uuid is removed; a missing uuid changes nothing.
                val deletedIndex = teamGoals.indexOfFirst { it.uuid == deletedUUID}
                if (deletedIndex != -1) {
                    teamGoals.removeAt(deletedIndex)
                }
            }

            // A null outline provider gives the app bar no outline, so it casts no elevation
            // shadow.
            binding.collapsibleAppbar.outlineProvider = null


            // The heading is replaced only for completed lists; otherwise the layout's own heading
            // stays.
            if(listIsCompletedArg(this)) {
                binding.toolbar.setHeading(R.string.goals_completion_team_title)
            }

            // An empty list, including one emptied by a removal, clears the adapter and shows the
            // empty text instead.
            if(teamGoals.isEmpty()) {
                binding.teamRecyclerView.adapter = null
                visible(binding.emptyGoalText)
            } else {
                gone(binding.emptyGoalText)
                // A new adapter is built on every call, so it always reflects the edited list.
                binding.teamRecyclerView.adapter = TeamGoalAdapter(parentView, teamGoals, true)
            }

            // Set up cancel button
            binding.cancelButton.setOnClickListener { onCancelButtonPressed() }
        }
    }

    private fun onCancelButtonPressed() {
        val parentView = activity as? ContainerAbstract
        if(parentView != null) {
            hideKeyboard(parentView)
            parentView.onBackPressed()
        }
    }

    override fun onRegainFocus(arguments: Bundle?) {
        super.onRegainFocus(arguments)

        // deletedUUID is overwritten on every return and becomes null when the key is absent, but
        // updatedTeamGoal keeps its previous value unless a new one arrives.
        val updatedGoalString = arguments?.getString("UPDATED_TEAM_GOAL")
        deletedUUID = arguments?.getString("DELETED_TEAM_GOAL_UUID")

        if(updatedGoalString != null) {
            updatedTeamGoal = updatedGoalString.let { ObjectSerializerHelper.stringToObject(it, TeamGoal::class.java) }
        }

        // Re-running setupUI is what applies the stored update or removal to the visible list.
        setupUI()
    }
}
