/*
 * Shows leadership employees as support-contact rows in a RecyclerView. The list starts empty and
 * is replaced whole through insertData. Each bind passes the member, the shared action handler and
 * one online flag to SupportViewHolder.
 */
package com.telrero.dailyfixme.scenes.chatsupport

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.models.LeadershipEmployee
import com.telrero.dailyfixme.traits.HandlesSupportAddChatActions

class SupportAdapter(
    context: Context,
    private val handlesSupportActions: HandlesSupportAddChatActions,
    private val isOnline: Boolean,
) : RecyclerView.Adapter<SupportViewHolder>() {

    private val inflater: LayoutInflater = LayoutInflater.from(context)
    private var chatLeaderShipMember: List<LeadershipEmployee> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SupportViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself. The parent is still
        // passed so the row's layout params come from it.
        val itemView = inflater.inflate(R.layout.layout_support_profile, parent, false)
        return SupportViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return chatLeaderShipMember.size
    }

    override fun onBindViewHolder(holder: SupportViewHolder, position: Int) {
        // isOnline is fixed when the adapter is built, so every row gets the same indicator.
        holder.setContent(chatLeaderShipMember[position], handlesSupportActions, this.isOnline)
    }

    fun insertData(chatLeaderShipMember: List<LeadershipEmployee>) {
        this.chatLeaderShipMember = chatLeaderShipMember
        // Every row is redrawn, since the new list may differ in size and order.
        notifyDataSetChanged()
    }

}
