// Stand-in for the chat SDK (Matrix Android SDK renamed org.gallarel): sending events to a room.
package org.gallarel.android.sdk.api.session.room.send

import org.gallarel.android.sdk.api.session.content.ContentAttachmentData
import org.gallarel.android.sdk.api.session.events.model.Content
import org.gallarel.android.sdk.api.session.events.model.Event
import org.gallarel.android.sdk.api.session.room.model.message.MessageType
import org.gallarel.android.sdk.api.util.Cancelable

/**
 * Every send first adds a local echo ("$local." id) to the room's timelines, then sends it; a
 * failed send leaves the echo UNDELIVERED for [resendAllFailedMessages].
 */
interface SendService {
    /**
     * [extraContent] is merged into the message content (e.g. m.new_content and m.relates_to for
     * an edit).
     */
    fun sendTextMessage(
        text: CharSequence,
        msgType: String = MessageType.MSGTYPE_TEXT,
        autoMarkdown: Boolean = false,
        extraContent: Content? = null
    ): Cancelable

    /**
     * Uploads the attachment (encrypted in an encrypted room) and sends it as an image, video or
     * file message to this room and to each room of [roomIds].
     */
    fun sendMedia(
        attachment: ContentAttachmentData,
        compressBeforeSending: Boolean,
        roomIds: Set<String>,
        additionalContent: Content? = null
    ): Cancelable

    /**
     * Redacts [event] (only its eventId is used) and, for each rel_type of [withRelTypes], the
     * events that relate to it that way.
     */
    fun redactEvent(
        event: Event,
        reason: String?,
        withRelTypes: List<String>? = null,
        additionalContent: Content? = null
    ): Cancelable

    fun resendAllFailedMessages()
}
