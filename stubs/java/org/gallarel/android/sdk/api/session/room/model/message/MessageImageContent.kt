// Stand-in for the chat SDK (Matrix Android SDK renamed org.gallarel): an image message.
package org.gallarel.android.sdk.api.session.room.model.message

import org.gallarel.android.sdk.api.session.crypto.model.EncryptedFileInfo
import org.gallarel.android.sdk.api.session.events.model.Content
import org.gallarel.android.sdk.api.session.room.model.relation.RelationDefaultContent

data class MessageImageContent(
    override val msgType: String = MessageType.MSGTYPE_IMAGE,
    override val body: String,
    val info: ImageInfo? = null,
    override val url: String? = null,
    override val encryptedFileInfo: EncryptedFileInfo? = null,
    override val relatesTo: RelationDefaultContent? = null,
    override val newContent: Content? = null
) : MessageWithAttachmentContent {
    override val mimeType: String?
        get() = info?.mimeType ?: encryptedFileInfo?.mimetype
}

data class ImageInfo(
    val mimeType: String? = null,
    val width: Int = 0,
    val height: Int = 0,
    val size: Long? = null
)
