/*
 * Contract for the playlist list presenter, adding a request to load playlists.
 */
package com.telrero.dailyfixme.scenes.playlists

import com.telrero.dailyfixme.scenes.Presenter

interface PlaylistsPresenter : Presenter {
    fun getPlaylists()
}
