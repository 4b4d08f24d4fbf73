/*
 * Turns chat screen requests into Matrix session work and backend calls, and reports the outcome
 * to ChatView. Most actions go through MatrixViewModel.withSession: its first lambda handles a
 * missing session, and the second gets the session and launches the work in the view's
 * lifecycleScope, often on Dispatchers.IO. The presenter passes itself to the task classes and
 * helper functions, which reach the view through its view field. ignoreRequestsToLeave instead
 * uses the login token and ChatRoutes.
 */
package com.telrero.dailyfixme.scenes.chat

import android.net.Uri
import android.os.Environment
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import com.telrero.dailyfixme.api.reponses.UpdatedChatResponse
import com.telrero.dailyfixme.api.routes.ChatRoutes
import com.telrero.dailyfixme.database.entities.DbChatReadReceipt
import com.telrero.dailyfixme.scenes.PresenterAbstract
import com.telrero.dailyfixme.scenes.container.LoggedInContainerActivity
import com.telrero.dailyfixme.traits.AttachmentPicker
import com.telrero.dailyfixme.traits.AttachmentType
import com.telrero.dailyfixme.traits.MediaResultCallback
import com.telrero.dailyfixme.utils.Lg
import com.telrero.dailyfixme.utils.ProfileUtil
import com.telrero.dailyfixme.viewmodels.MatrixViewModel
import java.io.File
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.gallarel.android.sdk.api.failure.Failure
import org.gallarel.android.sdk.api.session.content.ContentAttachmentData
import org.gallarel.android.sdk.api.session.room.model.message.MessageWithAttachmentContent
import org.gallarel.android.sdk.api.util.MimeTypes

/**
 * Every chat action first gets the session from the MatrixViewModel; work runs in the view's
 * lifecycleScope and results go back to the view on the main thread.
 */
class ChatPresenterImpl(
    private val matrixViewModel: MatrixViewModel,
    internal val view: ChatView,
    internal val activity: LoggedInContainerActivity
) : PresenterAbstract(view), ChatPresenter, AttachmentPicker {

    override fun markLatestMessageAsRead(roomId: String) {
        // A missing session and a Failure thrown while marking both end in onReadReceiptError.
        matrixViewModel.withSession({ view.onReadReceiptError() }) { session, _ ->
            view.lifecycleScope.launch {
                try {
                    // The task object is invoked with the launched coroutine's scope.
                    MarkLatestMessageAsRead(session, roomId, this@ChatPresenterImpl)(this)
                } catch (e: Failure) {
                    view.onReadReceiptError()
                }
            }
        }
    }

    /**
     * Called with the chat's uuid, its Matrix room id and the text, in that order.
     */
    override fun postMessage(chatUuid: String, roomId: String, body: String) {
        // Without a session, the same error reporter runs as for a failed post; the task receives
        // the view's lifecycleScope rather than a launched coroutine.
        matrixViewModel.withSession({ PostMessageErrorReporter(this)() }) { session, _ ->
            PostMessageTask(session, roomId, this, body).run(view.lifecycleScope)
        }
    }

    override fun editMessage(roomId: String, eventId: String, body: String) {
        matrixViewModel.withSession({ PostMessageErrorReporter(this)() }) { session, _ ->
            view.lifecycleScope.launch(Dispatchers.IO) {
                editMessage(session, roomId, body, eventId, this@ChatPresenterImpl)
            }
        }
    }

    override fun replyToMessage(roomId: String, eventId: String, body: String) {
        matrixViewModel.withSession({ PostMessageErrorReporter(this)() }) { session, _ ->
            view.lifecycleScope.launch(Dispatchers.IO) {
                ReplyToMessageTask(session, roomId, eventId, this@ChatPresenterImpl, body).run(this)
            }
        }
    }

    override fun deleteMessage(roomId: String, eventId: String?) {
        // Without an event id the call returns before any session lookup and reports nothing.
        eventId ?: return
        matrixViewModel.withSession({ PostMessageErrorReporter(this)() }) { session, _ ->
            view.lifecycleScope.launch(Dispatchers.IO) {
                deleteMessage(session, roomId, eventId, this@ChatPresenterImpl)
            }
        }
    }

    override fun resendAllFailedMessages(roomId: String) {
        // A missing session is reported through onChatFailedResent.
        matrixViewModel.withSession({ view.onChatFailedResent() }) { session, _ ->
            view.lifecycleScope.launch(Dispatchers.IO) {
                ResendAllFailedMessagesTask(session, roomId, this@ChatPresenterImpl).run(this)
            }
        }
    }

    /**
     * Called with the chat's uuid: the backend clears the members' requests to leave it.
     */
    override fun ignoreRequestsToLeave(roomId: String) {
        // Without a login token the call returns with no callback to the view.
        val token = ProfileUtil.getProfile()?.loginToken ?: return
        ChatRoutes.clearRequestsToLeave(view.lifecycleScope, token, roomId, { response ->
            view.onChatIgnoreRequestsToLeaveSuccessful((response as? UpdatedChatResponse)?.chat)
        }, makeErrorHandler("ignoreRequestsToLeave"))
    }

    override fun pickAttachment(attachmentType: AttachmentType) {
        // A failed pick calls onAttachmentPickFailed; a null uri list returns without calling the
        // view.
        pick(attachmentType, activity, true, { view.onAttachmentPickFailed() }, MediaResultCallback.Multiple { uris ->
            view.onAttachmentPicked(uris ?: return@Multiple)
        })
    }

    override fun sendAttachments(roomId: String, uris: List<Uri>) {
        // The caller clears its list right after this call.
        val urisCopy = uris.toList()
        matrixViewModel.withSession({ view.onSendAttachmentFailed() }) { session, _ ->
            SendAttachmentsTask(session, roomId, urisCopy, this).run(view.lifecycleScope)
        }
    }

    /**
     * The picked file's name and MIME type decide how it is sent: as an image, a video or a file.
     */
    fun getContentAttachmentObject(uri: Uri): ContentAttachmentData {
        val contentResolver = activity.contentResolver
        val mimeType = getMimeType(uri, contentResolver)
        // For example, image/png becomes IMAGE, video/mp4 becomes VIDEO and application/pdf
        // becomes FILE.
        val type = when {
            MimeTypes.isMimeTypeImage(mimeType) -> ContentAttachmentData.Type.IMAGE
            MimeTypes.isMimeTypeVideo(mimeType) -> ContentAttachmentData.Type.VIDEO
            else -> ContentAttachmentData.Type.FILE
        }
        return ContentAttachmentData(
            name = getFileName(uri, contentResolver),
            queryUri = uri,
            mimeType = mimeType,
            type = type
        )
    }

    override fun getThumbnailOfMediaAttachment(content: MessageWithAttachmentContent, imageView: ImageView) {
        // Without a session, or when loading throws a Failure, only an error is logged and the
        // ImageView is left as it was.
        matrixViewModel.withSession({ Lg.e(it.errorMessage) }) { session, _ ->
            view.lifecycleScope.launch(Dispatchers.IO) {
                try {
                    ThumbnailOfMediaAttachmentLoader(content, session, imageView)(this)
                } catch (e: Failure) {
                    Lg.e("Thumbnail not loaded: ${e.message}")
                }
            }
        }
    }

    /**
     * Called with the attachment's event id, which the view gets back when the file is saved.
     */
    override fun downloadAttachment(currentRoomId: String, contentWithAttachmentContent: MessageWithAttachmentContent) {
        matrixViewModel.withSession({ view.onAttachmentDownloadFailed() }) { session, _ ->
            view.lifecycleScope.launch {
                try {
                    // A Failure from the download ends in onAttachmentDownloadFailed, the same as
                    // a missing session.
                    downloadAttachment(session, contentWithAttachmentContent, this@ChatPresenterImpl, currentRoomId)
                } catch (e: Failure) {
                    view.onAttachmentDownloadFailed()
                }
            }
        }
    }

    override fun downloadAttachmentForViewing(eventId: String, content: MessageWithAttachmentContent, callback: (Uri?) -> Unit) {
        // The callback gets null both when there is no session and when the download throws a
        // Failure.
        matrixViewModel.withSession({ callback(null) }) { session, _ ->
            view.lifecycleScope.launch {
                try {
                    downloadAttachmentForViewing(session, content, callback)
                } catch (e: Failure) {
                    callback(null)
                }
            }
        }
    }

    /**
     * Reads the stored receipt on Dispatchers.IO and suspends the caller until it is back.
     */
    override suspend fun getReadReceiptsFromDb(roomId: String): DbChatReadReceipt? =
        withContext(Dispatchers.IO) { ReadReceiptsFromDb(roomId)() }

    /**
     * Copies the file into the public Downloads folder; callback gets the copy, or null when it
     * could not be written. A name without an extension gets one from the MIME type.
     */
    fun copyToDownloadFolderFromAbsolutePath(internalFile: File, mimeType: String?, callback: (File?) -> Unit) {
        // mkdirs creates the Downloads folder when it is missing.
        val downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).apply { mkdirs() }
        // The destination is handed to CopyToDownloadFolderLambda in a Ref.ObjectRef holder.
        val destinationFile = Ref.ObjectRef<File>()
        // For example, a file named report whose MIME type gives the extension pdf is copied as
        // report.pdf, while photo.jpg keeps its name.
        destinationFile.element = if (internalFile.extension.isEmpty()) {
            File(downloads, "${internalFile.name}.${getFileExtension(mimeType)}")
        } else {
            File(downloads, internalFile.name)
        }
        CopyToDownloadFolderLambda(internalFile, callback, destinationFile)()
    }
}
