// Stand-in for the chat SDK (Matrix Android SDK renamed org.gallarel): a user's presence as the homeserver reports it.
package org.gallarel.android.sdk.api.session.presence.model

/**
 * [lastActiveAgo] in ms since the user last set a presence or sent something; null if never.
 */
data class UserPresence(
    val lastActiveAgo: Long? = null,
    val statusMessage: String? = null,
    val isCurrentlyActive: Boolean? = null,
    val presence: PresenceEnum = PresenceEnum.OFFLINE
)
