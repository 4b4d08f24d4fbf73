// Stand-in for the chat SDK (Matrix Android SDK renamed org.gallarel): downloads attachments to local files.
package org.gallarel.android.sdk.api.session.file

import java.io.File
import org.gallarel.android.sdk.api.session.crypto.attachments.ElementToDecrypt
import org.gallarel.android.sdk.api.session.crypto.attachments.toElementToDecrypt
import org.gallarel.android.sdk.api.session.room.model.message.MessageWithAttachmentContent
import org.gallarel.android.sdk.api.session.room.model.message.getFileName

interface FileService {
    /**
     * Fetches [url] (an mxc:// url of the homeserver, or a local uri of a message still being sent),
     * decrypts it with [elementToDecrypt] when given, and writes it to a file named [fileName] in
     * the cache directory.
     */
    suspend fun downloadFile(
        fileName: String,
        mimeType: String?,
        url: String?,
        elementToDecrypt: ElementToDecrypt?
    ): File

    suspend fun downloadFile(messageContent: MessageWithAttachmentContent): File =
        downloadFile(
            fileName = messageContent.getFileName(),
            mimeType = messageContent.mimeType,
            url = messageContent.encryptedFileInfo?.url ?: messageContent.url,
            elementToDecrypt = messageContent.encryptedFileInfo?.toElementToDecrypt()
        )
}
