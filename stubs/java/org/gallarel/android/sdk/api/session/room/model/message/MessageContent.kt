// Stand-in for the chat SDK (Matrix Android SDK renamed org.gallarel): content of an m.room.message event.
package org.gallarel.android.sdk.api.session.room.model.message

import org.gallarel.android.sdk.api.session.crypto.model.EncryptedFileInfo
import org.gallarel.android.sdk.api.session.events.model.Content
import org.gallarel.android.sdk.api.session.room.model.relation.RelationDefaultContent

interface MessageContent {
    val msgType: String
    val body: String
    val relatesTo: RelationDefaultContent?
    val newContent: Content?
}

interface MessageContentWithFormattedBody : MessageContent {
    val formattedBody: String?
}

/**
 * An attachment: [url] for a plain upload, [encryptedFileInfo] (with its own url) for an upload
 * in an encrypted room.
 */
interface MessageWithAttachmentContent : MessageContent {
    val url: String?
    val encryptedFileInfo: EncryptedFileInfo?
    val mimeType: String?
}

/**
 * The body of an attachment message is its file name.
 */
fun MessageWithAttachmentContent.getFileName(): String = body

@get:JvmName("fileNameOf")
val MessageWithAttachmentContent.fileName: String
    get() = getFileName()

/**
 * The url of the video's thumbnail, when it has one.
 */
val MessageVideoContent.thumbnailUrl: String?
    get() = videoInfo?.thumbnailFile?.url ?: videoInfo?.thumbnailUrl
