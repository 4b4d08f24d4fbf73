// Stand-in for the chat SDK (Matrix Android SDK renamed org.gallarel): one room of a session: sending, reading, replying, timelines, typing.
package org.gallarel.android.sdk.standin

import android.graphics.BitmapFactory
import android.util.Log
import androidx.lifecycle.LiveData
import java.io.IOException
import java.util.UUID
import org.gallarel.android.sdk.api.failure.Failure
import org.gallarel.android.sdk.api.failure.MatrixError
import org.gallarel.android.sdk.api.session.content.ContentAttachmentData
import org.gallarel.android.sdk.api.session.events.model.Content
import org.gallarel.android.sdk.api.session.events.model.Event
import org.gallarel.android.sdk.api.session.events.model.EventType
import org.gallarel.android.sdk.api.session.room.Room
import org.gallarel.android.sdk.api.session.room.model.RoomSummary
import org.gallarel.android.sdk.api.session.room.model.message.MessageType
import org.gallarel.android.sdk.api.session.room.read.ReadService
import org.gallarel.android.sdk.api.session.room.relation.RelationService
import org.gallarel.android.sdk.api.session.room.send.SendService
import org.gallarel.android.sdk.api.session.room.send.SendState
import org.gallarel.android.sdk.api.session.room.timeline.Timeline
import org.gallarel.android.sdk.api.session.room.timeline.TimelineEvent
import org.gallarel.android.sdk.api.session.room.timeline.TimelineService
import org.gallarel.android.sdk.api.session.room.timeline.TimelineSettings
import org.gallarel.android.sdk.api.session.room.timeline.getLastEditNewContent
import org.gallarel.android.sdk.api.session.room.typing.TypingService
import org.gallarel.android.sdk.api.util.Cancelable
import org.gallarel.android.sdk.api.util.ContentUtils
import org.gallarel.android.sdk.api.util.MimeTypes
import org.gallarel.android.sdk.api.util.Optional
import org.gallarel.android.sdk.homeserver.Json
import org.gallarel.android.sdk.homeserver.MegolmStandIn
import org.gallarel.android.sdk.homeserver.RoomRecord
import org.gallarel.android.sdk.homeserver.StandInHomeserver
import org.gallarel.android.sdk.standin.ContentParser.toContent

/**
 * Sends run on the caller's thread: the local echo shows first (UNSENT), then the message is
 * uploaded / encrypted / sent, and the echo ends SENT (replaced by the homeserver's event) or
 * UNDELIVERED.
 */
internal class DefaultRoom(
    private val session: DefaultSession,
    override val roomId: String
) : Room, SendService, ReadService, RelationService, TimelineService, TypingService {

    private object Sent : Cancelable

    override fun roomSummary(): RoomSummary? = StandInHomeserver.read { record()?.let { session.mapper.roomSummary(it) } }

    override fun getRoomSummaryLive(): LiveData<Optional<RoomSummary>> =
        SessionLiveData(session) { Optional.from(roomSummary()) }

    override fun sendService(): SendService = this
    override fun readService(): ReadService = this
    override fun relationService(): RelationService = this
    override fun timelineService(): TimelineService = this
    override fun typingService(): TypingService = this

    /** Call inside [StandInHomeserver.read]. */
    internal fun record(): RoomRecord? = StandInHomeserver.roomRecord(roomId)

    // region SendService

    override fun sendTextMessage(text: CharSequence, msgType: String, autoMarkdown: Boolean, extraContent: Content?): Cancelable {
        val content = linkedMapOf<String, Any?>("msgtype" to msgType, "body" to text.toString())
        extraContent?.let { content.putAll(it) }
        return send(newEcho(content))
    }

    override fun sendMedia(
        attachment: ContentAttachmentData,
        compressBeforeSending: Boolean,
        roomIds: Set<String>,
        additionalContent: Content?
    ): Cancelable {
        (linkedSetOf(roomId) + roomIds).forEach { targetId ->
            val target = if (targetId == roomId) this else session.roomService().getRoom(targetId) as? DefaultRoom
            target?.sendAttachment(attachment, additionalContent)
        }
        return Sent
    }

    private fun sendAttachment(attachment: ContentAttachmentData, additionalContent: Content?) {
        val info = linkedMapOf<String, Any?>(
            "mimetype" to attachment.mimeType,
            "size" to attachment.size,
            "w" to (attachment.width ?: 0L),
            "h" to (attachment.height ?: 0L)
        )
        val content = linkedMapOf<String, Any?>(
            "msgtype" to msgTypeOf(attachment),
            "body" to nameOf(attachment),
            "url" to attachment.queryUri.toString(),
            "info" to info
        )
        additionalContent?.let { content.putAll(it) }
        send(newEcho(content, attachment))
    }

    override fun redactEvent(event: Event, reason: String?, withRelTypes: List<String>?, additionalContent: Content?): Cancelable {
        val eventId = event.eventId ?: return Sent
        if (eventId.startsWith(LOCAL_PREFIX)) {
            // A message not sent yet is just dropped.
            if (session.echoes.get(eventId)?.sendState?.let { it != SendState.SENT } == true) {
                session.echoes.remove(eventId)
                session.refreshWatchers()
            }
            return Sent
        }
        try {
            StandInHomeserver.clientRedact(session.accessToken, roomId, eventId, reason, withRelTypes)
        } catch (failure: Failure) {
            Log.w(TAG, "Redaction of $eventId failed", failure)
        }
        return Sent
    }

    override fun resendAllFailedMessages() {
        // Intermediate states are not shown, so a resend that fails again changes nothing.
        session.echoes.failed(roomId).forEach { send(it, announce = false) }
    }

    private fun newEcho(content: Map<String, Any?>, attachment: ContentAttachmentData? = null): LocalEcho {
        val echo = LocalEcho(
            localId = LOCAL_PREFIX + UUID.randomUUID(),
            roomId = roomId,
            seq = session.echoes.nextSeq(),
            originServerTs = System.currentTimeMillis(),
            clearContent = Json.normalize(content),
            attachment = attachment
        )
        session.echoes.add(echo)
        return echo
    }

    private fun send(echo: LocalEcho, announce: Boolean = true): Cancelable {
        if (announce) session.refreshWatchers()
        try {
            val clearContent = echo.uploadedContent ?: upload(echo)
            val (encrypted, megolmSessionId) = StandInHomeserver.read {
                val record = record() ?: throw Failure.ServerError(MatrixError(MatrixError.M_NOT_FOUND, "Unknown room $roomId"), 404)
                (record.encryptionAlgorithm != null) to record.megolmSessionId
            }
            val type: String
            val content: Map<String, Any>
            if (encrypted) {
                echo.sendState = SendState.ENCRYPTING
                content = MegolmStandIn.encrypt(roomId, megolmSessionId, session.deviceId, EventType.MESSAGE, clearContent)
                echo.encryptedContent = content
                type = EventType.ENCRYPTED
            } else {
                content = clearContent
                type = EventType.MESSAGE
            }
            echo.sendState = SendState.SENDING
            StandInHomeserver.clientSendEvent(session.accessToken, roomId, type, content, echo.localId)
            echo.sendState = SendState.SENT
        } catch (failure: Failure) {
            echo.sendState = SendState.UNDELIVERED
        } catch (e: IOException) {
            Log.w(TAG, "Can't read the attachment of ${echo.localId}", e)
            echo.sendState = SendState.UNDELIVERED
        }
        session.refreshWatchers()
        return Sent
    }

    /**
     * Reads the picked file and uploads it, encrypted (AES-CTR, "file" block) in an encrypted room,
     * else plain ("url"); returns the content to send.
     */
    private fun upload(echo: LocalEcho): Map<String, Any> {
        val attachment = echo.attachment ?: return echo.clearContent
        val bytes = session.context.contentResolver.openInputStream(attachment.queryUri)?.use { it.readBytes() }
            ?: throw IOException("Can't open ${attachment.queryUri}")
        val mimeType = attachment.mimeType ?: MimeTypes.OctetStream
        var width = attachment.width ?: 0L
        var height = attachment.height ?: 0L
        if ((width <= 0 || height <= 0) && attachment.type == ContentAttachmentData.Type.IMAGE) {
            val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            BitmapFactory.decodeByteArray(bytes, 0, bytes.size, options)
            width = options.outWidth.toLong().coerceAtLeast(0)
            height = options.outHeight.toLong().coerceAtLeast(0)
        }
        val info = linkedMapOf<String, Any?>("mimetype" to mimeType, "size" to bytes.size.toLong())
        if (attachment.type != ContentAttachmentData.Type.FILE) {
            info["w"] = width
            info["h"] = height
        }
        if (attachment.type == ContentAttachmentData.Type.VIDEO) info["duration"] = attachment.duration ?: 0L
        val content = LinkedHashMap<String, Any?>(echo.clearContent)
        content.remove("url")
        content["info"] = info
        val encrypted = StandInHomeserver.read { record()?.encryptionAlgorithm != null }
        if (encrypted) {
            val (ciphertext, fileInfo) = AttachmentCrypto.encrypt(bytes)
            val url = StandInHomeserver.clientUpload(session.accessToken, ciphertext, MimeTypes.OctetStream, nameOf(attachment))
            content["file"] = fileInfo.copy(url = url, mimetype = mimeType).toContent()
        } else {
            content["url"] = StandInHomeserver.clientUpload(session.accessToken, bytes, mimeType, nameOf(attachment))
        }
        return Json.normalize(content).also { echo.uploadedContent = it }
    }

    private fun msgTypeOf(attachment: ContentAttachmentData) = when (attachment.type) {
        ContentAttachmentData.Type.IMAGE -> MessageType.MSGTYPE_IMAGE
        ContentAttachmentData.Type.VIDEO -> MessageType.MSGTYPE_VIDEO
        ContentAttachmentData.Type.FILE -> MessageType.MSGTYPE_FILE
    }

    private fun nameOf(attachment: ContentAttachmentData) =
        attachment.name ?: attachment.queryUri.lastPathSegment ?: "file"

    // endregion

    // region ReadService

    override suspend fun markAsRead(params: ReadService.MarkAsReadParams, mainTimeLineOnly: Boolean) {
        val latest = StandInHomeserver.read { record()?.events?.lastOrNull()?.eventId } ?: return
        StandInHomeserver.clientReceipt(
            session.accessToken,
            roomId,
            latest,
            receipt = params != ReadService.MarkAsReadParams.READ_MARKER,
            marker = params != ReadService.MarkAsReadParams.READ_RECEIPT
        )
    }

    override fun getUserReadReceipt(userId: String): String? = StandInHomeserver.read { record()?.receipts?.get(userId)?.eventId }

    // endregion

    // region RelationService

    override fun replyToMessage(
        eventReplied: TimelineEvent,
        replyText: CharSequence,
        replyFormattedText: CharSequence?,
        autoMarkdown: Boolean,
        showInThread: Boolean,
        rootThreadEventId: String?
    ): Cancelable? {
        val repliedId = eventReplied.eventId.takeUnless { it.startsWith(LOCAL_PREFIX) } ?: return null
        val senderId = eventReplied.root.senderId ?: return null
        val repliedBody = eventReplied.getLastEditNewContent()?.get("body") as? String
            ?: eventReplied.root.getClearContent()?.get("body") as? String
            ?: ""
        val quoted = ContentUtils.extractUsefulTextFromReply(repliedBody)
        val quoteLines = quoted.lines()
        val fallback = (listOf("> <$senderId> ${quoteLines.first()}") + quoteLines.drop(1).map { "> $it" })
            .joinToString("\n")
        val formattedQuote = "<mx-reply><blockquote>" +
            "<a href=\"https://matrix.to/#/$roomId/$repliedId\">In reply to</a> " +
            "<a href=\"https://matrix.to/#/$senderId\">$senderId</a><br>" +
            escapeHtml(quoted).replace("\n", "<br>") +
            "</blockquote></mx-reply>"
        val content = linkedMapOf<String, Any?>(
            "msgtype" to MessageType.MSGTYPE_TEXT,
            "body" to "$fallback\n\n$replyText",
            "format" to "org.matrix.custom.html",
            "formatted_body" to formattedQuote + (replyFormattedText ?: replyText),
            "m.relates_to" to mapOf("m.in_reply_to" to mapOf("event_id" to repliedId))
        )
        return send(newEcho(content))
    }

    private fun escapeHtml(text: String) =
        text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")

    // endregion

    // region TimelineService

    override fun createTimeline(eventId: String?, settings: TimelineSettings): Timeline =
        DefaultTimeline(session, this, eventId, settings)

    override fun getTimelineEvent(eventId: String): TimelineEvent? {
        if (eventId.startsWith(LOCAL_PREFIX)) {
            val echo = session.echoes.get(eventId) ?: return null
            return StandInHomeserver.read { echo.toTimelineEvent(session.mapper.senderInfo(session.myUserId)) }
        }
        return StandInHomeserver.read {
            val record = record() ?: return@read null
            val event = record.eventsById[eventId] ?: return@read null
            session.mapper.timelineEvent(record, event, record.events.indexOf(event))
        }
    }

    override fun getTimelineEventLive(eventId: String): LiveData<Optional<TimelineEvent>> =
        SessionLiveData(session) { Optional.from(getTimelineEvent(eventId)) }

    /**
     * This session's messages not yet on the homeserver (those it has under their transaction id
     * are done), as timeline events. Call inside [StandInHomeserver.read].
     */
    internal fun pendingEchoes(record: RoomRecord): List<TimelineEvent> {
        val sentTxnIds = record.events.filter { it.senderId == session.myUserId }.mapNotNull { it.txnId }.toSet()
        val sender = session.mapper.senderInfo(session.myUserId)
        return session.echoes.pending(roomId).filter { it.localId !in sentTxnIds }.map { it.toTimelineEvent(sender) }
    }

    // endregion

    // region TypingService

    override fun userIsTyping() = setTyping(true)

    override fun userStopsTyping() = setTyping(false)

    private fun setTyping(typing: Boolean) {
        try {
            StandInHomeserver.clientTyping(session.accessToken, roomId, typing)
        } catch (failure: Failure) {
            Log.w(TAG, "Typing notice failed", failure)
        }
    }

    // endregion

    companion object {
        const val LOCAL_PREFIX = "\$local."
        private const val TAG = "StandInRoom"
    }
}
