package com.telrero.dailyfixme.scenes.noticecompose

import com.telrero.dailyfixme.models.MediaAttachment
import com.telrero.dailyfixme.models.Notice
import com.telrero.dailyfixme.scenes.DfmView

/**
 * View callbacks for sending or editing a notice.
 */
interface NoticeComposeView : DfmView {

    /**
     * A notice shell was created on the server.
     *
     * @param notice   The newly created notice object.
     * @param uploadUrl The presigned URL the header media is uploaded to.
     */
    fun onNoticeShellCreated(notice : Notice, uploadUrl : String)

    /**
     * Upload progress update.
     *
     * @param progress  The current upload progress.
     */
    fun onMediaUploadProgressUpdate(progress : Float)

    /**
     * Called when a media upload begins.
     */
    fun onMediaUploadStarted()

    /**
     * The media upload finished; [url] is the uploaded media URL.
     */
    fun onMediaUploadCompleted(url : String)

    /**
     * The media upload failed; [errorMessage] carries the reason.
     */
    fun onMediaUploadFailed(errorMessage : String)

    /**
     * The notice was posted; [notice] is the server's notice object.
     */
    fun onNoticePosted(notice : Notice, imageUrls : List<String>)

    /**
     * Shows that the notice is being posted.
     */
    fun showPostingIndicator()

    /**
     * Posting the notice failed.
     */
    fun onNoticePostError(errorMessage : String?)

    /**
     * A caller may pass an empty list, so an implementation has to handle zero attachments.
     */
    fun renderAttachments(it : List<MediaAttachment>)
}
