package com.telrero.dailyfixme.scenes.playlists.playlistSettings

import com.telrero.dailyfixme.scenes.Presenter

/**
 * A class that uses this presenter should be set to implement the
 * [PlaylistSettingsView] interface
 */
interface PlaylistSettingPresenter : Presenter {
    /**
     * Sends the uuids of the playlists to activate and reports the result to the view.
     *
     * @param uuids A [List] of [String]s that contain the uuids of the playlists to activate
     */
    fun togglePlaylistActivation(uuids: List<String>)
}
