/*
 * Callbacks through which the chat profile presenter reports the generated photo URL, each stage
 * of a media upload (start, percent progress, completed URL, failure message), a profile update
 * result and request errors.
 */
package com.telrero.dailyfixme.scenes.chatprofile

import com.telrero.dailyfixme.api.interfaces.DfmErrorResponse
import com.telrero.dailyfixme.api.responses.GeneratePhotoUrlResponse
import com.telrero.dailyfixme.api.responses.UpdateProfileResponse
import com.telrero.dailyfixme.scenes.DfmView

interface ChatProfileView : DfmView {

    fun onGenerateSuccess(response: GeneratePhotoUrlResponse)
    fun onMediaUploadStarted()
    fun onMediaUploadProgressUpdate(progressPercent: Float)
    fun onMediaUploadCompleted(uploadedUrl: String)
    fun onMediaUploadFailed(errorMessage: String)
    fun onGenerateError(error: DfmErrorResponse)
    fun onUpdateProfileSuccess(response: UpdateProfileResponse)
}
