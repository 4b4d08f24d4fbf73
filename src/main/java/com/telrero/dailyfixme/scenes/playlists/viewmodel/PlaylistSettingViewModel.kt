/*
 * Keeps an editable list of playlists in LiveData and applies insert-or-replace, delete and
 * visibility toggling by uuid. Each of those three changes reassigns the LiveData value, so
 * observers are notified, and then sets both refreshList and updateAdpaterList to true.
 */
package com.telrero.dailyfixme.scenes.playlists.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.telrero.dailyfixme.models.Playlist

class PlaylistSettingViewModel : ViewModel() {
    val playlists: MutableLiveData<MutableList<Playlist>> = MutableLiveData()
    var refreshList = false
    var playlistCap = 0
    var updateAdpaterList = false

    fun setPlaylist(playlistItems: MutableList<Playlist>) {
        playlists.value = playlistItems
    }

    /**
     * Matches on uuid, so it replaces the element in place or appends it. For example, [A, B] with
     * a new B of the same uuid becomes [A, B'], and a new C gives [A, B, C]. A null value starts a
     * fresh list.
     */
    fun updateCompanyPlaylist(playlist: Playlist) {
        val playlists = playlists.value?:mutableListOf()
        var playlistIndex = -1
        for ((index, value) in playlists.withIndex()) {
            if (value.uuid == playlist.uuid) {
                playlistIndex = index
                break
            }
        }

        if (playlistIndex != -1) {
            playlists[playlistIndex] = playlist
            // Assigning the same list instance again still makes LiveData notify its observers.
            this.playlists.value = playlists
        }else{
            playlists.add(playlist)
            this.playlists.value = playlists
        }

        refreshList = true
        updateAdpaterList = true

    }

    /**
     * Removes only the first element with that uuid. When nothing matches, the list is still
     * reassigned and the flags are set. When the value is null, the method returns before touching
     * the flags.
     */
    fun deletePlaylist(playlistUuid: String) {
        val playlists = playlists.value ?: return
        val iterator = playlists.iterator()
        while (iterator.hasNext()) {
            val localPlaylist = iterator.next()
            if (localPlaylist.uuid == playlistUuid) {
                iterator.remove()
                break
            }
        }
        this.playlists.value = playlists
        refreshList = true
        updateAdpaterList = true
    }

    fun updatePlaylistActiveState(uuid: String) {
        // The list copy is shallow, so flipping isPlaylistVisible also changes the same Playlist
        // object held in the previous list.
        val playlists = playlists.value?.toMutableList()?:return
        val playlist = playlists.find {
            it.uuid == uuid
        }?:return
        playlist.isPlaylistVisible = !playlist.isPlaylistVisible

        val position = playlists.indexOf(playlist)
        playlists[position] = playlist
        this.playlists.value = playlists

        refreshList = true
        updateAdpaterList = true
    }

    /**
     * Always returns a new list, which is empty when no value is set.
     */
    fun getVisiblePlaylists(): MutableList<Playlist> {
        return playlists.value?.filter {
            it.isPlaylistVisible
        }?.toMutableList()?: mutableListOf()
    }

    /**
     * Clears in place without setting the value, so observers are not notified.
     */
    fun clear() {
        playlists.value?.clear()
    }
}
