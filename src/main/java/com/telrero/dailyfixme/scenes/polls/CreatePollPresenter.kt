/*
 * Declares the poll editing actions a view can ask for: save or update, delete, get a photo upload
 * URL, and upload a file.
 */
package com.telrero.dailyfixme.scenes.polls

import android.net.Uri
import com.telrero.dailyfixme.models.Poll
import com.telrero.dailyfixme.scenes.Presenter

interface CreatePollPresenter: Presenter {
    fun saveUpdatePoll(poll: Poll)
    fun deletePoll(uuid: String)
    fun getGeneratePhotoUrl(extension: String)
    fun uploadMediaFile(uploadUrl: String, attachmentUri: Uri)
}
