/*
 * Screen the list presenter reports to: loading start, the fetched playlists or a failure, plus
 * actions for creating, settings and an empty-list warning.
 */
package com.telrero.dailyfixme.scenes.playlists

import com.telrero.dailyfixme.api.responses.PlaylistsResponse
import com.telrero.dailyfixme.scenes.DfmView

interface PlaylistsView: DfmView {
    fun onLoadingStarted()
    fun createNewPlaylist()
    fun onGetPlaylistsSucceeded(playlists: PlaylistsResponse)
    fun onGetPlaylistsFailed()
    fun showPlaylistSetting()
    fun showEmptyPlaylistWarning()
}
