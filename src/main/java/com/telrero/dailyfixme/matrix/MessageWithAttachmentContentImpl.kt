/*
 * Implements the SDK's MessageWithAttachmentContent as an immutable data class, where each
 * constructor parameter supplies one overridden property, and adds a factory for a placeholder
 * that carries only a file name.
 */
package com.telrero.dailyfixme.matrix

import org.gallarel.android.sdk.api.session.crypto.model.EncryptedFileInfo
import org.gallarel.android.sdk.api.session.events.model.Content
import org.gallarel.android.sdk.api.session.room.model.message.MessageWithAttachmentContent
import org.gallarel.android.sdk.api.session.room.model.relation.RelationDefaultContent

data class MessageWithAttachmentContentImpl(
        override val url: String?,
        override val encryptedFileInfo: EncryptedFileInfo?,
        override val mimeType: String?,
        override val body: String,
        override val msgType: String,
        override val newContent:  Content?,
        override val relatesTo: RelationDefaultContent?
) : MessageWithAttachmentContent {
        companion object {
                fun createDummy(fileName: String): MessageWithAttachmentContentImpl {
                        // Only body holds data here, taken from the file name; url, encrypted file
                        // info, mime type, new content and relation are all null.
                        return MessageWithAttachmentContentImpl(url = null, encryptedFileInfo = null, mimeType = null, body = fileName, msgType = "", newContent = null, relatesTo = null)
                }
        }
}
