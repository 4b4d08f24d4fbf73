/*
 * Presenter for the playlist list. getPlaylists tells the view that loading has started, then
 * requests the playlists in the view's lifecycle scope. It passes the result to the view or
 * signals failure, and its lifecycle hooks do nothing.
 */
package com.telrero.dailyfixme.scenes.playlists

import androidx.lifecycle.lifecycleScope
import com.telrero.dailyfixme.api.interfaces.DfmApiResponse
import com.telrero.dailyfixme.api.responses.PlaylistsResponse
import com.telrero.dailyfixme.api.routes.PlaylistRoutes
import com.telrero.dailyfixme.scenes.PresenterAbstract

class Playlists(private val view: PlaylistsView):PresenterAbstract(view), PlaylistsPresenter {
    override fun onResume() {
    }

    override fun onPause() {
    }

    override fun onCreate() {
    }

    override fun onDestroy() {
    }

    override fun getPlaylists() {
        view.onLoadingStarted()
        // Errors are tagged with this class's full name before the view's failure callback runs.
        PlaylistRoutes.getPlaylists(
            view.lifecycleScope,
            this::onGetSuccessful,
            makeErrorHandler(Playlists::class.java.name) {view.onGetPlaylistsFailed()}
        )
    }

    private fun onGetSuccessful(response: DfmApiResponse) {
        // A response of another type is dropped, so neither the success nor the failure callback
        // reaches the view.
        val playlistsResponse = response as? PlaylistsResponse ?: return
        view.onGetPlaylistsSucceeded(playlistsResponse)
    }
}
