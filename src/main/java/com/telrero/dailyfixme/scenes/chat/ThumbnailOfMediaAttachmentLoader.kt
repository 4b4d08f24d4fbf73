/*
 * Downloads an image for a message attachment and shows it in an ImageView with Glide. Most
 * attachments are downloaded whole, but for a video whose content carries video info only the
 * thumbnail is fetched, and nothing at all if it has no thumbnail URL. The download runs in the
 * caller's coroutine, and Glide is then started on the main thread.
 */
package com.telrero.dailyfixme.scenes.chat

import android.widget.ImageView

import com.bumptech.glide.Glide

import java.io.File

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.gallarel.android.sdk.api.session.Session
import org.gallarel.android.sdk.api.session.crypto.attachments.toElementToDecrypt
import org.gallarel.android.sdk.api.session.room.model.message.MessageVideoContent
import org.gallarel.android.sdk.api.session.room.model.message.MessageWithAttachmentContent
import org.gallarel.android.sdk.api.session.room.model.message.fileName
import org.gallarel.android.sdk.api.session.room.model.message.thumbnailUrl
import org.gallarel.android.sdk.api.util.MimeTypes

class ThumbnailOfMediaAttachmentLoader(private val attachmentContent: MessageWithAttachmentContent, private val session: Session, private val imageView: ImageView) {
    suspend operator fun invoke(scope: CoroutineScope) {
        var file: File? = null
        // A missing MIME type counts as non-video, so the whole attachment is downloaded.
        if (attachmentContent.mimeType == null || !MimeTypes.isMimeTypeVideo(attachmentContent.mimeType!!)) {
            file = session.fileService().downloadFile(attachmentContent)
        } else {
            // For videos only the thumbnail is downloaded, if one is available
            val videoInfo = (attachmentContent as? MessageVideoContent)?.videoInfo
            if (videoInfo != null) {
                videoInfo.thumbnailUrl?.let { thumbnailUrl ->
                    file = session.fileService().downloadFile(
                        "thumbnail_${attachmentContent.fileName}",
                        videoInfo.thumbnailInfo?.mimeType,
                        thumbnailUrl,
                        videoInfo.thumbnailFile?.toElementToDecrypt())
                }
            } else {
                // A video without video info falls back to downloading the full attachment.
                file = session.fileService().downloadFile(attachmentContent)
            }
        }

        scope.launch(Dispatchers.Main) {
            // If no file was fetched, the ImageView is left unchanged.
            file?.let { imageFile ->
                Glide.with(imageView.context).load(imageFile).into(
                    imageView)
            }
        }
    }
}
