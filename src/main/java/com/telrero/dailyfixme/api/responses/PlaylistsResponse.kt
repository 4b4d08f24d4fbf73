/*
 * Declares the playlists API response: a required list of Playlist models plus an integer cap that
 * defaults to 0.
 */
package com.telrero.dailyfixme.api.responses

import androidx.annotation.Keep
import com.telrero.dailyfixme.api.interfaces.DfmApiResponse
import com.telrero.dailyfixme.models.Playlist
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
class PlaylistsResponse(
        val playlists: List<Playlist>,
        val companyPlaylistCap: Int = 0
) : DfmApiResponse
