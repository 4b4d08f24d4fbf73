// Stand-in for the chat SDK (Matrix Android SDK renamed org.gallarel): reads typed message contents out of event content maps.
package org.gallarel.android.sdk.standin

import org.gallarel.android.sdk.api.session.crypto.model.EncryptedFileInfo
import org.gallarel.android.sdk.api.session.crypto.model.EncryptedFileKey
import org.gallarel.android.sdk.api.session.events.model.Content
import org.gallarel.android.sdk.api.session.room.model.message.FileInfo
import org.gallarel.android.sdk.api.session.room.model.message.ImageInfo
import org.gallarel.android.sdk.api.session.room.model.message.MessageContent
import org.gallarel.android.sdk.api.session.room.model.message.MessageFileContent
import org.gallarel.android.sdk.api.session.room.model.message.MessageImageContent
import org.gallarel.android.sdk.api.session.room.model.message.MessageTextContent
import org.gallarel.android.sdk.api.session.room.model.message.MessageType
import org.gallarel.android.sdk.api.session.room.model.message.MessageVideoContent
import org.gallarel.android.sdk.api.session.room.model.message.ThumbnailInfo
import org.gallarel.android.sdk.api.session.room.model.message.VideoInfo
import org.gallarel.android.sdk.api.session.room.model.relation.RelationDefaultContent
import org.gallarel.android.sdk.api.session.room.model.relation.ReplyToContent

@PublishedApi
internal object ContentParser {

    fun <T> toModel(content: Content?, type: Class<T>): T? {
        if (content == null) return null
        // Only message contents, relations and encrypted file info are built here, and every other
        // requested type gives null; the SDK's own parsing instead builds any of its JSON model
        // classes from the content map.
        val parsed: Any? = when {
            MessageContent::class.java.isAssignableFrom(type) -> messageContent(content)
            type == RelationDefaultContent::class.java -> relation(content)
            type == EncryptedFileInfo::class.java -> encryptedFileInfo(content)
            else -> null
        }
        return if (type.isInstance(parsed)) type.cast(parsed) else null
    }

    /**
     * By msgtype: image, video and file messages get their attachment types, anything else with a
     * body is text. Null without msgtype or body.
     */
    @Suppress("UNCHECKED_CAST")
    fun messageContent(content: Map<String, Any?>): MessageContent? {
        val msgType = content["msgtype"] as? String ?: return null
        val body = content["body"] as? String ?: return null
        val relatesTo = relation(content["m.relates_to"] as? Map<String, Any?>)
        val newContent = content["m.new_content"] as? Content
        val info = content["info"] as? Map<String, Any?>
        val url = content["url"] as? String
        val file = encryptedFileInfo(content["file"] as? Map<String, Any?>)
        // Emote, notice, audio and location messages all become plain text content in this stub,
        // whereas the SDK gives each of these message types its own content class.
        return when (msgType) {
            MessageType.MSGTYPE_IMAGE -> MessageImageContent(
                msgType = msgType,
                body = body,
                info = info?.let {
                    ImageInfo(
                        mimeType = it["mimetype"] as? String,
                        width = int(it["w"]),
                        height = int(it["h"]),
                        size = long(it["size"])
                    )
                },
                url = url,
                encryptedFileInfo = file,
                relatesTo = relatesTo,
                newContent = newContent
            )
            MessageType.MSGTYPE_VIDEO -> MessageVideoContent(
                msgType = msgType,
                body = body,
                videoInfo = info?.let {
                    VideoInfo(
                        mimeType = it["mimetype"] as? String,
                        width = int(it["w"]),
                        height = int(it["h"]),
                        size = long(it["size"]),
                        duration = int(it["duration"]),
                        thumbnailInfo = (it["thumbnail_info"] as? Map<String, Any?>)?.let { thumb ->
                            ThumbnailInfo(int(thumb["w"]), int(thumb["h"]), long(thumb["size"]), thumb["mimetype"] as? String)
                        },
                        thumbnailUrl = it["thumbnail_url"] as? String,
                        thumbnailFile = encryptedFileInfo(it["thumbnail_file"] as? Map<String, Any?>)
                    )
                },
                url = url,
                encryptedFileInfo = file,
                relatesTo = relatesTo,
                newContent = newContent
            )
            MessageType.MSGTYPE_FILE -> MessageFileContent(
                msgType = msgType,
                body = body,
                info = info?.let { FileInfo(mimeType = it["mimetype"] as? String, size = long(it["size"])) },
                url = url,
                encryptedFileInfo = file,
                relatesTo = relatesTo,
                newContent = newContent
            )
            else -> MessageTextContent(
                msgType = msgType,
                body = body,
                format = content["format"] as? String,
                formattedBody = content["formatted_body"] as? String,
                relatesTo = relatesTo,
                newContent = newContent
            )
        }
    }

    fun relation(relatesTo: Map<String, Any?>?): RelationDefaultContent? {
        relatesTo ?: return null
        val inReplyTo = (relatesTo["m.in_reply_to"] as? Map<*, *>)?.let { ReplyToContent(it["event_id"] as? String) }
        return RelationDefaultContent(
            type = relatesTo["rel_type"] as? String,
            eventId = relatesTo["event_id"] as? String,
            inReplyTo = inReplyTo
        )
    }

    @Suppress("UNCHECKED_CAST")
    fun encryptedFileInfo(file: Map<String, Any?>?): EncryptedFileInfo? {
        file ?: return null
        val key = file["key"] as? Map<String, Any?>
        return EncryptedFileInfo(
            url = file["url"] as? String,
            mimetype = file["mimetype"] as? String,
            key = key?.let {
                EncryptedFileKey(
                    alg = it["alg"] as? String,
                    ext = it["ext"] as? Boolean,
                    keyOps = (it["key_ops"] as? List<*>)?.filterIsInstance<String>(),
                    kty = it["kty"] as? String,
                    k = it["k"] as? String
                )
            },
            iv = file["iv"] as? String,
            hashes = (file["hashes"] as? Map<String, Any?>)?.mapNotNull { (k, v) -> (v as? String)?.let { k to it } }?.toMap(),
            v = file["v"] as? String
        )
    }

    fun EncryptedFileInfo.toContent(): Map<String, Any?> = linkedMapOf(
        "url" to url,
        "mimetype" to mimetype,
        "key" to key?.let { mapOf("alg" to it.alg, "ext" to it.ext, "key_ops" to it.keyOps, "kty" to it.kty, "k" to it.k) },
        "iv" to iv,
        "hashes" to hashes,
        "v" to v
    )

    private fun int(value: Any?): Int = (value as? Number)?.toInt() ?: 0

    private fun long(value: Any?): Long? = (value as? Number)?.toLong()
}
