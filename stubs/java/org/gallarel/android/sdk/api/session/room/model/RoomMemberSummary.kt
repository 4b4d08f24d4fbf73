// Stand-in for the chat SDK (Matrix Android SDK renamed org.gallarel): a room member.
package org.gallarel.android.sdk.api.session.room.model

data class RoomMemberSummary(
    val membership: Membership,
    val userId: String,
    val displayName: String? = null,
    val avatarUrl: String? = null
)
