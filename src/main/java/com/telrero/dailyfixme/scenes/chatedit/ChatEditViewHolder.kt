/*
 * Binds one group chat member row: the name, a circular photo or initials, an owner or
 * leave-request label, a remove or leave button, and a presence dot. setContent first resets the
 * recycled views, then fills them from the member and wires clicks to the action handler.
 * showPresence is called separately afterwards to colour or hide the indicator.
 */
package com.telrero.dailyfixme.scenes.chatedit

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.google.android.material.card.MaterialCardView
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.models.EmployeeDetails
import com.telrero.dailyfixme.traits.HandlesEditGroupChatActions
import com.telrero.dailyfixme.utils.ApplicationUtil
import com.telrero.dailyfixme.utils.ProfileUtil
import com.telrero.dailyfixme.utils.gone
import com.telrero.dailyfixme.utils.visible
import com.telrero.dailyfixme.viewmodels.ChatTempViewModel
import org.gallarel.android.sdk.api.session.presence.model.PresenceEnum

class ChatEditViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
{
    private var viewModel: ChatTempViewModel? = null
    private val name = itemView.findViewById<TextView>(R.id.name)
    private val remove = itemView.findViewById<TextView>(R.id.remove)
    private val initial = itemView.findViewById<TextView>(R.id.profile_name)
    private val profilePhoto = itemView.findViewById<ImageView>(R.id.initial)
    private val profileContainer = itemView.findViewById<MaterialCardView>(R.id.user_profile_container)
    private val container = itemView.findViewById<MaterialCardView>(R.id.chat_list_container)
    private val indicator: AppCompatImageView = itemView.findViewById(R.id.indicator)
    private val indicatorContainer: MaterialCardView = itemView.findViewById(R.id.indicator_container)
    private val textGroupAdminOrRequestingToLeave = itemView.findViewById<TextView>(
        R.id.text_current_admin_or_requesting_to_leave)

    @SuppressLint("CheckResult")
    fun setContent(
        member: EmployeeDetails,
        viewModel: ChatTempViewModel,
        handlesEditGroupChatActions: HandlesEditGroupChatActions,
        type: String,
        chatOwnerUuid: String)
    {
        // Holders are recycled, so leftover text, images and hidden state from a previous member
        // are cleared before binding.
        reset()
        this.viewModel = viewModel

        // Outside the Chat context, the logged-in user's row is collapsed, matching the adapter,
        // which places that user last.
        if(type != "Chat" && member.uuid == ProfileUtil.getProfile()?.uuid) gone(container)
        else visible(container)

        name.text = ("${member.firstName} ${member.lastName}")

        // A non-empty URL loads the photo cropped to a circle, and a null or empty URL falls back
        // to initials.
        if (member.profilePictureUrl != null && member.profilePictureUrl!!.isNotEmpty()) {
            Glide.with(ApplicationUtil.context)
                .load(member.profilePictureUrl)
                .transform(CircleCrop())
                .into(profilePhoto)
            visible(profilePhoto)
            gone(initial)
        } else {
            // Clearing cancels any pending Glide load still aimed at this recycled view, so an
            // earlier member's photo cannot land here.
            Glide.with(ApplicationUtil.context).clear(profilePhoto)
            val first = member.firstName?.firstOrNull()?.toString() ?: ""
            val last = member.lastName?.firstOrNull()?.toString() ?: ""

            // Uses the first letter of each name, so Ada Lovelace gives AL, and a missing name
            // adds nothing.
            initial.text = ("$first$last")
            visible(initial)
        }


        val context = remove.context
        // The owner's own row offers leave instead of remove, and both labels use the same click
        // handler.
        remove.text = if(chatOwnerUuid==member.uuid) context.getString(R.string.chat_leave_group) else context.getString(R.string.remove)

        if(chatOwnerUuid==member.uuid){
            textGroupAdminOrRequestingToLeave.setTextColor(
                ContextCompat.getColor(
                    context,
                    android.R.color.black
                )
            )
            textGroupAdminOrRequestingToLeave.text = context.getString(R.string.group_admin)
            visible(textGroupAdminOrRequestingToLeave)
        } else {
            // Only an explicit true shows the request label; null and false both hide it.
            if (member.requestingLeave != null && member.requestingLeave!!){
                textGroupAdminOrRequestingToLeave.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.chat_blue
                    )
                )
                textGroupAdminOrRequestingToLeave.text = context.getString(R.string.requested_to_leave_chat)
                visible(textGroupAdminOrRequestingToLeave)
            } else {
                gone(textGroupAdminOrRequestingToLeave)
            }
        }

        // Listeners are replaced on every bind, so they capture the member currently shown rather
        // than one from an earlier bind.
        remove.setOnClickListener {
            handlesEditGroupChatActions.removeUserGroupChat(member)
        }

        profileContainer.setOnClickListener {
            handlesEditGroupChatActions.viewUserDetail(member)
        }
    }

    private fun reset()
    {
        profilePhoto.setImageDrawable(null)

        initial.text = ""
        gone(initial)

        name.text = ""
        visible(container)
    }

    /**
     * Sets the dot background by status. BUSY shares the offline look, and UNAVAILABLE hides the
     * dot container while still assigning the offline background.
     */
    fun showPresence(presence: PresenceEnum) {
        val statusRes = when (presence) {
            PresenceEnum.ONLINE -> {
                visible(indicatorContainer)
                R.drawable.background_online
            }
            PresenceEnum.OFFLINE, PresenceEnum.BUSY -> {
                visible(indicatorContainer)
                R.drawable.background_offline
            }
            PresenceEnum.UNAVAILABLE -> {
                gone(indicatorContainer)
                R.drawable.background_offline
            }
        }
        indicator.setBackgroundResource(statusRes)
    }
}
