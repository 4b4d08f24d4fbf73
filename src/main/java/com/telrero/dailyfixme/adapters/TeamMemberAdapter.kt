/*
 * Shows one card per team goal employee in a RecyclerView, styling each card as completed or in
 * progress depending on whether completedAt is set. The list is fixed at construction. Once the
 * host sets the current user's UUID, that user's row shows a self label in place of the default
 * status text. getIndex lets callers find a row by employee UUID. Cards are inflated with the
 * parent activity's inflater, not the RecyclerView parent's.
 */
package com.telrero.dailyfixme.adapters

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.databinding.VhTeamMemberItemStatusBinding
import com.telrero.dailyfixme.models.TeamGoalEmployee
import com.telrero.dailyfixme.scenes.container.ContainerAbstract
import com.telrero.dailyfixme.utils.gone
import com.telrero.dailyfixme.utils.visible

class TeamMemberAdapter( private val parentActivity: ContainerAbstract, private val teamGoalEmployees: List<TeamGoalEmployee>):RecyclerView.Adapter<TeamMemberAdapter.TeamMemberViewHolder>() {

    /**
     * Null until setCurrentUserUUID is called, and while it is null no row gets the self label.
     */
    private var currentUserUUID: String? = null
    override fun getItemCount(): Int {
        return teamGoalEmployees.size
    }

    //region User Interface
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TeamMemberAdapter.TeamMemberViewHolder {
        // Inflated without a parent, so the root gets no layout params from its XML; the next
        // lines give it full width and content height.
        val binding = VhTeamMemberItemStatusBinding.inflate(LayoutInflater.from(parentActivity))

        val lp = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
        binding.root.layoutParams = lp
        return TeamMemberViewHolder(binding)
    }

    override fun onBindViewHolder(holder: TeamMemberAdapter.TeamMemberViewHolder, position: Int) {
        val teamGoalEmployee: TeamGoalEmployee = teamGoalEmployees[position]
        holder.bind(teamGoalEmployee)
    }

    /**
     * Only stores the UUID, and nothing here calls notify, so rows already bound keep their status
     * text until they are bound again.
     */
    fun setCurrentUserUUID(uuid: String) {
        this.currentUserUUID = uuid
    }
    /**
     * Linear scan that returns the first row whose employeeUuid equals uuid exactly,
     * case-sensitive unlike the self check in bind. Returns -1 when nothing matches or the list is
     * empty.
     */
    fun getIndex(uuid: String): Int {
        teamGoalEmployees.forEachIndexed { index, teamGoalEmployee ->
            if(teamGoalEmployee.employeeUuid == uuid) {
                return index
            }
        }
        return -1
    }
    //endregion

    inner class TeamMemberViewHolder(val binding: VhTeamMemberItemStatusBinding): RecyclerView.ViewHolder(binding.root) {
        /**
         * Read once from the freshly inflated layout before any bind changes it, so each rebind
         * can restore the layout's original status text.
         */
        private val defaultStatusText: CharSequence? = binding.status.text

        fun bind(teamGoalEmployee: TeamGoalEmployee) {
            binding.run {
                profileName.text = teamGoalEmployee.nameInitials
                employeeName.text = teamGoalEmployee.employeeName
                // A null completedAt means in progress; any non-null value counts as completed.
                when(teamGoalEmployee.completedAt) {
                    null -> setEmployeeCardAsInProgress()
                    else -> setEmployeeCardAsCompleted()
                }
                // Matching ignores case. Every bind resets the status text first, so only the
                // current user's row shows the self label.
                status.text = defaultStatusText
                currentUserUUID?.let {
                    if (it.equals(teamGoalEmployee.employeeUuid, true)) {
                        status.text = parentActivity.getString(R.string.team_goal_self)
                    }
                }
            }
        }

        /**
         * Sets the same five properties the completed style changes, so a recycled holder that
         * last showed a completed row loses its green colours and completed icon.
         */
        private fun setEmployeeCardAsInProgress() {
            val fillColor = Color.WHITE
            val strokeColor= ContextCompat.getColor(itemView.context, R.color.background_loading_placeholder)
            val textColor = Color.BLACK

            binding.run {
                // Cardview
                // Cardview details :-
                // Status
                // Employee full name
                // Completed image

                empCardView.setCardBackgroundColor(fillColor)
                empCardView.strokeColor = strokeColor

                // Status views
                status.visible()
                completed.gone()

                // Employee Name
                employeeName.setTextColor(textColor)

            }
        }


        /**
         * Hides the status view, so the self label that bind sets afterwards is not visible on a
         * completed row. The name reuses the stroke green as its text colour.
         */
        private fun setEmployeeCardAsCompleted() {
            val fillColor = ContextCompat.getColor(itemView.context, R.color.filledCompleteGreen)
            val strokeColor= ContextCompat.getColor(itemView.context, R.color.strokeGreen)
            val textColor = strokeColor

            binding.run {
                // Cardview
                // Cardview details :-
                // Status
                // Employee full name
                // Completed image

                empCardView.setCardBackgroundColor(fillColor)
                empCardView.strokeColor = strokeColor
                // Status views
                status.gone()
                completed.visible()

                // Employee Name
                employeeName.setTextColor(textColor)

            }
        }
    }
}
