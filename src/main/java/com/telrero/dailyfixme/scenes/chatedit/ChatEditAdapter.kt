/*
 * Shows the members of a group chat as rows, each with a presence dot, and passes row actions to
 * the supplied handler. insertData replaces the whole member list, and userPresence swaps in a new
 * map keyed by matrix user id; both redraw every row. When a row is bound, the logged-in user's
 * presence comes from currentUserPresenceMap and everyone else's comes from the map, with a
 * missing presence shown as unavailable.
 */
package com.telrero.dailyfixme.scenes.chatedit

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.models.EmployeeDetails
import com.telrero.dailyfixme.traits.HandlesEditGroupChatActions
import com.telrero.dailyfixme.utils.ProfileUtil
import com.telrero.dailyfixme.viewmodels.ChatTempViewModel
import org.gallarel.android.sdk.api.session.presence.model.PresenceEnum
import org.gallarel.android.sdk.api.session.presence.model.UserPresence

class ChatEditAdapter(
    context: Context,
    private val actionHandler: HandlesEditGroupChatActions,
    private val viewModel: ChatTempViewModel,
    private val isFrom: String,
    private var userPresenceMap: Map<String, UserPresence>,
    private var currentUserPresenceMap: UserPresence?,
    private var chatOwnerUuid: String
) : RecyclerView.Adapter<ChatEditViewHolder>()
{
    private val inflater: LayoutInflater = LayoutInflater.from(context)

    private val groupUserList: MutableList<EmployeeDetails> = arrayListOf()

    /**
     * Scratch value that every bind overwrites, so it only ever holds the presence of the row
     * being bound.
     */
    private var userPresence: UserPresence? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChatEditViewHolder
    {
        val view = inflater.inflate(R.layout.row_chat_edit_list, parent, false)
        return ChatEditViewHolder(view)
    }

    override fun onBindViewHolder(holder: ChatEditViewHolder, position: Int)
    {
        // The logged-in user is matched by uuid and never looked up in userPresenceMap.
        userPresence = if (groupUserList[position].uuid == ProfileUtil.getProfile()?.uuid) {
            currentUserPresenceMap
        } else {
            userPresenceMap[groupUserList[position].matrixUserId]
        }
        holder.setContent(groupUserList[position], viewModel, actionHandler, isFrom, chatOwnerUuid)

        userPresence?.presence?.let {
            holder.showPresence(it)
        } ?: kotlin.run {
            // A null presence, or a presence with a null value, falls back to UNAVAILABLE, which
            // hides the indicator in the holder.
            holder.showPresence(PresenceEnum.UNAVAILABLE)
        }
    }

    override fun getItemCount(): Int = groupUserList.size

    @SuppressLint("NotifyDataSetChanged")
    fun insertData(data: MutableList<EmployeeDetails>)
    {
        val userIds = mutableListOf<String?>()
        data.forEach { user ->
            userIds.add(user.uuid)
        }

        // With no logged-in profile, the method returns before touching groupUserList, so the old
        // rows stay.
        val loggedUuid = ProfileUtil.getProfile()?.uuid ?: return

        // Outside of chat, the logged-in user is moved to the end of the list
        if( isFrom != "Chat") {
            // This changes the caller's list, so [A, me, B] becomes [A, B, me]. The holder also
            // collapses that row when the screen is not Chat.
            data.find { it.uuid == loggedUuid }?.let {
                data.remove(it)
                data.add(it)
            }
        }

        groupUserList.clear()
        groupUserList.addAll(data)

        notifyDataSetChanged()
    }

    fun userPresence(userPresence: Map<String, UserPresence>) {
        userPresenceMap = userPresence
        notifyDataSetChanged()
    }

}
