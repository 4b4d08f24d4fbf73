package com.telrero.dailyfixme.scenes.newhabit

import com.telrero.dailyfixme.api.interfaces.DfmErrorResponse
import com.telrero.dailyfixme.api.responses.GeneratePhotoUrlResponse
import com.telrero.dailyfixme.api.responses.UpdateProfileResponse
import com.telrero.dailyfixme.scenes.DfmView

/**
 * Interface through which the presenter updates the create-habit UI.
 */
interface CreateHabitView: DfmView {

    fun onGenerateSuccess(response: GeneratePhotoUrlResponse)

    fun onGenerateError(error: DfmErrorResponse)

    fun onSaveSuccessful()

    fun onSaveFailed(errorMsg: String)

    fun onMediaUploadStarted()

    /**
     * Called with the upload progress of the media file.
     *
     * @param progress upload progress
     */
    fun onMediaUploadProgressUpdate(progress: Float)

    /**
     * The url is the upload URL with its query parameters removed.
     */
    fun onMediaUploadCompleted(url: String)

    fun onMediaUploadFailed(errorMsg: String)

    /**
     * Covers the upload-URL request and media upload, separate from the save loading state.
     */
    fun showImageLoadingState(isLoading: Boolean)

    /**
     * Covers the habit save request and is cleared when a media upload fails.
     */
    fun updateLoadingState(isLoading: Boolean)

    fun onUpdateProfileSuccess(response: UpdateProfileResponse)
}
