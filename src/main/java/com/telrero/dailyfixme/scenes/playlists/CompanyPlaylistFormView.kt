/*
 * Callbacks the form screen implements so the presenter can toggle saving, report save or delete
 * results, and follow an image upload from start through progress to completion or failure.
 */
package com.telrero.dailyfixme.scenes.playlists

import com.telrero.dailyfixme.models.Playlist
import com.telrero.dailyfixme.scenes.DfmView

interface CompanyPlaylistFormView: DfmView {
    fun updateSavingState(isSaving: Boolean)
    fun onSaveSuccessful(updatedPlaylist: Playlist)
    fun onDeleteSuccessful(playlistUuid: String)
    fun onMediaUploadStarted()
    fun onUploadUrlRetrieved(uploadUrl: String)
    fun onMediaUploadProgressUpdate(percentComplete: Float)
    fun onMediaUploadCompleted(objectUrl: String)
    fun onMediaUploadFailed()
}
