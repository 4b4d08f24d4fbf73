package com.telrero.dailyfixme.scenes.checklistsaddedit

import android.graphics.Bitmap
import android.net.Uri
import com.telrero.dailyfixme.models.Checklist
import com.telrero.dailyfixme.models.FileType
import com.telrero.dailyfixme.models.MediaAttachment
import com.telrero.dailyfixme.scenes.DfmView

/**
 * Callbacks the presenter uses to report results to the add/edit checklist screen. The single
 * image is tracked without a key, so its progress, success and failure calls carry no identifier.
 * Attachments can be handled one by one: progress and success are matched by key, a failed upload
 * by its presigned url, and a failed url generation by the MediaAttachment itself. Progress values
 * are percentages as Float. onChecklistUpdated may receive null, so implementations must handle a
 * missing checklist.
 */
interface ChecklistsAddEditView : DfmView
{
        /**
         * Allows the presenter to notify the view on a image (from gallery) attachment selected.
         * @param uri : [Uri], the image file selected uri.
         * @param bitmap : [Bitmap], the image file selected.
         */
        fun onImageSelected(uri: Uri, bitmap: Bitmap)

        /**
         * Allows the presenter to notify the view on a attachment selected.
         * @param uri : [Uri], the file selected uri.
         * @param attachment : [MediaAttachment], the attachment data class.
         */
        fun onAttachmentSelected(uri: Uri, attachment: MediaAttachment)

        /**
         * Allows the presenter to notify the view when the image is being uploaded to S3.
         * @param progress the upload progress in percentage.
         */
        fun onImageUploadProgress(progress: Float)

        /**
         * Allows the presenter to notify the view when the image failed to upload to S3.
         */
        fun onImageUploadFailed()

        /**
         * Allows the presenter to notify the view when a attachment is being uploaded to S3.
         * @param key the attachment key.
         * @param progress the upload progress in percentage.
         */
        fun onAttachmentUploadProgress(key: String, progress: Float)

        /**
         * Allows the presenter to notify the view when a attachment failed to upload to S3.
         * @param url the attachment presigned url.
         */
        fun onAttachmentUploadFailedForPresignedUrl(url: String)

        /**
         * Allows the presenter to notify the view on a successful image upload to S3.
         * @param url the uploaded image url.
         * @param width the image width.
         * @param height the image height.
         */
        fun onImageUploaded(url: String, width: Int, height: Int)

        /**
         * Allows the presenter to notify the view on a successful attachment upload to S3.
         * @param url the uploaded image url.
         * @param key the uploaded image key.
         */
        fun onAttachmentUploaded(url: String, key: String, fileType: FileType)

        /**
         * Allows the presenter to notify the view on a failure to generate an S3 URL for the
         * selected image.
         */
        fun onImageUrlGenerationFailed()

        /**
         * Allows the presenter to notify the view on a successful creation of a checklist task.
         */
        fun onChecklistCreated()

        /**
         * Allows the presenter to notify the view on a successful edition of a checklist task.
         * @param checklist the edited checklist task.
         */
        fun onChecklistUpdated(checklist: Checklist?)

        /**
         * Allows the presenter to notify the view on a error on the checklist creation.
         */
        fun onChecklistCreationFailed()

        /**
         * Allows the presenter to notify the view on a error on the checklist update.
         */
        fun onChecklistUpdateFailed()

        /**
         * Allows the presenter to notify the view on a failure to generate a presigned url for a
         * selected document.
         * @param attachment : [MediaAttachment], the attachment that failed
         */
        fun onAttachmentUrlGenerationFailed(attachment: MediaAttachment)

        /**
         * Allows the presenter to notify the view on the wait for server response state.
         */
        fun onLoadingState()
}
