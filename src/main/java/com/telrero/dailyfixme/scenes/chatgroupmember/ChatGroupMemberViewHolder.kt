/*
 * Binds one group member row: the name, initials or a round profile photo, an admin label, a
 * leave-group button and a presence dot. The adapter calls setContent and then showPresence on
 * each bind. Both overwrite every view they touch, so a recycled row keeps nothing from its last
 * member. Clicks go to the HandlesGroupChatActions passed in. A row click opens the member's
 * details, and the leave button asks for confirmation in a dialog before requesting to leave the
 * chat.
 */
package com.telrero.dailyfixme.scenes.chatgroupmember

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.google.android.material.card.MaterialCardView
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.models.EmployeeDetails
import com.telrero.dailyfixme.traits.HandlesGroupChatActions
import com.telrero.dailyfixme.utils.AlertDialogUtil
import com.telrero.dailyfixme.utils.ApplicationUtil
import com.telrero.dailyfixme.utils.ProfileUtil
import com.telrero.dailyfixme.utils.gone
import com.telrero.dailyfixme.utils.visible
import com.telrero.dailyfixme.utils.visibleIf

import org.gallarel.android.sdk.api.session.presence.model.PresenceEnum

class ChatGroupMemberViewHolder(itemView: View, private val chatOwnerUuid: String) : RecyclerView.ViewHolder(itemView) {

    private val name: TextView = itemView.findViewById(R.id.name)
    private val admin: TextView = itemView.findViewById(R.id.admin)
    private val buttonLeaveGroup: TextView = itemView.findViewById(R.id.button_leave_group)
    private val initial: TextView = itemView.findViewById(R.id.profile_name)
    private val profilePhoto: ImageView = itemView.findViewById(R.id.initial)
    private val indicator: AppCompatImageView = itemView.findViewById(R.id.indicator)
    private val indicatorContainer: MaterialCardView = itemView.findViewById(R.id.indicator_container)

    fun setContent(member: EmployeeDetails, isAdmin: Boolean, handlesGroupChatActions: HandlesGroupChatActions) {
        admin.visibleIf(isAdmin)
        // The leave button shows only on the signed-in user's own row and never on the owner's
        // row, so the owner cannot leave from here.
        buttonLeaveGroup.visibleIf (!isAdmin && ProfileUtil.profile?.uuid == member.uuid)
        // The listener is set on every bind, even when the button is hidden, and replaces the
        // previous member's listener.
        buttonLeaveGroup.setOnClickListener {
            val context = buttonLeaveGroup.context
            AlertDialogUtil.showSingleInstance(
                context,
                context.getString(R.string.leave_group_chat),
                context.getString(R.string.leave_group_chat_message),
                context.getString(R.string.confirm_button),
                { _, _ ->
                    handlesGroupChatActions.requestLeaveGroupChat()
                },
                context.getString(R.string.cancel_button), { _, _ -> }
            )
        }

        itemView.setOnClickListener {
            handlesGroupChatActions.viewUserDetail(member)
        }

        name.text = "${member.firstName} ${member.lastName}"
        // Initials are the first character of each name part, and an empty part adds nothing. For
        // example, "Ana" with an empty last name gives "A".
        val firstName = if (member.firstName.isNotEmpty()) member.firstName.substring(0, 1) else ""
        val lastName = if (member.lastName.isNotEmpty()) member.lastName.substring(0, 1) else ""
        initial.text = "$firstName$lastName"

        // if profile picture url is set show profile photo
        if (member.profilePictureUrl?.isNotEmpty() == true) {
            // Glide is bound to the application context, so the load is not tied to the screen's
            // lifecycle.
            Glide.with(ApplicationUtil.context)
                .load(member.profilePictureUrl)
                .transform(CircleCrop())
                .into(profilePhoto)
            initial.visibility = View.GONE
        } else {
            // Clearing any pending Glide request stops an earlier member's photo from landing in
            // this recycled row after the initials are shown.
            Glide.with(ApplicationUtil.context).clear(profilePhoto)
            profilePhoto.setImageDrawable(null)
            initial.visibility = View.VISIBLE
        }
    }

    fun showPresence(presence: PresenceEnum) {
        var background = 0
        when (presence) {
            PresenceEnum.ONLINE -> {
                indicatorContainer.visible()
                background = R.drawable.background_online
            }

            // BUSY uses the same offline look as OFFLINE, while UNAVAILABLE hides the dot
            // entirely.
            PresenceEnum.BUSY, PresenceEnum.OFFLINE -> {
                indicatorContainer.visible()
                background = R.drawable.background_offline
            }

            PresenceEnum.UNAVAILABLE -> {
                indicatorContainer.gone()
                background = R.drawable.background_offline
            }
        }

        indicator.setBackgroundResource(background)
    }
}
