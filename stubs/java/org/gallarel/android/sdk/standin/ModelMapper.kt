// Stand-in for the chat SDK (Matrix Android SDK renamed org.gallarel): builds timeline events and room summaries for one user from the homeserver's records.
package org.gallarel.android.sdk.standin

import org.gallarel.android.sdk.api.provider.RoomDisplayNameFallbackProvider
import org.gallarel.android.sdk.api.session.crypto.model.OlmDecryptionResult
import org.gallarel.android.sdk.api.session.events.model.Event
import org.gallarel.android.sdk.api.session.events.model.EventType
import org.gallarel.android.sdk.api.session.events.model.RelationType
import org.gallarel.android.sdk.api.session.room.model.Membership
import org.gallarel.android.sdk.api.session.room.model.ReadReceipt
import org.gallarel.android.sdk.api.session.room.model.RoomMemberSummary
import org.gallarel.android.sdk.api.session.room.model.RoomSummary
import org.gallarel.android.sdk.api.session.room.sender.SenderInfo
import org.gallarel.android.sdk.api.session.room.timeline.EditAggregatedSummary
import org.gallarel.android.sdk.api.session.room.timeline.EventAnnotationsSummary
import org.gallarel.android.sdk.api.session.room.timeline.TimelineEvent
import org.gallarel.android.sdk.homeserver.EventRecord
import org.gallarel.android.sdk.homeserver.MegolmStandIn
import org.gallarel.android.sdk.homeserver.RoomRecord
import org.gallarel.android.sdk.homeserver.StandInHomeserver

/**
 * All functions must run inside [StandInHomeserver.read].
 */
internal class ModelMapper(
    private val myUserId: String,
    private val fallbacks: RoomDisplayNameFallbackProvider?
) {

    fun senderInfo(userId: String): SenderInfo {
        val user = StandInHomeserver.userRecord(userId)
        return SenderInfo(userId, user?.displayName, user?.avatarUrl)
    }

    /** The event with its clear type and content, when it is an m.room.encrypted one. */
    fun decrypted(event: Event): Event {
        if (event.type != EventType.ENCRYPTED) return event
        val payload = MegolmStandIn.decrypt(event.content ?: return event) ?: return event
        return event.copy(mxDecryptionResult = OlmDecryptionResult(payload))
    }

    fun timelineEvent(room: RoomRecord, record: EventRecord, displayIndex: Int): TimelineEvent {
        val edits = if (isMessage(record) && record.redactedBy == null) {
            room.events.filter {
                it.redactedBy == null && it.senderId == record.senderId && isEditOf(it, record.eventId)
            }
        } else {
            emptyList()
        }
        val annotations = edits.lastOrNull()?.let { latest ->
            EventAnnotationsSummary(
                EditAggregatedSummary(decrypted(latest.toEvent(myUserId)), edits.map { it.eventId })
            )
        }
        val receipts = room.receipts.filterValues { it.eventId == record.eventId }
            .map { (userId, receipt) -> ReadReceipt(memberSummary(room, userId), receipt.ts) }
        return TimelineEvent(
            root = decrypted(record.toEvent(myUserId)),
            localId = record.pos,
            eventId = record.eventId,
            displayIndex = displayIndex,
            senderInfo = senderInfo(record.senderId),
            annotations = annotations,
            readReceipts = receipts.toMutableList()
        )
    }

    fun memberSummary(room: RoomRecord, userId: String): RoomMemberSummary {
        val user = StandInHomeserver.userRecord(userId)
        return RoomMemberSummary(room.membership(userId) ?: Membership.NONE, userId, user?.displayName, user?.avatarUrl)
    }

    fun roomSummary(room: RoomRecord): RoomSummary? {
        val membership = room.membership(myUserId) ?: return null
        val joined = room.idsWith(Membership.JOIN)
        val invited = room.idsWith(Membership.INVITE)
        val excluded = fallbacks?.excludedUserIds(room.roomId).orEmpty()
        val others = (joined + invited).filter { it != myUserId && it !in excluded }
        val latestIndex = room.events.indexOfLast { isPreviewable(it) }
        return RoomSummary(
            roomId = room.roomId,
            displayName = displayName(room, membership, others),
            name = room.name,
            topic = room.topic,
            avatarUrl = room.avatarUrl,
            isDirect = room.isDirect,
            isEncrypted = room.encryptionAlgorithm != null,
            membership = membership,
            joinedMembersCount = joined.size,
            invitedMembersCount = invited.size,
            otherMemberIds = others,
            latestPreviewableEvent = latestIndex.takeIf { it >= 0 }?.let { timelineEvent(room, room.events[it], it) },
            notificationCount = unreadCount(room),
            readMarkerId = room.fullyRead[myUserId],
            typingUsers = room.typingUserIds(System.currentTimeMillis()).filter { it != myUserId }.map { senderInfo(it) }
        )
    }

    /** Position of the room's latest activity, for ordering room lists. */
    fun lastActivity(room: RoomRecord): Long = room.events.lastOrNull()?.originServerTs ?: 0L

    /**
     * Messages of other members after the user's read receipt and after the user's own latest
     * event; edits and redacted messages don't count.
     */
    private fun unreadCount(room: RoomRecord): Int {
        // The count is worked out here from the stored events, while the Matrix SDK takes
        // notificationCount from the unread_notifications counts of the homeserver's sync
        // response, which the server derives from push rules.
        if (room.membership(myUserId) != Membership.JOIN) return 0
        val receiptPos = room.receipts[myUserId]?.let { room.eventsById[it.eventId]?.pos } ?: 0L
        val ownPos = room.events.lastOrNull { it.senderId == myUserId }?.pos ?: 0L
        val from = maxOf(receiptPos, ownPos)
        return room.events.count { it.pos > from && it.senderId != myUserId && isPreviewable(it) }
    }

    private fun displayName(room: RoomRecord, membership: Membership, others: List<String>): String {
        room.name?.takeIf { it.isNotBlank() }?.let { return it }
        val names = others.map { nameOf(it) }.sorted()
        val provider = fallbacks ?: return names.joinToString(", ").ifEmpty { room.roomId }
        if (membership == Membership.INVITE) return provider.getNameForRoomInvite()
        return when (names.size) {
            0 -> provider.getNameForEmptyRoom(
                room.isDirect,
                room.idsWith(Membership.LEAVE, Membership.BAN).filter { it != myUserId }.map { nameOf(it) }
            )
            1 -> provider.getNameFor1member(names[0])
            2 -> provider.getNameFor2members(names[0], names[1])
            3 -> provider.getNameFor3members(names[0], names[1], names[2])
            4 -> provider.getNameFor4members(names[0], names[1], names[2], names[3])
            else -> provider.getNameFor4membersAndMore(names[0], names[1], names[2], names.size - 3)
        }
    }

    private fun nameOf(userId: String) = StandInHomeserver.userRecord(userId)?.displayName ?: userId

    private fun isMessage(record: EventRecord) = record.type == EventType.MESSAGE || record.type == EventType.ENCRYPTED

    private fun isEditOf(record: EventRecord, eventId: String): Boolean {
        val relatesTo = record.relatesTo ?: return false
        return relatesTo["rel_type"] == RelationType.REPLACE && relatesTo["event_id"] == eventId
    }

    private fun isPreviewable(record: EventRecord) =
        isMessage(record) && record.redactedBy == null && record.relatesTo?.get("rel_type") != RelationType.REPLACE
}
