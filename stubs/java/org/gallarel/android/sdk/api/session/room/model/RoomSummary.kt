// Stand-in for the chat SDK (Matrix Android SDK renamed org.gallarel): what a room list shows of a room.
package org.gallarel.android.sdk.api.session.room.model

import org.gallarel.android.sdk.api.session.room.sender.SenderInfo
import org.gallarel.android.sdk.api.session.room.timeline.TimelineEvent

/**
 * Seen by the session's user: [membership] is theirs, [notificationCount] counts the messages of
 * other members after the user's read receipt or own latest message, [typingUsers] leaves the user
 * out.
 */
data class RoomSummary(
    val roomId: String,
    val displayName: String,
    val name: String?,
    val topic: String?,
    val avatarUrl: String?,
    val isDirect: Boolean,
    val isEncrypted: Boolean,
    val membership: Membership,
    val joinedMembersCount: Int?,
    val invitedMembersCount: Int?,
    val otherMemberIds: List<String>,
    val latestPreviewableEvent: TimelineEvent?,
    val notificationCount: Int,
    val readMarkerId: String?,
    val typingUsers: List<SenderInfo>
) {
    /**
     * Derived from notificationCount alone here; in the chat SDK, hasUnreadMessages is a summary
     * field the SDK computes itself.
     */
    val hasUnreadMessages: Boolean
        get() = notificationCount > 0
}
