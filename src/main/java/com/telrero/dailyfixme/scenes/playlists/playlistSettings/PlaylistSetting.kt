package com.telrero.dailyfixme.scenes.playlists.playlistSettings

import androidx.lifecycle.lifecycleScope

import com.telrero.dailyfixme.api.interfaces.DfmApiResponse
import com.telrero.dailyfixme.api.interfaces.DfmErrorResponse
import com.telrero.dailyfixme.api.routes.PlaylistRoutes
import com.telrero.dailyfixme.models.PlaylistActivationRequest
import com.telrero.dailyfixme.models.PlaylistUuid
import com.telrero.dailyfixme.scenes.PresenterAbstract

/**
 * A class that uses this presenter should be set to implement the
 * [PlaylistSettingsView] interface
 */
class PlaylistSetting(private val view: PlaylistSettingsView) : PresenterAbstract(view),
    PlaylistSettingPresenter {
    /**
     * Isn't really used for this presenter
     */
    override fun onCreate() {}

    /**
     * Isn't really used for this presenter
     */
    override fun onResume() {}

    /**
     * Isn't really used for this presenter
     */
    override fun onPause() {}

    /**
     * Isn't really used for this presenter
     */
    override fun onDestroy() {}

    /**
     * Sends the uuids of the playlists to activate and reports the result to the view.
     *
     * @param uuids A [List] of [String]s that contain the uuids of the playlists to activate
     */
    override fun togglePlaylistActivation(uuids: List<String>) {
        // The indicator goes on before the request; onSuccess and onFail both turn it off, so
        // either outcome hides it again.
        view.updateLoadingState(isLoading = true)

        // Wraps each uuid string in PlaylistUuid and keeps the input order. An empty list still
        // sends a request, with no playlists.
        val playlistUuids = ArrayList<PlaylistUuid>().also { list ->
            uuids.forEach { list.add(PlaylistUuid(it)) }
        }

        val request = PlaylistActivationRequest(playlistUuids = playlistUuids)

        // The call runs in the view's lifecycleScope, so it is cancelled once that lifecycle is
        // destroyed.
        PlaylistRoutes.activatePlaylists(
            coroutineScope = (view).lifecycleScope,
            request,
            success = { onSuccess(it) },
            error = makeErrorHandler("Toggle Playlist") { onFail(it) }
        )
    }

    private fun onSuccess(response: DfmApiResponse) {
        view.updateLoadingState(isLoading = false)
        view.playlistActivationSucceeded(result = true)
    }

    private fun onFail(response: DfmErrorResponse) {
        view.updateLoadingState(isLoading = false)
        view.playlistActivationSucceeded(result = false)
    }
}
