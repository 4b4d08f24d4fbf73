/*
 * Presenter for the checklist add/edit screen. It turns view requests into checklist API calls and
 * runs image and attachment uploads to presigned storage URLs. Each network action first reads the
 * login token from the stored profile, and does nothing when there is none. A picked image is
 * decoded and shown in the view, then a URL is requested for it, then it is uploaded, with
 * progress and the result reported back. A picked file follows the same chain, but it is added to
 * the view as an attachment row before its upload starts. Requests run in the view's lifecycle
 * scope, so they are tied to the view's lifecycle.
 */
package com.telrero.dailyfixme.scenes.checklistsaddedit

import android.net.Uri

import androidx.lifecycle.lifecycleScope

import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.api.S3Uploader
import com.telrero.dailyfixme.api.interfaces.DfmApiResponse
import com.telrero.dailyfixme.api.responses.GeneratePhotoUrlResponse
import com.telrero.dailyfixme.api.routes.ChecklistRoute
import com.telrero.dailyfixme.models.ChecklistCreateUpdateResponse
import com.telrero.dailyfixme.models.ChecklistPayload
import com.telrero.dailyfixme.models.GenerateS3AttachmentUrlResponse
import com.telrero.dailyfixme.models.MediaAttachment
import com.telrero.dailyfixme.scenes.PresenterAbstract
import com.telrero.dailyfixme.scenes.container.LoggedInContainerActivity
import com.telrero.dailyfixme.traits.AttachmentPicker
import com.telrero.dailyfixme.traits.AttachmentType
import com.telrero.dailyfixme.traits.ChecklistTaskTraits
import com.telrero.dailyfixme.traits.MediaResultCallback
import com.telrero.dailyfixme.utils.LayoutUtil
import com.telrero.dailyfixme.utils.ProfileUtil

class ChecklistsAddEdit(
    internal val view: ChecklistsAddEditView,
    private val activity: LoggedInContainerActivity
) : PresenterAbstract(
    view
),
    ChecklistsAddEditPresenter, ChecklistTaskTraits, AttachmentPicker {

    /**
     * The lifecycle overrides are empty; all work starts from calls made by the view.
     */
    override fun onCreate() {
    }

    override fun onResume() {
    }

    override fun onPause() {
    }

    override fun onDestroy() {
    }

    override fun pickAttachment() {
        // Single-file picker: the first lambda shows a toast with the form error title, and the
        // callback passes the picked URI, which may be null, to fromFilePickerResult.
        pick(AttachmentType.FILE, activity, false, {
            LayoutUtil.simpleToast(
                activity.getString(R.string.form_error_title),
                activity
            )
        }, MediaResultCallback.Single { uri ->
            fromFilePickerResult(uri)
        })
    }

    override fun pickImage() {
        // Same flow as pickAttachment but for images: the toast uses the err_no_gallery_app
        // message, and the URI goes to fromImagePickerResult.
        pick(AttachmentType.IMAGE, activity, false, {
            LayoutUtil.simpleToast(
                activity.getString(R.string.err_no_gallery_app),
                activity
            )
        }, MediaResultCallback.Single { uri ->
            fromImagePickerResult(uri)
        })
    }

    override fun createNewChecklist(checklistPayload: ChecklistPayload) {
        // Without a profile or login token the call returns silently: no loading state is shown
        // and the view gets no callback.
        ProfileUtil.getProfile()?.loginToken?.let { loginToken ->
            view.onLoadingState()
            ChecklistRoute.createNewChecklist(
                view.lifecycleScope,
                loginToken,
                checklistPayload,
                {
                    view.onChecklistCreated()
                },
                this.makeErrorHandler("getChecklistUsers", function = {
                    view.onChecklistCreationFailed()
                })
            )
        }
    }

    override fun editChecklist(checklistUuid: String, checklistPayload: ChecklistPayload) {
        ProfileUtil.getProfile()?.loginToken?.let { loginToken ->
            view.onLoadingState()
            ChecklistRoute.editChecklist(
                view.lifecycleScope,
                loginToken,
                checklistUuid,
                checklistPayload,
                {
                    // A response of any other type gives null, and the view then skips its cache
                    // updates and navigation.
                    val checklist = (it as? ChecklistCreateUpdateResponse)?.checklist
                    view.onChecklistUpdated(checklist)
                },
                this.makeErrorHandler("editChecklist", function = {
                    view.onChecklistUpdateFailed()
                })
            )
        }
    }

    /**
     * extraHeight and extraWidth are the picked bitmap's dimensions, passed through the upload
     * unchanged to onImageUploaded.
     */
    private fun generateImageUrl(uri: Uri, extraHeight: Int, extraWidth: Int) {
        ProfileUtil.getProfile()?.loginToken?.let { loginToken ->
            val resolver = activity.contentResolver
            // The MIME type decides which file extension is requested for the presigned URL.
            val mimeType = getMimeType(uri, resolver)
            val fileExtension = getFileExtension(mimeType)
            ChecklistRoute.generateImageUrl(
                coroutineScope = view.lifecycleScope,
                token = loginToken,
                extension = fileExtension,
                success = { response: DfmApiResponse ->
                    if (response is GeneratePhotoUrlResponse) {
                        // A response of another type, or one without a URL, ends the chain with no
                        // view callback.
                        response.url?.let { url ->
                            uploadMediaFile(
                                url,
                                uri,
                                extraHeight,
                                extraWidth
                            )
                        }
                    }
                }, error = this.makeErrorHandler("generateImageURL") {
                    view.onImageUrlGenerationFailed()
                }
            )
        }
    }

    private fun uploadMediaFile(url: String, uri: Uri, extraHeight: Int, extraWidth: Int) {
        // The saved URL is the presigned URL without its signing query string
        val query = url.indexOf('?')
        val urlWithoutQueryString: String
        // indexOf returns -1 when there is no '?', and then the full URL is kept; for
        // a/b.jpg?sig=1 the index is 7 and the stored URL becomes a/b.jpg. The upload itself still
        // uses the full signed URL.
        if (query > 0) {
            urlWithoutQueryString = url.substring(0, query)
        } else {
            urlWithoutQueryString = url

        }
        // A new uploader is made for each file; its callbacks report progress, the stripped URL on
        // success, and failure.
        val uploader = S3Uploader()
        uploader.uploadFromFullUrl(
            context = activity,
            uploadUrl = url,
            fileUri = uri,
            onProgressUpdated = { progress ->
                view.onImageUploadProgress(progress.toFloat())
            },
            onSuccess = {
                view.onImageUploaded(
                    urlWithoutQueryString,
                    extraHeight,
                    extraWidth
                )
            },
            onFailure = {
                view.onImageUploadFailed()
            }
        )

    }

    /**
     * The filename falls back to the literal Error when getFileName yields null, and the type
     * comes from classifyFile on the MIME type.
     */
    private fun generateAttachmentUrl(uri: Uri) {
        ProfileUtil.getProfile()?.loginToken?.let { loginToken ->
            val resolver = activity.contentResolver
            val mimeType = getMimeType(uri, resolver)
            val type = classifyFile(mimeType)
            val filename = getFileName(
                uri,
                resolver
            ) ?: "Error"
            ChecklistRoute.generateAttachmentUrl(
                view.lifecycleScope,
                loginToken,
                filename,
                {
                    (it as? GenerateS3AttachmentUrlResponse)?.let { response ->
                        val attachment = MediaAttachment(
                            uuid = "",
                            noticeUuid = null,
                            s3Url = response.attachmentS3PresignedUrl,
                            filename = filename,
                            type = type
                        )
                        // The row is added to the view before the upload starts, so progress and
                        // failure updates keyed by this presigned URL refer to an attachment
                        // already on screen.
                        view.onAttachmentSelected(uri, attachment)
                        uploadAttachment(response.attachmentS3PresignedUrl, uri, attachment)
                    }
                },
                this.makeErrorHandler("generateAttachmentUrl", function = {
                    view.onAttachmentUrlGenerationFailed(
                        MediaAttachment(
                            uuid = "",
                            noticeUuid = null,
                            s3Url = "",
                            filename = filename,
                            type = type
                        )
                    )
                })
            )
        }
    }

    internal fun uploadAttachment(url: String, uri: Uri, attachment: MediaAttachment) {
        // The saved URL is the presigned URL without its signing query string
        val query = url.indexOf('?')
        val urlWithoutQueryString: String
        // Same query-string stripping as uploadMediaFile.
        if (query > 0) {
            urlWithoutQueryString = url.substring(0, query)
        } else {
            urlWithoutQueryString = url

        }
        val uploader = S3Uploader()
        // Progress and failure carry attachment.s3Url, the full presigned URL, as the key for the
        // row. Success carries the stripped URL together with the filename and type.
        uploader.uploadFromFullUrl(
            context = activity,
            uploadUrl = url,
            fileUri = uri,
            onProgressUpdated = { progress ->
                view.onAttachmentUploadProgress(attachment.s3Url, progress.toFloat())
            },
            onSuccess = {
                view.onAttachmentUploaded(
                    urlWithoutQueryString,
                    attachment.filename,
                    attachment.type
                )
            },
            onFailure = {
                view.onAttachmentUploadFailedForPresignedUrl(attachment.s3Url)
            }
        )
    }

    private fun fromImagePickerResult(uri: Uri?) {
        // A cancelled pick (null URI), or a bitmap that cannot be read, ends the flow with no view
        // callback.
        if (uri == null) return
        val resolver = activity.contentResolver
        val bitmap = getBitmap(resolver, uri) ?: return
        // The bitmap is shown before its URL is requested, and its height and width go on to the
        // stored image record.
        view.onImageSelected(uri, bitmap)
        generateImageUrl(uri, bitmap.height, bitmap.width)
    }

    private fun fromFilePickerResult(uri: Uri?) {
        if (uri == null) return
        generateAttachmentUrl(uri)
    }
}
