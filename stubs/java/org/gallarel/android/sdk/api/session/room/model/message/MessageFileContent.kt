// Stand-in for the chat SDK (Matrix Android SDK renamed org.gallarel): a file message.
package org.gallarel.android.sdk.api.session.room.model.message

import org.gallarel.android.sdk.api.session.crypto.model.EncryptedFileInfo
import org.gallarel.android.sdk.api.session.events.model.Content
import org.gallarel.android.sdk.api.session.room.model.relation.RelationDefaultContent

data class MessageFileContent(
    override val msgType: String = MessageType.MSGTYPE_FILE,
    override val body: String,
    val info: FileInfo? = null,
    override val url: String? = null,
    override val encryptedFileInfo: EncryptedFileInfo? = null,
    override val relatesTo: RelationDefaultContent? = null,
    override val newContent: Content? = null
) : MessageWithAttachmentContent {
    override val mimeType: String?
        get() = info?.mimeType ?: encryptedFileInfo?.mimetype
}

data class FileInfo(
    val mimeType: String? = null,
    val size: Long? = null
)
