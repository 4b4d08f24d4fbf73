/*
 * Callbacks the playlist settings screen offers for pending toggles, edit requests, loading state
 * and the activation outcome.
 */
package com.telrero.dailyfixme.scenes.playlists.playlistSettings

import com.telrero.dailyfixme.models.Playlist
import com.telrero.dailyfixme.scenes.DfmView

interface PlaylistSettingsView : DfmView {
    fun togglePlaylist(uuid: String)
    fun updateLoadingState(isLoading: Boolean)
    fun playlistActivationSucceeded(result: Boolean)
    fun editPlaylist(playlist: Playlist)
}
