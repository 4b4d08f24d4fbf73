// Stand-in for the chat SDK (Matrix Android SDK renamed org.gallarel): a video message.
package org.gallarel.android.sdk.api.session.room.model.message

import org.gallarel.android.sdk.api.session.crypto.model.EncryptedFileInfo
import org.gallarel.android.sdk.api.session.events.model.Content
import org.gallarel.android.sdk.api.session.room.model.relation.RelationDefaultContent

data class MessageVideoContent(
    override val msgType: String = MessageType.MSGTYPE_VIDEO,
    override val body: String,
    val videoInfo: VideoInfo? = null,
    override val url: String? = null,
    override val encryptedFileInfo: EncryptedFileInfo? = null,
    override val relatesTo: RelationDefaultContent? = null,
    override val newContent: Content? = null
) : MessageWithAttachmentContent {
    override val mimeType: String?
        get() = videoInfo?.mimeType ?: encryptedFileInfo?.mimetype
}

/**
 * [thumbnailUrl] for a plain thumbnail upload, [thumbnailFile] for an encrypted one.
 */
data class VideoInfo(
    val mimeType: String? = null,
    val width: Int = 0,
    val height: Int = 0,
    val size: Long? = null,
    val duration: Int = 0,
    val thumbnailInfo: ThumbnailInfo? = null,
    val thumbnailUrl: String? = null,
    val thumbnailFile: EncryptedFileInfo? = null
)

data class ThumbnailInfo(
    val width: Int = 0,
    val height: Int = 0,
    val size: Long? = null,
    val mimeType: String? = null
)
