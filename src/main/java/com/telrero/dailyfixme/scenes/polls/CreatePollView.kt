/*
 * Callbacks the create-poll presenter uses to report results and switch loading indicators on the
 * screen.
 */
package com.telrero.dailyfixme.scenes.polls

import com.telrero.dailyfixme.api.interfaces.DfmErrorResponse
import com.telrero.dailyfixme.api.responses.GeneratePhotoUrlResponse
import com.telrero.dailyfixme.api.responses.PollDetailResponse
import com.telrero.dailyfixme.scenes.DfmView

interface  CreatePollView : DfmView {
    fun onSaveFailed(error: String)
    fun onSaveSuccessful(isUpdate: Boolean, resp: PollDetailResponse)
    fun onDelete(pollUuid: String)
    /**
     * The view must call onSuccess to go on with deletion, or onCancel to clear the presenter's
     * request lock.
     */
    fun confirmDeletion(pollUuid: String, onSuccess: () ->Unit, onCancel: () -> Unit)
    fun onGenerateSuccess(resp: GeneratePhotoUrlResponse)
    fun onGenerateError(err: DfmErrorResponse)
    fun updateLoadingState(isLoading: Boolean)
    fun showImageLoadingState(isLoading: Boolean)
    /**
     * Receives the upload URL with its query string removed.
     */
    fun uploadToS3Success(finalUrl: String)
}
