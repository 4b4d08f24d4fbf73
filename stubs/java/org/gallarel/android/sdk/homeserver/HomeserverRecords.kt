// Stand-in for the chat SDK's homeserver (the Matrix homeserver behind org.gallarel): what the in-memory store keeps.
package org.gallarel.android.sdk.homeserver

import org.gallarel.android.sdk.api.session.events.model.Event
import org.gallarel.android.sdk.api.session.events.model.EventType
import org.gallarel.android.sdk.api.session.events.model.UnsignedData
import org.gallarel.android.sdk.api.session.presence.model.PresenceEnum
import org.gallarel.android.sdk.api.session.room.model.Membership
import org.gallarel.android.sdk.api.session.room.send.SendState

/**
 * An event as the homeserver holds and reports it, for tests and the backend stand-in. [type] and
 * [content] are the clear ones, also for events of encrypted rooms.
 */
data class HomeserverEvent(
    val eventId: String,
    val roomId: String,
    val type: String,
    val senderId: String,
    val originServerTs: Long,
    val content: Map<String, Any?>,
    val stateKey: String?,
    val redacted: Boolean
)

internal class UserRecord(val userId: String) {
    var displayName: String? = null
    var avatarUrl: String? = null
    var passwordHash: String? = null
    var presence: PresenceEnum = PresenceEnum.OFFLINE
    var statusMessage: String? = null
    var lastActiveTs: Long = 0
}

internal class MemberRecord(val membership: Membership, val pos: Long)

/**
 * [pos] is the event's place in the homeserver's stream, which orders everything and serves as the
 * sync token.
 */
internal class EventRecord(
    val eventId: String,
    val roomId: String,
    val type: String,
    val senderId: String,
    val originServerTs: Long,
    var content: Map<String, Any>,
    val stateKey: String?,
    val redacts: String?,
    val txnId: String?,
    val pos: Long
) {
    var redactedBy: String? = null

    val relatesTo: Map<*, *>?
        get() = content["m.relates_to"] as? Map<*, *>

    /** The event as the homeserver sends it to [viewerId]: still encrypted, transaction id for the sender only. */
    fun toEvent(viewerId: String): Event = Event(
        type = type,
        eventId = eventId,
        content = content,
        originServerTs = originServerTs,
        senderId = senderId,
        stateKey = stateKey,
        roomId = roomId,
        redacts = redacts,
        unsignedData = UnsignedData(
            transactionId = txnId.takeIf { viewerId == senderId },
            redactedEvent = redactedBy?.let { Event(type = EventType.REDACTION, eventId = it) }
        ),
        sendState = SendState.SYNCED
    )
}

internal class ReceiptRecord(val eventId: String, val ts: Long, val pos: Long)

internal class RoomRecord(
    val roomId: String,
    val creatorId: String,
    val isDirect: Boolean,
    val megolmSessionId: String
) {
    val events = ArrayList<EventRecord>()
    val eventsById = HashMap<String, EventRecord>()
    val members = LinkedHashMap<String, MemberRecord>()
    var name: String? = null
    var topic: String? = null
    var avatarUrl: String? = null
    var encryptionAlgorithm: String? = null
    val receipts = LinkedHashMap<String, ReceiptRecord>()
    val fullyRead = HashMap<String, String>()
    val typingUntil = LinkedHashMap<String, Long>()
    var typingPos = 0L

    fun membership(userId: String): Membership? = members[userId]?.membership

    fun idsWith(vararg memberships: Membership): List<String> =
        members.filterValues { it.membership in memberships }.keys.toList()

    fun typingUserIds(now: Long): List<String> = typingUntil.filterValues { it > now }.keys.toList()
}

internal class MediaRecord(val bytes: ByteArray, val mimeType: String?, val fileName: String?)

internal class BackupRecord(val version: String, val algorithm: String, val authData: Map<String, Any>) {
    val sessionIds = LinkedHashSet<String>()
    var etag = 0
}
