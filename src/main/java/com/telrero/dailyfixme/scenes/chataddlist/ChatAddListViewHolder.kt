/*
 * Binds one employee row in a list for picking chat members, showing the name, initials or a
 * circle-cropped photo, a checkbox and a presence dot. The checkbox state is read from the shared
 * ChatTempViewModel on each bind. Tapping the row card flips the checkbox and writes the change
 * back to that view model. Tapping the avatar card passes the employee to the HandlesAddChatAction
 * handler. showPresence is a separate call and only changes the indicator.
 */
package com.telrero.dailyfixme.scenes.chataddlist

import android.view.View
import android.widget.CheckBox
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.google.android.material.card.MaterialCardView
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.models.EmployeeDetails
import com.telrero.dailyfixme.traits.HandlesAddChatAction
import com.telrero.dailyfixme.utils.ApplicationUtil
import com.telrero.dailyfixme.utils.ProfileUtil
import com.telrero.dailyfixme.utils.gone
import com.telrero.dailyfixme.utils.visible
import com.telrero.dailyfixme.viewmodels.ChatTempViewModel

import org.gallarel.android.sdk.api.session.presence.model.PresenceEnum

class ChatAddListViewHolder(itemView: View, private val viewModel: ChatTempViewModel) : RecyclerView.ViewHolder(itemView) {
    private val sender: TextView = itemView.findViewById(R.id.sender)
    private val initial: TextView = itemView.findViewById(R.id.profile_name)
    private val profilePhoto: AppCompatImageView = itemView.findViewById(R.id.user_profile)
    val checkbox: CheckBox = itemView.findViewById(R.id.custom_checkbox)
    private val addContainer: MaterialCardView = itemView.findViewById(R.id.chat_list_container)
    private val userContainer: MaterialCardView = itemView.findViewById(R.id.user_profile_container)
    private val indicator: AppCompatImageView = itemView.findViewById(R.id.indicator)
    private val indicatorContainer: MaterialCardView = itemView.findViewById(R.id.indicator_container)

    fun setContent(user: EmployeeDetails, handlesAddChatAction: HandlesAddChatAction) {
        // The checkbox comes only from view model membership, not from the holder's old state. A
        // recycled holder therefore shows the right tick for the new employee. contains relies on
        // EmployeeDetails equality.
        if (viewModel.getChatUsers().contains(user)) {
            checkbox.isChecked = true
        } else {
            checkbox.isChecked = false
        }

        sender.text = "${user.firstName} ${user.lastName}"
        // Takes the first letter of each name and skips empty names, so substring never fails. For
        // example, "Ana" with an empty last name gives "A", and two empty names give "".
        val initials = "${if (user.firstName.isNotEmpty()) user.firstName.substring(0, 1) else ""}${if (user.lastName.isNotEmpty()) user.lastName.substring(0, 1) else ""}"

        // Clears any earlier or pending Glide load on this view, so a slow load started for the
        // previous employee cannot appear on this row.
        Glide.with(ApplicationUtil.context).clear(profilePhoto)
        initial.text = initials
        if (!user.profilePictureUrl.isNullOrEmpty()) {
            Glide.with(ApplicationUtil.context).load(user.profilePictureUrl).transform(CircleCrop()).into(profilePhoto)
            initial.visibility = View.GONE
        } else {
            initial.visibility = View.VISIBLE
            profilePhoto.setImageDrawable(null)
        }

        // The listener is set again on every bind, so it always refers to the employee bound most
        // recently.
        addContainer.setOnClickListener {
            checkbox.isChecked = !checkbox.isChecked
            updateViewModel(checkbox.isChecked, user)
        }

        userContainer.setOnClickListener {
            handlesAddChatAction.viewUserDetails(user)
        }
    }

    /**
     * If the profile's createGroupChat is exactly false, the list is cleared and set to just this
     * employee, so at most one member is picked. A null profile or a true flag takes the
     * add-or-remove branch, driven by the new checkbox value.
     */
    private fun updateViewModel(value: Boolean, details: EmployeeDetails) {
        val profile = ProfileUtil.getProfile()
        if (profile?.createGroupChat == false) {
            viewModel.clearChatUserList()
            viewModel.addToChatUserList(mutableListOf(details))
        } else {
            if (value) {
                viewModel.addToChatUserList(details)
            } else if (!value) {
                viewModel.removeFromChatUserList(details)
            }
        }
    }

    /**
     * UNAVAILABLE hides the dot entirely. BUSY and OFFLINE show it with the offline background,
     * and ONLINE shows it with the online background.
     */
    fun showPresence(presence: PresenceEnum) {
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

}
