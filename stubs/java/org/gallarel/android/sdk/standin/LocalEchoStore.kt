// Stand-in for the chat SDK (Matrix Android SDK renamed org.gallarel): messages of this session on their way to the homeserver.
package org.gallarel.android.sdk.standin

import java.util.concurrent.atomic.AtomicLong
import org.gallarel.android.sdk.api.session.content.ContentAttachmentData
import org.gallarel.android.sdk.api.session.crypto.model.OlmDecryptionResult
import org.gallarel.android.sdk.api.session.events.model.Event
import org.gallarel.android.sdk.api.session.events.model.EventType
import org.gallarel.android.sdk.api.session.room.send.SendState
import org.gallarel.android.sdk.api.session.room.sender.SenderInfo
import org.gallarel.android.sdk.api.session.room.timeline.TimelineEvent

/**
 * A message as sent by this session, under its "$local." id (also its transaction id).
 * [clearContent] is what the echo shows; an attachment's keeps the url of the picked file, while
 * [uploadedContent] is what is sent once the file is uploaded. [encryptedContent] is set once
 * encrypted for an encrypted room.
 */
internal class LocalEcho(
    val localId: String,
    val roomId: String,
    val seq: Long,
    val originServerTs: Long,
    val clearContent: Map<String, Any>,
    val attachment: ContentAttachmentData? = null
) {
    @Volatile var uploadedContent: Map<String, Any>? = if (attachment == null) clearContent else null
    @Volatile var encryptedContent: Map<String, Any>? = null
    @Volatile var sendState: SendState = SendState.UNSENT

    fun toTimelineEvent(sender: SenderInfo): TimelineEvent {
        val encrypted = encryptedContent
        val root = if (encrypted != null) {
            Event(
                type = EventType.ENCRYPTED,
                eventId = localId,
                content = encrypted,
                originServerTs = originServerTs,
                senderId = sender.userId,
                roomId = roomId,
                mxDecryptionResult = OlmDecryptionResult(
                    mapOf("type" to EventType.MESSAGE, "content" to clearContent, "room_id" to roomId)
                ),
                sendState = sendState
            )
        } else {
            Event(
                type = EventType.MESSAGE,
                eventId = localId,
                content = clearContent,
                originServerTs = originServerTs,
                senderId = sender.userId,
                roomId = roomId,
                sendState = sendState
            )
        }
        return TimelineEvent(root = root, localId = -seq, eventId = localId, displayIndex = -1, senderInfo = sender)
    }
}

internal class LocalEchoStore {
    /**
     * Echoes live only in memory here and are lost with the process, whereas the SDK keeps its
     * local echoes in its database.
     */
    private val echoes = LinkedHashMap<String, LocalEcho>()
    private val sequence = AtomicLong()

    fun nextSeq(): Long = sequence.incrementAndGet()

    @Synchronized
    fun add(echo: LocalEcho) {
        echoes[echo.localId] = echo
    }

    @Synchronized
    fun get(localId: String): LocalEcho? = echoes[localId]

    @Synchronized
    fun remove(localId: String): LocalEcho? = echoes.remove(localId)

    /** Not yet sent, in the order they were made. */
    @Synchronized
    fun pending(roomId: String): List<LocalEcho> =
        echoes.values.filter { it.roomId == roomId && it.sendState != SendState.SENT }

    @Synchronized
    fun failed(roomId: String): List<LocalEcho> =
        echoes.values.filter { it.roomId == roomId && it.sendState == SendState.UNDELIVERED }
}
