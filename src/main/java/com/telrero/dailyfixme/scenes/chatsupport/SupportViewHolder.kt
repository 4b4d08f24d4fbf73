/*
 * Fills one support-contact row with a name, a circular photo or two-letter initials, an online
 * indicator and a tap handler. setContent runs on every bind and sets the indicator from the
 * adapter-wide flag. showPresence can later override that indicator from a presence value and hide
 * parts of the row.
 */
package com.telrero.dailyfixme.scenes.chatsupport

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.google.android.material.card.MaterialCardView
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.models.LeadershipEmployee
import com.telrero.dailyfixme.traits.HandlesSupportAddChatActions
import com.telrero.dailyfixme.utils.ApplicationUtil
import com.telrero.dailyfixme.utils.gone
import com.telrero.dailyfixme.utils.visible
import org.gallarel.android.sdk.api.session.presence.model.PresenceEnum

class SupportViewHolder(itemView: View) :
    RecyclerView.ViewHolder(itemView) {

    private val firstname: TextView = itemView.findViewById(R.id.firstname)
    private val indicator: ImageView = itemView.findViewById(R.id.indicator)
    private val userProfile: ImageView = itemView.findViewById(R.id.user_profile)
    private val initial: TextView = itemView.findViewById(R.id.profile_initial)
    private val container: ConstraintLayout = itemView.findViewById(R.id.container)
    private val indicatorContainer: MaterialCardView = itemView.findViewById(R.id.indicator_container)

    fun setContent(
        chatLeaderShipMember: LeadershipEmployee,
        handlesSupportActions: HandlesSupportAddChatActions,
        isOnline: Boolean,
    ) {
        // Each bind creates a new flag, which the click listener below captures. Only the first
        // tap after each bind calls chatSupport, and rebinding the row resets the flag.
        var isViewClicked = false
        firstname.text = chatLeaderShipMember.employeeDetails.firstName

        if (chatLeaderShipMember.employeeDetails.profilePictureUrl.isEmpty()) {
            // Initials come from the first character of each name; for example, Ana Ruiz gives AR.
            val defaultImage =
                chatLeaderShipMember.employeeDetails.firstName.take(1) + chatLeaderShipMember.employeeDetails.lastName.take(
                    1
                )
            initial.text = defaultImage
            // Clearing stops a recycled row from keeping the previous member's photo or a pending
            // load into it.
            Glide.with(ApplicationUtil.getContext()).clear(userProfile)
        }
        else {
            Glide.with(ApplicationUtil.getContext())
                .load(chatLeaderShipMember.employeeDetails.profilePictureUrl)
                .transform(CircleCrop())
                .into(userProfile)
        }

        if (isOnline)
            indicator.setBackgroundResource(R.drawable.background_online)
        else
            indicator.setBackgroundResource(R.drawable.background_offline)

        // This replaces any listener set by an earlier bind of this recycled view.
        container.setOnClickListener {
            if (!isViewClicked) {
                isViewClicked = true
                handlesSupportActions.chatSupport(chatLeaderShipMember)
            }
        }

    }

    fun showPresence(presence: PresenceEnum) {
        val bgResource = when (presence) {
            PresenceEnum.ONLINE -> {
                indicatorContainer.visible()
                R.drawable.background_online
            }
            // Only this branch also hides the whole row container, and BUSY shares the offline
            // drawable.
            PresenceEnum.OFFLINE, PresenceEnum.BUSY -> {
                indicatorContainer.visible()
                container.gone()
                R.drawable.background_offline
            }
            // The indicator is hidden but still gets the offline background, so it shows that
            // state if made visible again.
            PresenceEnum.UNAVAILABLE -> {
                indicatorContainer.gone()
                R.drawable.background_offline

            }
        }

        indicator.setBackgroundResource(bgResource)
    }

}
