// Stand-in for the chat SDK (Matrix Android SDK renamed org.gallarel): the /sync response model.
package org.gallarel.android.sdk.api.session.sync.model

import org.gallarel.android.sdk.api.session.events.model.Event

data class SyncResponse(
    val nextBatch: String? = null,
    val rooms: RoomsSyncResponse? = null
)

data class RoomsSyncResponse(
    val join: Map<String, RoomSync> = emptyMap(),
    val invite: Map<String, InvitedRoomSync> = emptyMap(),
    val leave: Map<String, RoomSync> = emptyMap()
)

data class RoomSync(
    val timeline: RoomSyncTimeline? = null,
    val ephemeral: LazyRoomSyncEphemeral? = null,
    val unreadNotifications: RoomSyncUnreadNotifications? = null
)

data class RoomSyncTimeline(
    val events: List<Event>? = null,
    val limited: Boolean = false,
    val prevToken: String? = null
)

/**
 * Ephemeral events (m.receipt, m.typing) of a room; always already parsed here.
 */
sealed class LazyRoomSyncEphemeral {
    data class Parsed(val roomSyncEphemeral: RoomSyncEphemeral) : LazyRoomSyncEphemeral()
}

data class RoomSyncEphemeral(val events: List<Event>? = null)

data class RoomSyncUnreadNotifications(val notificationCount: Int? = null)

data class InvitedRoomSync(val inviteState: RoomInviteState? = null)

data class RoomInviteState(val events: List<Event> = emptyList())
