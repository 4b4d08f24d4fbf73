// Stand-in for the chat SDK (Matrix Android SDK renamed org.gallarel): who sent an event.
package org.gallarel.android.sdk.api.session.room.sender

data class SenderInfo(
    val userId: String,
    val displayName: String?,
    val avatarUrl: String?
) {
    /**
     * Never appends the user id to a shared name, unlike the chat SDK.
     */
    val disambiguatedDisplayName: String
        get() = displayName ?: userId
}
