/*
 * Drives the poll editor by calling PollRoutes on the view's lifecycleScope and reporting results
 * through CreatePollView callbacks, with loading indicators shown around the requests. The
 * requestRunning flag makes save, delete and photo-URL requests return at once while it is set.
 * Photo handling takes two steps: getGeneratePhotoUrl delivers a response to the view, and
 * uploadMediaFile sends a file to an upload URL with S3Uploader. It then reports that URL without
 * its query string.
 */
package com.telrero.dailyfixme.scenes.polls

import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.telrero.dailyfixme.api.S3Uploader
import com.telrero.dailyfixme.api.errors.DfmApiError
import com.telrero.dailyfixme.api.responses.GeneratePhotoUrlResponse
import com.telrero.dailyfixme.api.responses.PollDetailResponse
import com.telrero.dailyfixme.api.routes.PollRoutes
import com.telrero.dailyfixme.models.Poll
import com.telrero.dailyfixme.scenes.PresenterAbstract

class CreatePollPresenterImpl(private val view: CreatePollView) : PresenterAbstract(view), CreatePollPresenter {
    /**
     * Shared by the save, delete and photo-URL requests as one lock.
     */
    private var requestRunning = false

    override fun saveUpdatePoll(poll: Poll) {
        if (requestRunning)
            return

        view.updateLoadingState(true)
        requestRunning = true

        PollRoutes.addUpdatePoll(view.lifecycleScope, poll, {
            requestRunning = false
            val response = it as PollDetailResponse
            view.updateLoadingState(false)
            // isUpdate is true when the poll already had a non-empty uuid.
            view.onSaveSuccessful(poll.uuid.isNotEmpty(), response)
        }, makeErrorHandler("addUpdatePoll")
        { err ->
            requestRunning = false
            view.updateLoadingState(false)
            view.onSaveFailed(err.errorMessage)
        })
    }

    override fun deletePoll(uuid: String) {
        if (requestRunning)
            return
        requestRunning = true
        // The request runs only after the view calls the confirm callback. Cancelling clears the
        // lock and hides loading.
        view.confirmDeletion(uuid, {
            view.updateLoadingState(true)
            PollRoutes.delete(view.lifecycleScope, uuid, {
                view.updateLoadingState(false)
                view.onDelete(uuid)
            }, makeErrorHandler("deletePoll")
            { err ->
                requestRunning = false
                view.updateLoadingState(false)
                view.onSaveFailed(err.errorMessage)
            })
        },{
            requestRunning = false
            view.updateLoadingState(false)
        })
    }

    override fun getGeneratePhotoUrl(extension: String) {
        if (requestRunning)
            return

        view.showImageLoadingState(true)
        requestRunning = true
        PollRoutes.getGeneratedUrl(view.lifecycleScope, extension, {
            requestRunning = false
            // A response of any other type is ignored after the lock is cleared.
            val response = (it as? GeneratePhotoUrlResponse)

            if(response != null)
                view.onGenerateSuccess(response)
        }, makeErrorHandler("getGeneratePhotoUrl")
        {
            requestRunning = false
            view.showImageLoadingState(false)
            view.onGenerateError(it)
        })
    }

    override fun uploadMediaFile(uploadUrl: String, attachmentUri: Uri) {
        // Does nothing unless the view is a Fragment attached to an activity.
        val activity = (view as? Fragment)?.activity?: return
        // For example, "a/b.jpg?sig=1" gives "a/b.jpg". When there is no '?' or it sits at index
        // 0, the whole URL is kept.
        val lastFileNameIndex = uploadUrl.indexOf('?', 0, false)

        val fileName = if(lastFileNameIndex > 0)
            uploadUrl.substring(0, lastFileNameIndex)
        else
            uploadUrl

        S3Uploader().uploadFromFullUrl(activity, uploadUrl, attachmentUri,{ /*on progress update */}, {
            view.uploadToS3Success(fileName)
        }, this::uploadToS3Error)
    }

    /**
     * Wraps the message in a DfmApiError and calls the handler from makeErrorHandler at once, so
     * upload failures take the same error path as API errors.
     */
    private fun uploadToS3Error(errorMessage: String) {
        makeErrorHandler("imageUploadingToS3") {
            requestRunning = false
            view.showImageLoadingState(false)
            view.onSaveFailed(errorMessage)
        }(DfmApiError(errorMessage))
    }

    /**
     * The lifecycle hooks here are empty.
     */
    override fun onResume() {
    }

    override fun onPause() {
    }

    override fun onCreate() {
    }

    override fun onDestroy() {
    }
}
