/*
 * Contract for the playlist form presenter: save, update or delete a playlist, fetch an upload
 * URL, then upload an image file to it.
 */
package com.telrero.dailyfixme.scenes.playlists

import android.net.Uri
import com.telrero.dailyfixme.models.Playlist
import java.net.MalformedURLException

interface CompanyPlaylistFormPresenterAbstract {
    fun savePlaylist(playlist: Playlist)
    fun updatePlaylist(playlistUuid: String, playlist: Playlist)
    fun deletePlaylist(playlistUuid: String)
    @Throws(MalformedURLException::class)
    fun getUploadUrl(fileExtension: String)
    fun uploadImageFile(uploadUrl: String, fileUri: Uri)
}
