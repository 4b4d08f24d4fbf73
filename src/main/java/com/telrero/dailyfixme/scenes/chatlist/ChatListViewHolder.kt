/*
 * Binds one chat-list row and keeps its views across rebinds. setContentCommon fills the title,
 * the photo or initials, the last message and its time. setContentEmployee or setContentClient
 * then attaches the tap and long-press handlers for that side of the app. showPresence and
 * setMessageAppearance set the status dot and the unread styling. The views are found once when
 * the holder is built and are reused for other chats, so each setter writes every view it
 * controls, including the empty case.
 */
package com.telrero.dailyfixme.scenes.chatlist

import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.google.android.material.card.MaterialCardView
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.matrix.DecryptedMessageEvent
import com.telrero.dailyfixme.models.Chat
import com.telrero.dailyfixme.models.EmployeeDetails
import com.telrero.dailyfixme.traits.ChatMessageFormatter
import com.telrero.dailyfixme.traits.HandlesChatListClientActions
import com.telrero.dailyfixme.traits.HandlesChatListClientDeleteActions
import com.telrero.dailyfixme.traits.HandlesChatListEmployeeActions
import com.telrero.dailyfixme.traits.HandlesChatListEmployeeDeleteActions
import com.telrero.dailyfixme.utils.ApplicationUtil
import com.telrero.dailyfixme.utils.DateUtil
import com.telrero.dailyfixme.utils.ProfileUtil
import com.telrero.dailyfixme.utils.gone
import com.telrero.dailyfixme.utils.visible

import org.gallarel.android.sdk.api.session.presence.model.PresenceEnum

/**
 * One chat of the chat list: the other member (or the group), the latest message with its time,
 * and the unread count. Tapping the row opens the chat, tapping the picture shows the member or
 * the group, and a long press asks to delete the chat.
 */
class ChatListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), ChatMessageFormatter {
    private val chatContainer: MaterialCardView = itemView.findViewById(R.id.chat_list_container)
    private val userContainer: MaterialCardView = itemView.findViewById(R.id.user_profile_container)
    private val profilePhoto: ImageView = itemView.findViewById(R.id.initial)
    private val initial: TextView = itemView.findViewById(R.id.profile_name)
    private val indicatorContainer: MaterialCardView = itemView.findViewById(R.id.indicator_container)
    private val indicator: AppCompatImageView = itemView.findViewById(R.id.indicator)
    private val name: TextView = itemView.findViewById(R.id.name)
    private val message: TextView = itemView.findViewById(R.id.message)
    private val time: TextView = itemView.findViewById(R.id.time)
    private val unreadCount: TextView = itemView.findViewById(R.id.unread_count)

    /**
     * employees maps each member's Matrix user id to their details. A group chat shows its name
     * and prefixes the message with its sender's first name; a direct chat shows the other member.
     */
    fun setContentCommon(chat: Chat, employees: Map<String, EmployeeDetails?>, latestMessage: DecryptedMessageEvent?) {
        // Takes the first member whose employeeUuid differs from the signed-in profile's uuid. The
        // result is null for an empty member list or when no such member has details, and the
        // title then falls back to chat.name.
        val otherMember = chat.users.firstOrNull { it.employeeUuid != ProfileUtil.profile?.uuid }?.employeeDetails

        // A group chat always shows chat.name, even when another member is found.
        val title = if (chat.isGroupChat || otherMember == null) {
            chat.name
        } else {
            "${otherMember.firstName} ${otherMember.lastName}"
        }
        name.text = title

        // Cancels any pending load so a reused row cannot show the previous chat's photo.
        Glide.with(ApplicationUtil.context).clear(profilePhoto)
        // Group chats never load a photo, so they always show initials built from the group name.
        val pictureUrl = if (chat.isGroupChat) null else otherMember?.profilePictureUrl
        if (!pictureUrl.isNullOrEmpty()) {
            Glide.with(ApplicationUtil.context).load(pictureUrl).transform(CircleCrop()).into(profilePhoto)
            initial.visibility = View.GONE
        } else {
            // Removes any image left by an earlier bind. A blank title gives empty initials.
            profilePhoto.setImageDrawable(null)
            // First letter of the first two words, e.g. "Ann Lee" gives "AL".
            initial.text = title.split(" ").filter { it.isNotEmpty() }.take(2).joinToString("") { it.substring(0, 1) }
            initial.visibility = View.VISIBLE
        }

        // With no latest message, both texts are blanked so a reused row cannot keep the previous
        // chat's preview. Returning here skips the formatting below.
        if (latestMessage == null) {
            message.text = ""
            time.text = ""
            return
        }

        val text = formatMessageForDisplay(latestMessage)
        // A sender who is missing from employees, or mapped to null, leaves the text without a
        // prefix.
        val sender = employees[latestMessage.senderId]
        // For example, in a group chat with sender firstName "Ann" and formatted text "Hi", the
        // preview reads "Ann: Hi". A direct chat shows just "Hi".
        message.text = if (chat.isGroupChat && sender != null) "${sender.firstName}: $text" else text
        // DateUtil turns the event timestamp into the row's time label.
        time.text = DateUtil.convertToCustomFormat(latestMessage.timestamp)
    }

    fun setContentEmployee(
        chat: Chat,
        actions: HandlesChatListEmployeeActions,
        deleteActions: HandlesChatListEmployeeDeleteActions
    ) {
        // Tapping the row opens the chat on the employee side. Returning true from the long-press
        // handler marks the press as consumed, so it does not also count as a click.
        chatContainer.setOnClickListener { actions.openChatEmployee(chat) }
        userContainer.setOnClickListener {
            if (chat.isGroupChat) actions.openChatGroupMember(chat) else actions.openChatUserDetails(chat)
        }
        chatContainer.setOnLongClickListener {
            deleteActions.deleteChatEmployee(chat)
            true
        }
    }

    fun setContentClient(
        chat: Chat,
        actions: HandlesChatListClientActions,
        deleteActions: HandlesChatListClientDeleteActions
    ) {
        // Same wiring as setContentEmployee, but it routes to the client-side open and delete
        // actions.
        chatContainer.setOnClickListener { actions.openChatClient(chat) }
        userContainer.setOnClickListener {
            if (chat.isGroupChat) actions.openChatGroupMember(chat) else actions.openChatUserDetails(chat)
        }
        chatContainer.setOnLongClickListener {
            deleteActions.deleteChatClient(chat)
            true
        }
    }

    /**
     * UNAVAILABLE hides the dot. BUSY and OFFLINE both show it with the offline background.
     */
    fun showPresence(presence: PresenceEnum) {
        // The when both picks the background and shows or hides the dot container as a side
        // effect. UNAVAILABLE still returns a drawable, but its container is hidden.
        indicator.setBackgroundResource(
            when (presence) {
                PresenceEnum.ONLINE -> {
                    indicatorContainer.visible()
                    R.drawable.background_online
                }

                PresenceEnum.UNAVAILABLE -> {
                    indicatorContainer.gone()
                    R.drawable.background_offline
                }

                PresenceEnum.BUSY, PresenceEnum.OFFLINE -> {
                    indicatorContainer.visible()
                    R.drawable.background_offline
                }
            }
        )
    }

    /**
     * Unread messages show their count and a bold preview; null or 0 shows neither.
     */
    fun setMessageAppearance(messageCount: Int?) {
        // Null counts as 0. For example, 3 shows "3" and a bold preview, while null or 0 hides the
        // count and sets a normal typeface.
        val hasUnread = (messageCount ?: 0) > 0
        if (hasUnread) {
            unreadCount.text = messageCount.toString()
            unreadCount.visible()
        } else {
            unreadCount.gone()
        }
        // The typeface is set on every bind, so a reused row loses the bold from an earlier unread
        // chat.
        message.setTypeface(null, if (hasUnread) Typeface.BOLD else Typeface.NORMAL)
    }
}
