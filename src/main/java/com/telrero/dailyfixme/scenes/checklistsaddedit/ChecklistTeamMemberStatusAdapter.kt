/*
 * Shows checklist members in a RecyclerView and, when status display is on, styles each row as
 * completed or open from the member's isAssignedItemsCompleted flag. The constructor list is
 * copied into a mutable working list, and every row is bound from that copy.
 * updateCompletionStatusChecklistUser swaps one entry for an updated copy and asks RecyclerView to
 * rebind only that position. Each bind resets the status text, marks the signed-in user's own row,
 * applies the status styling and then pushes the values into the data binding.
 */
package com.telrero.dailyfixme.scenes.checklistsaddedit

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.databinding.ChecklistMemberStatusItemBinding
import com.telrero.dailyfixme.models.ChecklistUser
import com.telrero.dailyfixme.utils.ProfileUtil
import com.telrero.dailyfixme.utils.visibleIf

class ChecklistTeamMemberStatusAdapter(
    val people: List<ChecklistUser>,
    private val isShowStatus: Boolean,
) : RecyclerView.Adapter<ChecklistTeamMemberStatusAdapter.ChecklistTeamMemberStatusViewHolder>() {
    /**
     * Rows are bound from this copy, and status updates replace entries here only, so the public
     * people list keeps its original values.
     */
    private val allMembers: MutableList<ChecklistUser> = people.toMutableList()

    inner class ChecklistTeamMemberStatusViewHolder(private val itemBinding: ChecklistMemberStatusItemBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {

        // Captured once per holder from the inflated layout, so a recycled row that showed the
        // self label can be reset before it binds another member.
        private val defaultStatusText: CharSequence? = itemBinding.textStatus.text

        fun bind(member: ChecklistUser, isShowStatus: Boolean) {
            with(itemBinding) {
                textStatus.text = defaultStatusText
                // Compares the signed-in profile's uuid with the member's, ignoring case; a null
                // profile or uuid leaves the default text.
                ProfileUtil.getProfile()?.let { profile ->
                    if (profile.uuid?.equals(
                            other = member.employeeUuid, ignoreCase = true
                        ) == true
                    ) {
                        textStatus.text = itemView.context.getString(R.string.team_goal_self)
                    }
                }
                // When status is hidden, background, name color and status or check visibility are
                // not set here at all.
                if (isShowStatus) {
                    if (member.isAssignedItemsCompleted) {
                        setAsCompleted()
                    } else {
                        setAsOpen()
                    }

                    // Exactly one of the two shows, e.g. a completed member hides textStatus and
                    // shows imageCompleted.
                    textStatus.visibleIf(visible = !member.isAssignedItemsCompleted)
                    imageCompleted.visibleIf(visible = member.isAssignedItemsCompleted)
                }

                // Data binding variable ids for the member model and the status visibility flag
                setVariable(26, member)
                setVariable(20, isShowStatus)
                executePendingBindings()
            }
        }

        // Sets the same two properties as setAsCompleted, so a reused row never keeps the other
        // look.
        private fun setAsOpen() {
            itemView.context.let { context ->
                ContextCompat.getColor(
                    context, android.R.color.black
                ).let { color ->
                    itemBinding.layoutMember.setBackgroundResource(R.drawable.checklist_child_elements_background_clickable_stroked)
                    itemBinding.textName.setTextColor(color)
                }
            }
        }

        private fun setAsCompleted() {
            itemView.context.let { context ->
                ContextCompat.getColor(
                    context, R.color.strokeGreen
                ).let { color ->
                    itemBinding.layoutMember.setBackgroundResource(R.drawable.checklist_member_completed_task_background)
                    itemBinding.textName.setTextColor(color)
                }
            }
        }
    }


    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): ChecklistTeamMemberStatusViewHolder = ChecklistTeamMemberStatusViewHolder(
        ChecklistMemberStatusItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
    )


    override fun getItemCount(): Int = allMembers.size

    override fun onBindViewHolder(holder: ChecklistTeamMemberStatusViewHolder, position: Int) {
        holder.bind(member = allMembers[position], isShowStatus = isShowStatus)
    }

    fun updateCompletionStatusChecklistUser(
        employeeUuid: String,
        isCompleted: Boolean,
    ) {
        // The uuid match here is case-sensitive, unlike the one in bind; only the first match is
        // updated, and an unknown uuid changes nothing.
        val index: Int =
            allMembers.map { it.employeeUuid }.indexOfFirst { it == employeeUuid }
        if (index != -1) {
            // The list holds immutable copies, so the entry is replaced rather than changed in
            // place.
            allMembers[index] = allMembers[index].copy(isAssignedItemsCompleted = isCompleted)
            notifyItemChanged(index)
        }
    }
}
