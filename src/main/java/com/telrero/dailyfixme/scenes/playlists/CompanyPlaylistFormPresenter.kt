/*
 * Runs the playlist form's network work. Save, update and delete go through PlaylistRoutes in the
 * view's lifecycle scope: each first marks the view as saving, and this presenter clears that flag
 * only on failure. Image upload takes two steps. getUploadUrl fetches a URL and hands it to the
 * view, and uploadImageFile then sends a file to such a URL with S3Uploader, reporting progress,
 * completion or failure. Save and delete results reach the view only while it is a Fragment that
 * is not detached.
 */
package com.telrero.dailyfixme.scenes.playlists

import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.telrero.dailyfixme.api.S3Uploader
import com.telrero.dailyfixme.api.errors.DfmApiError
import com.telrero.dailyfixme.api.interfaces.DfmApiResponse
import com.telrero.dailyfixme.api.responses.GetUploadUrlResponse
import com.telrero.dailyfixme.api.responses.SimpleResponse
import com.telrero.dailyfixme.api.routes.PlaylistRoutes
import com.telrero.dailyfixme.models.Playlist
import com.telrero.dailyfixme.scenes.PresenterAbstract
import java.net.MalformedURLException

class CompanyPlaylistFormPresenter(private val view: CompanyPlaylistFormView):
    PresenterAbstract(view), CompanyPlaylistFormPresenterAbstract {

    override fun savePlaylist(playlist: Playlist) {
        view.updateSavingState(true)
        // Save and update share onSaveCompleted. A failure goes through makeErrorHandler, tagged
        // with the operation name, and then to onRequestFailed.
        PlaylistRoutes.savePlaylist(
            view.lifecycleScope,
            playlist,
            this::onSaveCompleted,
            makeErrorHandler("savePlaylist") { onRequestFailed() }
        )
    }

    override fun updatePlaylist(playlistUuid: String, playlist: Playlist) {
        view.updateSavingState(true)
        PlaylistRoutes.updatePlaylist(
            view.lifecycleScope,
            playlistUuid,
            playlist,
            this::onSaveCompleted,
            makeErrorHandler("updatePlaylist") { onRequestFailed() }
        )
    }

    override fun deletePlaylist(playlistUuid: String) {
        view.updateSavingState(true)
        // The lambda captures playlistUuid, because the view must be told which playlist was
        // removed.
        PlaylistRoutes.deletePlaylist(
            view.lifecycleScope,
            playlistUuid,
            {this.onDeleteCompleted(it, playlistUuid)},
            makeErrorHandler("deletePlaylist") { onRequestFailed() }
        )
    }

    private fun onSaveCompleted(response: DfmApiResponse) {
        // Any other response type throws inside the success callback instead of reaching the view.
        if (response !is Playlist) {
            throw(RuntimeException("Bad response type, expected Playlist"))
        }
        // If the view is not a Fragment, the safe cast gives null, and null == false is false, so
        // nothing is delivered.
        if ((view as? Fragment)?.isDetached == false) {
            view.onSaveSuccessful(response)
        }
    }

    private fun onDeleteCompleted(response: DfmApiResponse, playlistUuid: String) {
        if (response !is SimpleResponse) {
            throw(RuntimeException("Bad response type, expected SimpleResponse"))
        }
        if ((view as? Fragment)?.isDetached == false) {
            view.onDeleteSuccessful(playlistUuid)
        }
    }

    /**
     * This is the shared failure path. Turning off the saving state is its only effect on the
     * view.
     */
    private fun onRequestFailed() {
        if ((view as? Fragment)?.isDetached == false) {
            view.updateSavingState(false)
        }
    }

    @Throws(MalformedURLException::class)
    override fun getUploadUrl(fileExtension: String) {
        // If fetching the URL fails, updateSavingState(false) runs and then onMediaUploadFailed.
        view.onMediaUploadStarted()
        PlaylistRoutes.getUploadUrl(view.lifecycleScope, fileExtension,
            this::onUploadUrlRetrieved,
            makeErrorHandler("getUploadUrl") {
                onRequestFailed()
                view.onMediaUploadFailed()
            })
    }

    private fun onUploadUrlRetrieved(response: DfmApiResponse) {
        // This is an unchecked cast: any other response type throws ClassCastException here.
        val uploadUrlResponse: GetUploadUrlResponse = response as GetUploadUrlResponse
        view.onUploadUrlRetrieved(uploadUrlResponse.url)
    }

    override fun uploadImageFile(uploadUrl: String, fileUri: Uri) {
        // Without an activity from an attached Fragment, the method returns without uploading or
        // notifying the view.
        val activity = (view as? Fragment)?.activity ?: return
        // The stored URL is the upload URL without its query string
        val objectUrl: String = uploadUrl.let {
            val qIndex = it.indexOf('?')
            // For example, "a/b.jpg?sig=1" becomes "a/b.jpg". A '?' at index 0 leaves the string
            // whole, because the test needs qIndex > 0.
            if (qIndex > 0) {
                it.substring(0, qIndex)
            }
            else {
                it
            }
        }

        // The full URL, query included, is used for the upload. Success reports the trimmed
        // objectUrl captured above.
        S3Uploader().uploadFromFullUrl(activity, uploadUrl, fileUri,
            {view.onMediaUploadProgressUpdate(it)},
            {this.onUploadSucceeded(objectUrl)},
            this::onUploadFailed)
    }

    private fun onUploadSucceeded(objectUrl: String) {
        view.onMediaUploadCompleted(objectUrl)
    }

    private fun onUploadFailed(errorMessage: String) {
        // Wrapping the message in DfmApiError sends upload failures through the same handler as
        // request failures, which also clears the saving state.
        makeErrorHandler("onUploadFailed") {onRequestFailed()}.invoke(DfmApiError((errorMessage)))
        view.onMediaUploadFailed()
    }

}
