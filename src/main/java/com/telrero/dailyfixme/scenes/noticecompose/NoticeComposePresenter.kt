/*
 * Runs the notice compose screen. It checks the form, creates or updates a notice for employees or
 * clients through NoticeAndPostRoutes, and then picks one of three paths from the response and
 * inputs. For a media post with a header uri, the server returns a shell notice and a presigned
 * URL, the view uploads the file through uploadMediaFile, and it then calls finalisePost.
 * Otherwise any file attachments are uploaded to S3 at the same time and registered with the
 * notice in a single call before the view is told the notice is posted. isLoading blocks re-entry
 * and is cleared in onNoticeShellCreated, onNoticeFinalised, onNoticePostError and onUploadFailed.
 */
package com.telrero.dailyfixme.scenes.noticecompose

import android.net.Uri

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.api.S3Uploader
import com.telrero.dailyfixme.api.errors.DfmApiError
import com.telrero.dailyfixme.api.interfaces.DfmApiResponse
import com.telrero.dailyfixme.api.responses.NoticePostResponse
import com.telrero.dailyfixme.api.routes.NoticeAndPostRoutes
import com.telrero.dailyfixme.enums.NoticeReaderType
import com.telrero.dailyfixme.models.Attachment
import com.telrero.dailyfixme.models.GenerateS3AttachmentUrlResponse
import com.telrero.dailyfixme.models.MediaAttachment
import com.telrero.dailyfixme.scenes.PresenterAbstract
import com.telrero.dailyfixme.scenes.container.LoggedInContainerActivity
import com.telrero.dailyfixme.traits.AttachmentPicker
import com.telrero.dailyfixme.traits.AttachmentType
import com.telrero.dailyfixme.traits.ChecklistTaskTraits
import com.telrero.dailyfixme.traits.MediaResultCallback
import com.telrero.dailyfixme.utils.ApplicationUtil
import com.telrero.dailyfixme.utils.LayoutUtil
import com.telrero.dailyfixme.utils.ProfileUtil

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * Each method that needs the nullable activity returns early without doing anything when it is
 * null. Network calls run in the view's lifecycleScope.
 */
class NoticeComposePresenter(
    private val view: NoticeComposeView,
    private var activity: LoggedInContainerActivity?
):
        PresenterAbstract(view),
        NoticeComposePresenterAbstract,
        ChecklistTaskTraits,
        AttachmentPicker {

    private var hasLoaded: Boolean = false
    /**
     * Both JvmName annotations rename the property's generated accessors so they do not clash on
     * the JVM with the explicit isLoading() and setLoading() overrides below.
     */
    @get:JvmName("isLoadingValue") @set:JvmName("setLoadingValue") var isLoading: Boolean = false
    override fun isLoading() = isLoading
    override fun setLoading(isLoading: Boolean) { this.isLoading = isLoading }

    private var sendingSubject: String = ""
    private var sendingMessage: String = ""
    /**
     * Collects the filenames whose presigned-URL request failed during one send. The list goes to
     * the view as imageUrls in onNoticeFinalised and is then cleared, so the next send starts
     * empty.
     */
    private var failedAttachments = mutableListOf<String>()

    /**
     * These are the postType values treated as media posts. A header uri together with one of
     * these values sends the flow down the shell-and-presigned-URL path, not the attachment path.
     */
    private val mediaTypes = arrayOf("image", "video")

    // lifecycle methods

    override fun resetState() {
        hasLoaded = false
    }

    override fun onCreate() {}

    override fun onDestroy() {}

    override fun onPause() {}

    override fun onResume() {}

    override fun pickAttachment() {
        val activity = activity ?: return
        pick(
            type = AttachmentType.FILE,
            activity = activity,
            allowMultipleSelection = true,
            failedCallback = { LayoutUtil.simpleToast(activity.getString(R.string.form_error_title), activity) },
            successCallback = MediaResultCallback.Multiple { uris ->
                if (uris == null) {
                    // A null list means nothing was selected, so the attachment list in the view
                    // is left as it is.
                    return@Multiple
                }
                // This only builds local models for the view. Nothing is uploaded until the notice
                // is sent and processAttachment runs.
                generateAttachmentUrl(uris, activity)
            }
        )
    }

    override fun deleteAttachment(noticeId: String, attachmentId: String) {
        // Without a login token the delete is skipped and nothing is reported.
        val token = ProfileUtil.profile?.loginToken ?: return
        // The success callback is empty, so the view is not told when the delete finishes.
        NoticeAndPostRoutes.deleteAttachment(
            view.lifecycleScope, token, noticeId, attachmentId,
            success = {},
            error = makeErrorHandler("delete attachment")
        )
    }

    override fun pickHeaderMedia(uri: (Uri) -> Unit) {
        val ctx = activity ?: return
        // This allows a single image or video only. The caller's callback runs only when the
        // picker returns a non-null uri.
        pick(
            type = AttachmentType.IMAGE_VIDEO,
            activity = ctx,
            allowMultipleSelection = false,
            failedCallback = {
                LayoutUtil.simpleToast(ctx.getString(R.string.form_error_title), ctx)
            },
            successCallback = MediaResultCallback.Single { mediaUri ->
                mediaUri?.let { uri(it) }
            }
        )
    }

    override fun sendNotice(
        subject: String,
        message: String,
        noticeboardType: NoticeReaderType,
        uri: Uri?,
        postType: String,
        attachments: List<MediaAttachment>?
    ) {
        // Ignores the call while an earlier post or update is still in progress.
        if(isLoading) return
        // validate form data -- make sure all fields are present
        if ((subject.isEmpty() || message.isEmpty()) && uri == null) {
            onNoticePostError(ApplicationUtil.context.getString(R.string.notice_fill_all_fields))
            return
        }

        // notify observers that announcement is posting.
        view.showPostingIndicator()
        // isLoading is set before the request so repeated taps are ignored.
        isLoading = true
        sendingSubject = subject
        sendingMessage = message

        onComplete(noticeboardType, subject, message, postType) { apiResponse ->
            if (uri != null && mediaTypes.contains(postType)) {
                onNoticeShellCreated(apiResponse)
            } else {
                if (attachments.isNullOrEmpty()) {
                    onNoticeFinalised(apiResponse)
                } else {
                    processAttachment(attachments, apiResponse)
                }
            }
        }
    }

    /**
     * Sends the create request to the employee or client route and passes the response to
     * onWithAPIResponse. Any error shows the generic post error, and any other NoticeReaderType
     * throws.
     */
    private fun onComplete(
        noticeboardType: NoticeReaderType,
        subject: String,
        message: String,
        postType: String,
        onWithAPIResponse: (DfmApiResponse) -> Unit
    ) {
        when (noticeboardType) {
            NoticeReaderType.EMPLOYEES -> NoticeAndPostRoutes.postEmployeeNotice(
                coroutineScope = view.lifecycleScope,
                loginToken = ProfileUtil.profile?.loginToken,
                subject = subject,
                message = message,
                postType = postType,
                success = onWithAPIResponse,
                error = makeErrorHandler("postEmployeeNotice") {
                    onNoticePostError(null)
                }
            )

            NoticeReaderType.CLIENTS -> NoticeAndPostRoutes.postClientNotice(
                coroutineScope = view.lifecycleScope,
                loginToken = ProfileUtil.profile?.loginToken,
                subject = subject,
                message = message,
                postType = postType,
                success = onWithAPIResponse,
                error = makeErrorHandler("postClientNotice") {
                    onNoticePostError(null)
                }
            )
            else -> throw RuntimeException("Attempting to post to an unspecified noticeboard")
        }
    }

    /**
     * Mirrors sendNotice with the same validation and the same three-way continuation. The
     * difference is that it updates the notice identified by uuid and forwards mediaHasChanged to
     * the route.
     */
    override fun editNotice(
        subject: String,
        message: String,
        noticeboardType: NoticeReaderType,
        uri: Uri?,
        postType: String,
        uuid: String,
        mediaHasChanged: Boolean,
        attachments: List<MediaAttachment>?
    ) {
        if(isLoading) return
        // validate form data -- make sure all fields are present
        if ((subject.isEmpty() || message.isEmpty()) && uri == null) {
            onNoticePostError(ApplicationUtil.context.getString(R.string.notice_fill_all_fields))
            return
        }

        // notify observers that announcement is posting.
        view.showPostingIndicator()
        isLoading = true
        sendingSubject = subject
        sendingMessage = message

        val onComplete: (DfmApiResponse) -> Unit = { apiResponse ->
            if (uri != null && mediaTypes.contains(postType)) {
                onNoticeShellCreated(apiResponse)
            } else {
                if (attachments.isNullOrEmpty()) {
                    onNoticeFinalised(apiResponse)
                } else {
                    processAttachment(attachments, apiResponse)
                }
            }
        }

        when (noticeboardType) {
            NoticeReaderType.EMPLOYEES -> NoticeAndPostRoutes.updateEmployeeNotice(
                coroutineScope = view.lifecycleScope,
                loginToken = ProfileUtil.profile?.loginToken,
                subject = subject,
                message = message,
                postType = postType,
                noticeUuid = uuid,
                hasAttachmentChanged = mediaHasChanged,
                success = onComplete,
                error = makeErrorHandler("editEmployeeNotice") { onNoticePostError(null) }
            )

            NoticeReaderType.CLIENTS -> NoticeAndPostRoutes.updateClientNotice(
                coroutineScope = view.lifecycleScope,
                loginToken = ProfileUtil.profile?.loginToken,
                subject = subject,
                message = message,
                postType = postType,
                noticeUuid = uuid,
                success = onComplete,
                error = makeErrorHandler("editClientNotice") { onNoticePostError(null) },
                hasAttachmentChanged = mediaHasChanged
            )

            else -> throw RuntimeException("Attempting to post to an unspecified noticeboard")
        }
    }

    /**
     * Builds one MediaAttachment per picked uri from the content resolver's file name and MIME
     * type, and uses "Error" when no name can be read. The server-side fields stay null or empty
     * because the file has not been uploaded yet.
     */
    private fun generateAttachmentUrl(uris: List<Uri>, activity: LoggedInContainerActivity) {
        val attachments = mutableListOf<MediaAttachment>()
        uris.forEach { uri ->
            val name = getFileName(uri, activity.contentResolver) ?: "Error"
            val type = classifyFile(getMimeType(uri, activity.contentResolver))
            val attachment = MediaAttachment(
                null,
                null,
                "",
                name,
                type,
                uri = uri
            )
            attachments.add(attachment)
        }
        view.renderAttachments(attachments)
    }

    private fun processAttachment(
        attachments: List<MediaAttachment>,
        apiResponse: DfmApiResponse
    ) {
        // If the response is not a NoticePostResponse, or the token or activity is missing, the
        // method returns without calling any completion handler.
        val typedResponse = apiResponse as? NoticePostResponse ?: return
        val token = ProfileUtil.profile?.loginToken ?: return
        val activity = activity ?: return
        view.lifecycleScope.launch {
            val uuid = typedResponse.announcement.uuid
            // coroutineScope with one async per attachment runs all uploads at once, and awaitAll
            // waits for every one. Each upload yields null on failure, so with three attachments
            // and one failure, filterNotNull leaves two to register.
            val newAttachments = coroutineScope {
                attachments.map {
                    async {
                        uploadAttachment(
                            token = token,
                            attachment = it,
                            activity = activity,
                            uuid = uuid
                        )
                    }
                }
                    .awaitAll()
            }
                .filterNotNull()
            // If no upload succeeded, the register call is skipped and the notice is finalised
            // directly.
            if (newAttachments.isNotEmpty()) {
                NoticeAndPostRoutes.uploadAttachment(
                    coroutineScope = view.lifecycleScope,
                    uuid = uuid,
                    token = token,
                    success = { onNoticeFinalised(apiResponse) },
                    error = makeErrorHandler("uploadAttachment") {
                        // A failed register call still finalises, because the notice itself
                        // already exists on the server.
                        onNoticeFinalised(apiResponse)
                    },
                    attachments = newAttachments
                )
            } else {
                onNoticeFinalised(apiResponse)
            }
        }
    }

    /**
     * suspendCoroutine turns the callback-based URL and upload APIs into one suspending result.
     * Every path resumes exactly once: with an Attachment when the upload succeeds, or with null
     * when the uri or URL is missing, the upload fails, or URL generation fails. Only the
     * URL-generation error adds the filename to failedAttachments.
     */
    private suspend fun uploadAttachment(
        token: String,
        attachment: MediaAttachment,
        activity: LoggedInContainerActivity,
        uuid: String
    ): Attachment? = suspendCoroutine {
        NoticeAndPostRoutes.generateS3Url(
            coroutineScope = view.lifecycleScope,
            token = token,
            noticeUuid = uuid,
            success = { apiResponse ->
                val uri = attachment.uri
                val apiS3AttachmentResponse = apiResponse as? GenerateS3AttachmentUrlResponse
                val url = apiS3AttachmentResponse?.attachmentS3PresignedUrl
                if (uri == null || url == null) {
                    it.resume(null)
                    return@generateS3Url
                }
                val permUrl = run {
                    // The permanent URL is the presigned URL with its query string removed. For
                    // example, "a/b?sig=1" becomes "a/b". When there is no '?', or when it is at
                    // index 0, the whole URL is kept.
                    val queryGuardian = url.indexOf('?')
                    if (queryGuardian > 0) url.substring(startIndex = 0, endIndex = queryGuardian) else url
                }
                val s3Uploader = S3Uploader()
                s3Uploader.uploadFromFullUrl(
                    context = activity,
                    uploadUrl = url,
                    fileUri = uri,
                    onProgressUpdated = {},
                    onSuccess = {
                        val uploadedAttachment = Attachment(
                            filename = attachment.filename,
                            s3Url = permUrl
                        )
                        it.resume(uploadedAttachment)
                    },
                    onFailure = { _ ->
                        it.resume(null)
                    }
                )
            },
            error = makeErrorHandler("generate s3 attachment") { _ ->
                failedAttachments.add(attachment.filename)
                it.resume(null)
            },
            fileName = attachment.filename
        )
    }

    /**
     * Uploads the header media of a shell notice. The view must be a Fragment attached to an
     * activity, otherwise nothing happens. Progress percentages are forwarded to the view, and
     * success reports the URL without its query string.
     */
    override fun uploadMediaFile(uploadUrl: String, attachmentUri: Uri) {
        val fragment = view as? Fragment ?: return
        val context = fragment.activity ?: return
        val permUrl = run {
            val queryGuardian = uploadUrl.indexOf('?')
            if (queryGuardian > 0) uploadUrl.substring(startIndex = 0, endIndex = queryGuardian) else uploadUrl
        }
        view.onMediaUploadStarted()
        S3Uploader().uploadFromFullUrl(
            context = context,
            uploadUrl = uploadUrl,
            fileUri = attachmentUri,
            onProgressUpdated = { percent ->
                view.onMediaUploadProgressUpdate(percent)
            },
            onSuccess = { onUploadSucceeded(filePath = permUrl) },
            onFailure = ::onUploadFailed
        )
    }

    /**
     * This is the last step of the media flow, called after uploadMediaFile succeeds, using the
     * shell's uuid and the uploaded media's key. Unlike sendNotice, it requires both subject and
     * message even though media is present.
     */
    override fun finalisePost(
        uuid: String,
        subject: String,
        message: String,
        noticeboardType: NoticeReaderType,
        imageKey: String,
        postType: String,
        aspectRatio: String?,
        attachments: List<MediaAttachment>?
    ) {
        if(isLoading) return
        // validate form data -- make sure all fields are present
        if (subject.isEmpty() || message.isEmpty()) {
            onNoticePostError(
                ApplicationUtil.context.getString(R.string.notice_fill_all_fields)
            )
            return
        }

        // notify observers that files uploaded, remaining info is now being sent.
        view.showPostingIndicator()
        isLoading = true

        // call the final stage of the S3 API workflow

        val token = ProfileUtil.profile?.loginToken ?: return
        // On success, pending attachments go through processAttachment, otherwise the notice is
        // finalised directly. On failure, the server's error message is shown.
        NoticeAndPostRoutes.finaliseMediaPost(
            coroutineScope = view.lifecycleScope,
            token = token,
            uuid = uuid,
            url = imageKey,
            subject = subject,
            message = message,
            postType = postType,
            whichNoticeboard = noticeboardType,
            aspectRatio = aspectRatio,
            success = { apiResponse ->
                // on success, if there are attachments, send them up
                if (attachments != null && !attachments.isNullOrEmpty()) {
                    processAttachment(attachments, apiResponse)
                } else {
                    // reset, clean up
                    onNoticeFinalised(apiResponse)
                }
            },
            error = { error -> onNoticePostError(error.errorMessage) }
        )
    }

    /**
     * Clears isLoading so the user can retry once the media upload has failed.
     */
    private fun onUploadFailed(message: String) {
        isLoading = false
        view.onMediaUploadFailed(errorMessage = message)
    }

    private fun onUploadSucceeded(filePath: String) {
        view.onMediaUploadCompleted(url = filePath)
    }

    /**
     * Needs a NoticePostResponse that carries a presigned URL, otherwise it reports a generic
     * error. The view gets the shell notice and that URL, which it then passes to uploadMediaFile.
     */
    private fun onNoticeShellCreated(apiResponse: DfmApiResponse) {
        isLoading = false
        val typedResponse = apiResponse as? NoticePostResponse ?: return onNoticePostError(null)
        val s3Url = typedResponse.s3PresignedUrl ?: return onNoticePostError(null)
        view.onNoticeShellCreated(
            notice = typedResponse.announcement,
            uploadUrl = s3Url
        )
    }

    /**
     * A missing or mistyped response becomes a generic error. Otherwise the view gets the posted
     * notice and the filenames collected in failedAttachments.
     */
    private fun onNoticeFinalised(apiResponse: DfmApiResponse) {
        isLoading = false
        val typedResponse = apiResponse as? NoticePostResponse
        val announcement = typedResponse?.announcement

        if (announcement == null) onNoticePostError(message = null)
        else view.onNoticePosted(
            notice = announcement,
            imageUrls = failedAttachments
        )
        // Cleared after the view call on both branches, so failures from one send never carry over
        // to the next.
        failedAttachments.clear()
    }

    /**
     * Clears isLoading and wraps the message, which may be null, in DfmApiError. The view then
     * shows that error's errorMessage.
     */
    private fun onNoticePostError(message: String?) {
        isLoading = false
        val error = DfmApiError(message)
        view.onNoticePostError(error.errorMessage)
    }
}
