/*
 * Renders one "member joined, created or left" line in the chat list, with its read receipts. The
 * receipts are bound first, before any early return. The label is then hidden when the member has
 * no employee details, or when the signed-in user is both that member and the owner. Otherwise it
 * shows the full name with a created, added or removed message.
 */
package com.telrero.dailyfixme.scenes.chat

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.matrix.MembershipChange
import com.telrero.dailyfixme.matrix.MembershipChangeEvent
import com.telrero.dailyfixme.models.ChatUser
import com.telrero.dailyfixme.models.EmployeeDetails
import com.telrero.dailyfixme.utils.ProfileUtil

class ChatMembershipChangeViewHolder(
    itemView: View,
    viewPool: RecyclerView.RecycledViewPool,
    private val onReadReceiptTappedHandler: (List<EmployeeDetails>)->Unit
): ChatViewHolderWithReadReceipt(itemView, viewPool) {

    private val textLabel: TextView = itemView.findViewById(R.id.text_label)

    fun bind(
        data: MembershipChangeEvent,
        user: ChatUser?,
        ownerUuid: String,
        readBy: List<EmployeeDetails>?
    ) {
        // Receipts are bound before the early returns, so a hidden label still gets fresh
        // receipts.
        showReadReceipt(readBy)
        // A tap hands the same list to the handler; a null list makes the tap do nothing.
        setReadReceiptOnClickListener { readBy?.also(onReadReceiptTappedHandler) }
        val employeeDetails = user?.employeeDetails
        if (employeeDetails == null) {
            textLabel.visibility = View.GONE
            return
        }
        val affectedMember: String = itemView.resources.getString(
            R.string.full_name,
            employeeDetails.firstName,
            employeeDetails.lastName
        )

        // Any change is hidden when the signed-in user is both the member and the owner.
        if(ProfileUtil.profile?.uuid == user?.employeeUuid && ProfileUtil.profile?.uuid == ownerUuid){
            textLabel.text = ""
            textLabel.visibility = View.GONE
            return
        }
        textLabel.text = itemView.resources.getString(
            when(data.change) {
                MembershipChange.ADDED ->
                    if (user?.employeeUuid == ownerUuid) R.string.chat_user_has_created_group
                    else R.string.chat_user_has_been_added
                MembershipChange.REMOVED ->
                    R.string.chat_user_has_been_removed
            },
            affectedMember
        )
        // Visibility is set back on each bind, because a recycled holder may have been hidden by
        // an earlier item.
        textLabel.visibility = View.VISIBLE
    }
}
