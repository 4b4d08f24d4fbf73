// Stand-in for the chat SDK (Matrix Android SDK renamed org.gallarel): a picked file to send as an attachment.
package org.gallarel.android.sdk.api.session.content

import android.net.Uri

/**
 * [queryUri] is read through the content resolver when the attachment is sent. Zero width,
 * height or size are measured from the file.
 */
data class ContentAttachmentData(
    val size: Long = 0,
    val duration: Long? = 0,
    val height: Long? = 0,
    val width: Long? = 0,
    val name: String? = null,
    val queryUri: Uri,
    val mimeType: String?,
    val type: Type
) {
    enum class Type {
        FILE,
        IMAGE,
        VIDEO
    }
}
