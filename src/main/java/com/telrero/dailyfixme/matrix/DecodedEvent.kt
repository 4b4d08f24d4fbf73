/*
 * Turns SDK timeline events into the sealed DecodedEvent items the app displays. tryFromEvent
 * switches on the event type. Encrypted events with a decryption payload go through
 * processDecryptedMessage, and those without one become a placeholder message. Redactions and
 * join/leave membership changes map to their own items, and every other type yields null.
 * tryFromLocalEchoEvent sends unsent plain messages down the same processDecryptedMessage path
 * with isLocalEcho set, which changes where reply text and attachment URLs are read from.
 * processDecryptedMessage collects reply and edit relations, then picks the media, file or text
 * item by msgtype.
 */
package com.telrero.dailyfixme.matrix

import org.gallarel.android.sdk.api.session.events.model.EventType
import org.gallarel.android.sdk.api.session.events.model.RelationType
import org.gallarel.android.sdk.api.session.events.model.toModel
import org.gallarel.android.sdk.api.session.room.model.ReadReceipt
import org.gallarel.android.sdk.api.session.room.model.message.MessageContent
import org.gallarel.android.sdk.api.session.room.model.message.MessageContentWithFormattedBody
import org.gallarel.android.sdk.api.session.room.model.message.MessageType
import org.gallarel.android.sdk.api.session.room.model.message.MessageWithAttachmentContent
import org.gallarel.android.sdk.api.session.room.timeline.TimelineEvent
import org.gallarel.android.sdk.api.session.room.timeline.getLastEditNewContent
import org.gallarel.android.sdk.api.session.room.timeline.getLatestEventId
import org.gallarel.android.sdk.api.session.room.timeline.isEdition
import org.gallarel.android.sdk.api.session.room.timeline.isReply
import org.gallarel.android.sdk.api.util.ContentUtils

/**
 * Base of every item this package builds from a timeline event. eventId may be null here, while
 * subclasses shown pass a non-null id; a missing server timestamp is stored as 0. senderId is null
 * for items without a sender (time headings, membership changes).
 */
sealed class DecodedEvent(
    val eventId: String?,
    val timestamp: Long,
    val readReceipts: List<ReadReceipt>?,
    open val senderId: String? = null
) {
    companion object {
        const val MX_KEY_RELATES_TO = "m.relates_to"
        const val MX_KEY_EVENT_ID = "event_id"
        const val MX_KEY_RELATION_REPLY = "m.in_reply_to"
        const val MX_KEY_RELATION_TYPE = "rel_type"
        const val MX_KEY_BODY = "body"
        /**
         * Body shown for encrypted events that have no decryption result yet.
         */
        const val ENCRYPTED_MESSAGE = "(Encrypted Message)"
        const val MX_KEY_MESSAGE_TYPE = "msgtype"
        private const val MX_ATTACHMENT_FILE_URL_KEY = "url"
        private const val MX_ATTACHMENT_FILE_KEY = "file"
        private const val MX_ATTACHMENT_MIMETYPE_KEY = "mimetype"
        private const val MX_ATTACHMENT_INFO_KEY = "info"
        private const val MX_ATTACHMENT_IMG_WIDTH_KEY = "w"
        private const val MX_ATTACHMENT_IMG_HEIGHT_KEY = "h"
        const val MX_KEY_NEW_CONTENT = "m.new_content"
        private const val MX_KEY_REDACTS = "redacts"

        /**
         * Only MESSAGE-type echoes are converted, read from the plain root content rather than a
         * decryption payload; any other type, or missing content, gives null.
         */
        fun tryFromLocalEchoEvent(localEcho: TimelineEvent): DecodedEvent? {
            //we only accept room messages to create local room mock
            return when (localEcho.root.type) {
                EventType.MESSAGE -> {
                    val mappedContent = localEcho.root.content ?: return null
                    processDecryptedMessage(localEcho, mappedContent, isLocalEcho = true)
                }
                else -> null
            }
        }

        /**
         * This will only return an event for messages, message status or state changes
         */
        fun tryFromEvent(event: TimelineEvent): DecodedEvent? {
            return when (event.root.type) {
                EventType.ENCRYPTED -> {
                    // A null payload means the event is not decrypted, so it falls through to the
                    // placeholder branch.
                    val encryptionPayload = event.root.mxDecryptionResult?.payload
                    val sendState = event.root.sendState
                    if (encryptionPayload != null) {
                        // The decrypted payload nests the real message under "content"; if that is
                        // not a map, the whole event is dropped.
                        val mappedContent =
                            encryptionPayload["content"] as? Map<String, Any?>
                                ?: return null
                        processDecryptedMessage(
                            event,
                            mappedContent,
                            isLocalEcho = event.eventId.startsWith("\$local.")
                        )
                    } else {
                        // Placeholder keeps the real sender, timestamp and sendState so an
                        // undecrypted message still shows its delivery status; relations and
                        // latest edit are null.
                        return DecryptedMessageEvent(
                            event.eventId,
                            event.root.originServerTs ?: 0,
                            event.senderInfo.userId,
                            ENCRYPTED_MESSAGE,
                            sendState,
                            null,
                            null,
                            event.readReceipts

                        )
                    }
                }
                EventType.REDACTION -> {
                    val mappedContent = event.root.content ?: return null
                    val originTs = event.root.originServerTs ?: 0
                    return RedactedMessageEvent(
                        event.eventId,
                        mappedContent[MX_KEY_REDACTS] as? String ?: "",
                        originTs,
                        event.readReceipts
                    )
                }
                EventType.STATE_ROOM_MEMBER -> {
                    val mappedContent = event.root.content ?: return null
                    val membership = mappedContent["membership"] as? String
                    // The return inside this when exits tryFromEvent itself, so any membership
                    // other than "join" or "leave" (invite, ban and so on) produces no item at
                    // all.
                    val membershipChange = when (membership) {
                        "join" -> MembershipChange.ADDED //invite?
                        "leave" -> MembershipChange.REMOVED
                        else -> return null
                    }
                    // For a join the affected user is the sender; for a leave it is the stateKey,
                    // which names the user who left even when someone else sent the event. A null
                    // id drops the event.
                    val membershipId = when (membershipChange) {
                        MembershipChange.ADDED -> event.root.senderId
                        MembershipChange.REMOVED -> event.root.stateKey
                    } ?: return null

                    val originTs = event.root.originServerTs ?: 0

                    MembershipChangeEvent(
                        event.eventId,
                        originTs,
                        membershipId,
                        membershipChange,
                        event.readReceipts
                    )
                }
                else -> {
                    null
                }
            }
        }

        private fun processDecryptedMessage(
            event: TimelineEvent,
            mappedContent: Map<String, Any?>,
            isLocalEcho: Boolean
        ): DecryptedMessageEvent? {
            //we use html formatted body, if present, to extract reply
            val decryptedMessage = mappedContent[MX_KEY_BODY] as? String ?: return null
            var messageBody = decryptedMessage
            val messageSentState = event.root.sendState
            val relations = mutableListOf<DecryptedMessageRelation>()
            val msgtype = mappedContent[MX_KEY_MESSAGE_TYPE] as? String ?: ""
            // Body of the newest replacement edit, if any; together with the latest event id it
            // becomes latestMessageStatus, which only the text branch below passes on.
            val replaceContent = event.getLastEditNewContent()
            val latestMessageContent = replaceContent?.get(MX_KEY_BODY) as? String
            val latestEditMessageEventID = event.getLatestEventId()
            val relationBlock = mappedContent[MX_KEY_RELATES_TO] as? Map<String, Any?>
            if (relationBlock != null) {
                val relatedToBlock =
                    relationBlock[MX_KEY_RELATION_REPLY] as? Map<String, Any?>
                // A reply needs both the SDK's isReply check and an m.in_reply_to map inside
                // m.relates_to.
                if (event.isReply() && relatedToBlock != null) {
                    //now exactly who is being replied to?
                    val bodyForReply = ContentUtils.extractUsefulTextFromHtmlReply(decryptedMessage)

                    // For a local echo the HTML formattedBody from the clear content is preferred
                    // for stripping the reply fallback; otherwise, and for remote events, the
                    // plain-text reply stripper is applied to bodyForReply.
                    messageBody = if (isLocalEcho) {
                        val formattedBody =
                            event.root.getClearContent().toModel<MessageContent>()?.let { mappedOriginalContent -> (mappedOriginalContent as? MessageContentWithFormattedBody)?.formattedBody }

                        formattedBody?.let { ContentUtils.extractUsefulTextFromHtmlReply(it) }
                            ?: ContentUtils.extractUsefulTextFromReply(bodyForReply)
                    } else {
                        ContentUtils.extractUsefulTextFromReply(bodyForReply)
                    }
                    // Parses the first quoted line of bodyForReply into the quoted text and the
                    // quoted sender id, stored on the reply relation.
                    val (repliedToText, repliedToSender) = extractRepliedToSenderInformation(bodyForReply)

                    // The reply relation is added only when the in-reply-to block carries a string
                    // event_id.
                    val originalEventId = relatedToBlock[MX_KEY_EVENT_ID] as? String
                    if (originalEventId != null) {
                        relations.add(
                            DecryptedMessageRelation(
                                originalEventId,
                                MX_KEY_RELATION_REPLY,
                                repliedToText,
                                repliedToSender
                            )
                        )
                    }
                }

                // An edit takes event_id directly from m.relates_to, not from the nested reply
                // block; one event can end up with both a reply and a REPLACE relation.
                if (event.isEdition() ) {
                    val originalEventId = relationBlock[MX_KEY_EVENT_ID] as? String
                    if ( originalEventId != null ) {
                        relations.add(
                            DecryptedMessageRelation(
                                originalEventId,
                                RelationType.REPLACE
                            )
                        )
                    }
                }
            }
            val latestMessageStatus: LatestMessageStatus? = latestMessageContent?.let {
                LatestMessageStatus(
                    it,
                    latestEditMessageEventID
                )
            }

            // A missing msgtype becomes "", which falls to the text branch.
            return when (msgtype) {
                MessageType.MSGTYPE_IMAGE, MessageType.MSGTYPE_VIDEO -> {
                    // Images and videos without an info map are dropped. Width and height fall
                    // back to 0.0 when absent or not parsed as Double.
                    val info = mappedContent[MX_ATTACHMENT_INFO_KEY] as? Map<String, Any?> ?: return null
                    val w = info[MX_ATTACHMENT_IMG_WIDTH_KEY] as? Double ?: 0.0
                    val h = info[MX_ATTACHMENT_IMG_HEIGHT_KEY] as? Double ?: 0.0
                    // An unencrypted local echo keeps its media URL at top-level "url" and has no
                    // parsed attachment model, so a dummy content is built from the body; a
                    // missing URL drops it.
                    if (isLocalEcho) {
                        val fileUrl = mappedContent[MX_ATTACHMENT_FILE_URL_KEY] as? String ?: return null
                        val mediaAttach = MediaAttachment(
                            info[MX_ATTACHMENT_MIMETYPE_KEY] as? String ?: "",
                            w.toFloat(),
                            h.toFloat(),
                            fileUrl,
                            MessageWithAttachmentContentImpl.createDummy(messageBody)
                        )
                        MediaMessageEvent(
                            event.eventId,
                            event.root.originServerTs ?: 0,
                            event.senderInfo.userId,
                            messageBody,
                            messageSentState,
                            relations,
                            event.readReceipts,
                            mediaAttach
                        )
                    } else {
                        // Remote media keeps its URL inside the "file" map. The map and a parsed
                        // MessageWithAttachmentContent are both required, but a missing URL inside
                        // the map becomes "".
                        val file = mappedContent[MX_ATTACHMENT_FILE_KEY] as? Map<String, Any?> ?: return null

                        val attachmentContent =
                            event.root.getClearContent().toModel<MessageWithAttachmentContent>() ?: return null
                        val mediaAttach = MediaAttachment(
                            info[MX_ATTACHMENT_MIMETYPE_KEY] as? String ?: "",
                            w.toFloat(),
                            h.toFloat(),
                            file[MX_ATTACHMENT_FILE_URL_KEY] as? String ?: "",
                            attachmentContent
                        )
                        MediaMessageEvent(
                            event.eventId,
                            event.root.originServerTs ?: 0,
                            event.senderInfo.userId,
                            messageBody,
                            messageSentState,
                            relations,
                            event.readReceipts,
                            mediaAttach
                        )
                    }
                }
                // Same local/remote split as media, without info or dimensions; the remote path
                // parses the attachment content before checking for the "file" map.
                MessageType.MSGTYPE_FILE -> {
                    if (isLocalEcho) {
                        val fileUrl = mappedContent[MX_ATTACHMENT_FILE_URL_KEY] as? String ?: return null
                        val fileAttach = FileAttachment(
                            fileUrl,
                            MessageWithAttachmentContentImpl.createDummy(messageBody)
                        )

                        FileMessageEvent(
                            event.eventId,
                            event.root.originServerTs ?: 0,
                            event.senderInfo.userId,
                            messageBody,
                            messageSentState,
                            relations,
                            event.readReceipts,
                            fileAttach
                        )
                    } else {
                        val attachmentContent =
                            event.root.getClearContent().toModel<MessageWithAttachmentContent>() ?: return null
                        val file = mappedContent[MX_ATTACHMENT_FILE_KEY] as? Map<String, Any?> ?: return null
                        val fileAttachment = FileAttachment(
                            file[MX_ATTACHMENT_FILE_URL_KEY] as? String ?: "",
                            attachmentContent
                        )
                        FileMessageEvent(
                            event.eventId,
                            event.root.originServerTs ?: 0,
                            event.senderInfo.userId,
                            messageBody,
                            messageSentState,
                            relations,
                            event.readReceipts,
                            fileAttachment
                        )
                    }
                }
                else -> {
                    //hopefully only text and notices?
                    DecryptedMessageEvent(
                        event.eventId,
                        event.root.originServerTs ?: 0,
                        event.senderInfo.userId,
                        messageBody,
                        messageSentState,
                        relations,
                        latestMessageStatus,
                        event.readReceipts
                    )
                }
            }
        }

        /**
         * Creates a new time heading marker for the given timestamp.
         */
        fun newTimeHeadingMarker(timestamp: Long) = TimeHeadingMarker(timestamp)

        fun newChatHeadingMarker(sender: String) = ChatHeadingMarker(sender)

        private fun extractRepliedToSenderInformation(bodyForReply: String): Pair<String, String> {
            val lines = bodyForReply.split("\n", limit = 2)
            val replyToQuotedSender = lines[0].replace(Regex("> <@.*?>"), "").trim().toString()
            val replyToSenderHeader = lines[0].substringBefore(replyToQuotedSender).trim().toString()
            val replyToSender = replyToSenderHeader.removePrefix("> <").removeSuffix(">")
            return Pair(replyToQuotedSender, replyToSender)
        }
    }
}
