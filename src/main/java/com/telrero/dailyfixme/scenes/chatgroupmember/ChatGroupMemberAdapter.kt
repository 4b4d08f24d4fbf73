/*
 * RecyclerView adapter that lists a group chat's members and marks the chat owner and each
 * member's presence. The member list and the map of other users' presence, keyed by matrix user
 * id, can be replaced after creation, and each replacement redraws every row. The signed-in user's
 * own presence comes only from the constructor value and is never replaced.
 */
package com.telrero.dailyfixme.scenes.chatgroupmember

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.models.Chat
import com.telrero.dailyfixme.models.EmployeeDetails
import com.telrero.dailyfixme.traits.HandlesGroupChatActions
import com.telrero.dailyfixme.utils.ProfileUtil

import org.gallarel.android.sdk.api.session.presence.model.PresenceEnum
import org.gallarel.android.sdk.api.session.presence.model.UserPresence

class ChatGroupMemberAdapter(
        context: Context,
        private val chat: Chat,
        private val actionHandler: HandlesGroupChatActions,
        private var userPresenceMap: Map<String, UserPresence>,
        private var currentUserPresenceMap: UserPresence?
) : RecyclerView.Adapter<ChatGroupMemberViewHolder>() {

    private val inflater: LayoutInflater = LayoutInflater.from(context)
    private var groupUserList: MutableList<EmployeeDetails> = ArrayList()
    /**
     * Scratch value that each bind overwrites; it carries no state from one row to the next.
     */
    private var userPresence: UserPresence? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChatGroupMemberViewHolder {
        val view = inflater.inflate(R.layout.row_chat_group_list, parent, false)
        return ChatGroupMemberViewHolder(view, chat.ownerUuid)
    }

    override fun onBindViewHolder(holder: ChatGroupMemberViewHolder, position: Int) {
        val employee = groupUserList[position]
        val isAdmin = chat.ownerUuid == employee.uuid
        // The current user is matched by uuid and takes the separate own-presence value. Other
        // members are looked up by matrixUserId, so a missing key gives null.
        userPresence = if (employee.uuid == ProfileUtil.profile?.uuid) currentUserPresenceMap else userPresenceMap[employee.matrixUserId]
        holder.setContent(employee, isAdmin, actionHandler)
        // No presence record, or a record with a null presence, is shown as UNAVAILABLE, which
        // hides the indicator.
        userPresence?.presence?.let {
            holder.showPresence(it)
        } ?: holder.showPresence(PresenceEnum.UNAVAILABLE)
    }

    override fun getItemCount(): Int {
        return groupUserList.size
    }

    /**
     * A null list empties the adapter.
     */
    fun insertData(list: List<EmployeeDetails>?) {
        groupUserList.clear()
        list?.let {
            groupUserList.addAll(it)
        }
        notifyDataSetChanged()
    }

    fun userPresence(userPresence: Map<String, UserPresence>) {
        userPresenceMap = userPresence
        notifyDataSetChanged()
    }

}
