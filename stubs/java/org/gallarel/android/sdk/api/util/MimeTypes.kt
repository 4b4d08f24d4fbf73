// Stand-in for the chat SDK (Matrix Android SDK renamed org.gallarel): MIME type helpers.
package org.gallarel.android.sdk.api.util

object MimeTypes {
    const val OctetStream = "application/octet-stream"

    @JvmName("isImageMimeType")
    fun String?.isMimeTypeImage() = this?.startsWith("image/") == true

    @JvmName("isVideoMimeType")
    fun String?.isMimeTypeVideo() = this?.startsWith("video/") == true

    fun isMimeTypeImage(mimeType: String?) = mimeType.isMimeTypeImage()

    fun isMimeTypeVideo(mimeType: String?) = mimeType.isMimeTypeVideo()
}
