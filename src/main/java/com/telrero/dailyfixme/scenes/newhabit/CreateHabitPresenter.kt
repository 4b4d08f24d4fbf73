package com.telrero.dailyfixme.scenes.newhabit

import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.telrero.dailyfixme.DfmAppWidgetHabitsAndGoals
import com.telrero.dailyfixme.api.S3Uploader
import com.telrero.dailyfixme.api.interfaces.DfmApiResponse
import com.telrero.dailyfixme.api.interfaces.DfmErrorResponse
import com.telrero.dailyfixme.api.responses.GeneratePhotoUrlResponse
import com.telrero.dailyfixme.api.routes.HabitsRoutes
import com.telrero.dailyfixme.models.NewHabit
import com.telrero.dailyfixme.scenes.PresenterAbstract

/**
 * Drives the create-habit screen, sending save, upload-URL and media upload requests and reporting
 * results through CreateHabitView.
 */
class CreateHabitPresenter(private val view: CreateHabitView) :
    PresenterAbstract(view),
    CreateHabitPresenterImpl
{

    override fun saveHabit(habit: NewHabit, isNew: Boolean) {
        view.updateLoadingState(true)
        HabitsRoutes.saveHabit(
            coroutineScope = view.lifecycleScope,
            habit = habit,
            loadFromEdit = isNew,
            success = this::onSaveCompleted,
            error = makeErrorHandler(javaClass.name) {
                this@CreateHabitPresenter.onSaveFailed()
            },
        )
    }

    override fun uploadMediaFile(uploadUrl: String, attachmentUri: Uri) {

        // Uploads need the hosting activity, so a view that is not a Fragment, or one with no
        // activity, returns here with no callback at all.
        val activity = when(view) {
            is Fragment -> view.activity
            else -> null
        } ?: return


        // the URL to keep is the upload URL without its query parameters
        val idxFuncParams = uploadUrl.indexOf('?')
        // For example "a/b.jpg?x=1" becomes "a/b.jpg"; a '?' at index 0 keeps the whole string.
        val newUrl = when {
            idxFuncParams > 0 -> uploadUrl.substring(0, idxFuncParams)
            else -> uploadUrl
        }
        view.onMediaUploadStarted()
        // The upload itself uses the full URL with its query; only the stripped form is passed on.
        S3Uploader().uploadFromFullUrl(
            context = activity,
            uploadUrl = uploadUrl,
            fileUri = attachmentUri,
            onProgressUpdated = { progress -> view.onMediaUploadProgressUpdate(progress) },
            onSuccess = {
                view.onMediaUploadCompleted(newUrl)
                view.showImageLoadingState(false)
            },
            onFailure = this::onUploadFailed,
        )
    }

    /**
     * Requests an upload URL for a file with the given extension from the server.
     */
    override fun getGeneratePhotoUrl(extension: String) {
        view.showImageLoadingState(true)
        HabitsRoutes.getGeneratedUrl(
            coroutineScope = view.lifecycleScope,
            extension = extension,
            success = this::onImageUpload,
            error = makeErrorHandler(javaClass.name) {
                view.onGenerateError(it)
            },
        )
    }

    private fun onImageUpload(response: DfmApiResponse) {
        // A response of any other type is dropped, so the image loading state stays on.
        val imageUrlResponse = response as? GeneratePhotoUrlResponse ?: return
        view.onGenerateSuccess(imageUrlResponse)
    }

    private fun onUploadFailed(errorMsg: String) {
        view.updateLoadingState(false)
        view.onMediaUploadFailed(errorMsg)
    }

    private fun onSaveCompleted(response: DfmApiResponse) {
        // if the response for saving the habit comes back after the view has expired, don't bother
        // doing anything with it
        if (view is Fragment && !(view as Fragment).isDetached) {
            view.onSaveSuccessful()
        }

        // The widget refresh runs after every successful save, even when the view is detached.
        DfmAppWidgetHabitsAndGoals.fetchLatestCheckIns()
    }

    private fun onSaveFailed() {
        // if the response for saving the habit comes back after the view has expired, don't bother
        // doing anything with it
        if (view is Fragment && !(view as Fragment).isDetached) {
            view.updateLoadingState(false)
        }

    }
}
