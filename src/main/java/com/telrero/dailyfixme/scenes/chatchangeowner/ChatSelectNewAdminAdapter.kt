/*
 * Lists employees who may become chat admin and allows at most one selection. The current owner's
 * row shows a label instead of a checkbox. All holders share positionOfCurrentSelection, with -1
 * meaning none. Checking a row records its position, reports the employee to the handler, then
 * unchecks the previously checked holder through the attached RecyclerView. Unchecking the
 * selected row resets to -1 and reports null.
 */
package com.telrero.dailyfixme.scenes.chatchangeowner

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.databinding.RowChatAddListBinding
import com.telrero.dailyfixme.models.EmployeeDetails
import com.telrero.dailyfixme.scenes.checklists.loadProfileImage
import com.telrero.dailyfixme.utils.TextFormatter
import com.telrero.dailyfixme.utils.inVisible
import com.telrero.dailyfixme.utils.visibleIf

class ChatSelectNewAdminAdapter(
        private val adminAble: List<EmployeeDetails>,
        private val ownerUuid: String,
        private val actionHandler: ChatSelectNewAdminActionHandler
) :
        RecyclerView.Adapter<ChatSelectNewAdminAdapter.ChatSelectNewAdminViewHolder>() {

    /**
     * Set in onAttachedToRecyclerView and used only to find the previously selected holder. It
     * stays null until the adapter is attached.
     */
    private var recyclerView: RecyclerView? = null
    private var positionOfCurrentSelection: Int = -1

    inner class ChatSelectNewAdminViewHolder(private val itemBinding: RowChatAddListBinding) :
            RecyclerView.ViewHolder(itemBinding.root) {

        fun bind(user: EmployeeDetails) {
            itemBinding.sender.text = itemBinding.sender.context.getString(
                    R.string.employee_name_template,
                    user.firstName,
                    user.lastName
            )
            itemBinding.profileName.text = TextFormatter.getNameInitials(user.firstName, user.lastName)
            itemBinding.profileName.visibleIf(user.profilePictureUrl.isNullOrEmpty())
            loadProfileImage(itemBinding.userProfile, user.profilePictureUrl)
            val isOwner = user.uuid == ownerUuid
            itemBinding.textCurrentAdminOrRequestingToLeave.visibleIf(isOwner)
            itemBinding.customCheckbox.visibleIf(!isOwner)
            itemBinding.indicatorContainer.inVisible()

            itemBinding.customCheckbox.isClickable = true
            // The old listener is removed before restoring the checked state. Otherwise setting
            // isChecked on a recycled holder would run the previous binding's listener and change
            // the shared selection.
            itemBinding.customCheckbox.setOnCheckedChangeListener(null)
            // Only the row at the stored position is shown checked. A row scrolled back into view
            // gets its state here.
            itemBinding.customCheckbox.isChecked = layoutPosition == positionOfCurrentSelection
            itemBinding.customCheckbox.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    // The old position is saved before it is overwritten, so uncheckPrevious
                    // targets the old row. For example, with row 5 selected, checking row 2 sets
                    // the current position to 2 and then unchecks row 5. Row 5's listener then
                    // sees 2 ≠ 5 and does not report null.
                    val positionOfLastSelection = positionOfCurrentSelection
                    positionOfCurrentSelection = bindingAdapterPosition
                    actionHandler.onSelectionChanged(user)
                    uncheckPrevious(positionOfLastSelection)
                } else {
                    // Only the selected row may clear the selection. This keeps the unchecks made
                    // by uncheckPrevious from wiping out the new choice.
                    if (positionOfCurrentSelection == bindingAdapterPosition) {
                        positionOfCurrentSelection = -1
                        actionHandler.onSelectionChanged(null)
                    }
                }
            }
            // Applies pending data-binding changes right away rather than on the next frame.
            itemBinding.executePendingBindings()
        }

        fun uncheck() {
            itemBinding.customCheckbox.isChecked = false
        }
    }

    interface ChatSelectNewAdminActionHandler {
        fun onSelectionChanged(details: EmployeeDetails?)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChatSelectNewAdminViewHolder {
        val itemBinding: RowChatAddListBinding =
                RowChatAddListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ChatSelectNewAdminViewHolder(itemBinding)
    }

    override fun getItemCount(): Int = adminAble.size

    override fun onBindViewHolder(holder: ChatSelectNewAdminViewHolder, position: Int) {
        holder.bind(adminAble[position])
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    private fun uncheckPrevious(position: Int) {
        // Returns null for -1 or for a row that is not laid out. In that case nothing is unchecked
        // here, and that row gets its state from the check against positionOfCurrentSelection when
        // it is next bound.
        val viewHolder = this.recyclerView?.findViewHolderForAdapterPosition(position)
        val review = (viewHolder as? ChatSelectNewAdminViewHolder)
        review?.uncheck()
    }
}
