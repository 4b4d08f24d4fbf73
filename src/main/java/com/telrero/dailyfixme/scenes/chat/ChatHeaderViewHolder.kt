/*
 * Binds the header row of a chat group: the sender's avatar, initials, full name and a presence
 * dot. showHeader first decides whether the header is shown at all, by comparing the sender's id
 * with the signed-in profile. It then starts the avatar load and sets the initials and name.
 * showPresence is separate and only changes the dot, so callers can update presence without
 * rebinding the header.
 */
package com.telrero.dailyfixme.scenes.chat

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.google.android.material.card.MaterialCardView
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.models.ChatUser
import com.telrero.dailyfixme.traits.HandlesChatActions
import com.telrero.dailyfixme.utils.ApplicationUtil
import com.telrero.dailyfixme.utils.ProfileUtil
import com.telrero.dailyfixme.utils.gone
import com.telrero.dailyfixme.utils.visible
import org.gallarel.android.sdk.api.session.presence.model.PresenceEnum

class ChatHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Views are looked up once per holder and reused each time a recycled row is bound again.
     */
    private val senderInitial: TextView = itemView.findViewById(R.id.profile_initial)
    private val senderProfile: ImageView = itemView.findViewById(R.id.profile_picture)
    private val senderProfileContainer: MaterialCardView =
        itemView.findViewById(R.id.user_profile_container)
    private val header: FrameLayout = itemView.findViewById(R.id.header_container)
    private val senderName: TextView = itemView.findViewById(R.id.sender)

    private val indicatorContainer: MaterialCardView = itemView.findViewById(R.id.indicator_container)
    private val indicator: AppCompatImageView = itemView.findViewById(R.id.indicator)

    fun showHeader(user: ChatUser?, actionHandler: HandlesChatActions) {
        hideHeaderIfOwner(user)
        // The listener captures this bind's user; with a null user a tap does nothing.
        senderProfileContainer.setOnClickListener {
            user?.let { actionHandler.viewUserDetail(user) }
        }
        // Missing details fall back to empty strings, so the code below never sees null names.
        var firstName: String = user?.employeeDetails?.firstName ?: ""
        var lastName: String = user?.employeeDetails?.lastName ?: ""
        val userProfileImageUrl: String = user?.employeeDetails?.profilePictureUrl ?: ""

        // Placeholder and error share the same background, so a missing or failed picture leaves
        // that background behind the initials.
        Glide.with(ApplicationUtil.context)
            .load(userProfileImageUrl)
            .transform(CircleCrop())
            .transition(DrawableTransitionOptions.withCrossFade())
            .placeholder(R.drawable.background_profile)
            .error(R.drawable.background_profile)
            .into(senderProfile)
        // Initials are shown only when there is no URL; a non-blank URL that fails to load leaves
        // them hidden.
        if (userProfileImageUrl.isNotBlank()) {
            senderInitial.gone()
        } else {
            senderInitial.visible()
        }

        // Takes the first character of each non-empty name: "Ann" and "Lee" give "AL", an empty
        // first name with "Lee" gives "L", and two empty names give "".
        var abvName: String = ""
        if(firstName.isNotEmpty()) {
            abvName = firstName.substring(0,1)
        }
        if(lastName.isNotEmpty()) {
            abvName += lastName.substring(0,1)
        }

        senderInitial.text = abvName
        // With both names empty the label becomes a single space.
        senderName.text = "$firstName $lastName"
    }

    /**
     * Hides the header for the signed-in user's own group and shows it for anyone else.
     */
    private fun hideHeaderIfOwner(user: ChatUser?) {
        // Extracts the UUID part of the Matrix user id to compare with the own profile
        val match = Regex("([a-fA-F0-9-]+)").find(user?.matrixUserId.toString())
        // find returns the first run of hex digits and hyphens, so a leading sigil is skipped and
        // the run stops at the first other character, such as a colon.
        val matrixUserId: String? = match?.value
        // Kotlin's nullable equals is used, so a missing profile or a failed match does not throw.
        if(ProfileUtil.profile?.uuid.equals(matrixUserId)){
            header.gone()
        } else {
            header.visible()
        }
    }

    fun showPresence(presence: PresenceEnum) {
            // The when has no else branch, so it must name every enum entry, and any new entry
            // must be handled here.
            var indicatorDrawable: Int = when(presence){
                PresenceEnum.ONLINE -> {
                    indicatorContainer.visible()
                    R.drawable.background_online
                }
                PresenceEnum.OFFLINE -> {
                    indicatorContainer.visible()
                    R.drawable.background_offline
                }

                PresenceEnum.BUSY -> {
                    indicatorContainer.visible()
                    // BUSY uses the same offline look as OFFLINE.
                    R.drawable.background_offline
                }

                PresenceEnum.UNAVAILABLE -> {
                    // UNAVAILABLE hides the dot but still gets a drawable, because the when must
                    // yield a value.
                    indicatorContainer.gone()
                    R.drawable.background_offline
                }
            }

        indicator.setBackgroundResource(indicatorDrawable)
    }

}
