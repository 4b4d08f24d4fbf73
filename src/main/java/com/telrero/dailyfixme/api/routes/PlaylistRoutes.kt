/*
 * Builds authenticated HTTP requests for listing, creating, updating, deleting and activating
 * playlists, and for getting an image upload URL. Each request is handed to runBackgroundJob on
 * the caller's coroutine scope, together with the class its reply should be parsed into. Every
 * method takes the same path: it joins APIClient.baseUrl with a route, wraps that URL and the
 * caller's success and error callbacks in a URLRequest, sets authToken from the stored profile,
 * and then starts the job. Writes send their fields as a form-encoded query string, except
 * activation, which sends JSON. No state is kept between calls.
 */
package com.telrero.dailyfixme.api.routes

import android.net.Uri
import com.telrero.dailyfixme.api.APIClient
import com.telrero.dailyfixme.api.enums.HttpMethod
import com.telrero.dailyfixme.api.interfaces.DfmApiResponse
import com.telrero.dailyfixme.api.interfaces.DfmErrorResponse
import com.telrero.dailyfixme.api.responses.GetUploadUrlResponse
import com.telrero.dailyfixme.api.responses.PlaylistsResponse
import com.telrero.dailyfixme.api.responses.SimpleResponse
import com.telrero.dailyfixme.api.utils.runBackgroundJob
import com.telrero.dailyfixme.api.utils.URLRequest
import com.telrero.dailyfixme.helpers.ObjectSerializerHelper
import com.telrero.dailyfixme.models.Playlist
import com.telrero.dailyfixme.models.PlaylistActivationRequest
import com.telrero.dailyfixme.utils.ProfileUtil
import kotlinx.coroutines.CoroutineScope
import java.net.MalformedURLException
import java.net.URL

object PlaylistRoutes {

    private const val DEFAULT_ROUTE = "/playlist"
    /**
     * Already includes the base path, so it is used alone after baseUrl rather than appended to
     * DEFAULT_ROUTE.
     */
    private const val UPLOAD_URL_ROUTE = "/playlist/generateUrl"
    /**
     * Appended after DEFAULT_ROUTE, giving baseUrl + "/playlist/activePlaylists".
     */
    private const val ACTIVATE_PLAYLIST = "/activePlaylists"

    fun getPlaylists(
        coroutineScope: CoroutineScope,
        success: (DfmApiResponse) -> Unit,
        error: (DfmErrorResponse) -> Unit,
    ) {
        val url: URL = URL("${APIClient.baseUrl}$DEFAULT_ROUTE")
        val request = URLRequest(
            httpMethod = HttpMethod.GET,
            url = url,
            success = success,
            error = error,
        )
        // With no profile or token, the request is still sent, with an empty authToken, whereas
        // the write methods below send nothing in that case.
        request.authToken = ProfileUtil.getProfile()?.loginToken ?: ""

        coroutineScope.runBackgroundJob(
            request = request,
            responseClass = PlaylistsResponse::class.java
        )
    }

    fun savePlaylist(
        coroutineScope: CoroutineScope,
        playlist: Playlist,
        success: (DfmApiResponse) -> Unit,
        error: (DfmErrorResponse) -> Unit,
    ) {
        // Body is the encoded query string from Uri.Builder, sent as encodedParameters. Values are
        // percent-encoded, and a null spotifyUri or appleMusicUrl leaves its key out entirely.
        val body = Uri.Builder().apply {
            appendQueryParameter("name", playlist.name)
            appendQueryParameter("description", playlist.description)
            appendQueryParameter("imageUrl", playlist.imageUrl)
            playlist.spotifyUri?.let { appendQueryParameter("spotifyUri", it) }
            playlist.appleMusicUrl?.let { appendQueryParameter("appleMusicUrl", it) }
            // Booleans are sent as the strings "true" or "false".
            appendQueryParameter(
                "visibleToEmployees",
                playlist.visibleToEmployees.toString()
            )
            appendQueryParameter(
                "visibleToClients",
                playlist.visibleToClients.toString()
            )
            // Always "true" on create, while updatePlaylist sends the playlist's own
            // isPlaylistVisible.
            appendQueryParameter(
                "isPlaylistVisible",
                "true"
            )
        }.build().encodedQuery

        // When no login token is stored, no request is built and neither success nor error is
        // invoked, so the caller receives no callback at all.
        ProfileUtil.getProfile()?.loginToken?.let {
            val request = URLRequest(
                httpMethod = HttpMethod.POST,
                url = URL("${APIClient.baseUrl}${DEFAULT_ROUTE}"),
                success = success,
                error = error,
                encodedParameters = body,
            )
            request.authToken = it

            // The reply is parsed straight into a Playlist rather than into a response wrapper.
            coroutineScope.runBackgroundJob(
                request = request,
                responseClass = Playlist::class.java
            )
        }
    }

    fun activatePlaylists(
        coroutineScope: CoroutineScope,
        playlistActivationRequest: PlaylistActivationRequest,
        success: (DfmApiResponse) -> Unit,
        error: (DfmErrorResponse) -> Unit,
    ) {
        // Serialized as JSON and sent as jsonBody, unlike the form-style encodedParameters of save and
        // update.
        val serializedActivation = ObjectSerializerHelper.objectToString(
            playlistActivationRequest,
            PlaylistActivationRequest::class.java
        )

        // The same silent skip applies here when no login token is stored.
        ProfileUtil.getProfile()?.loginToken?.let {
            val request = URLRequest(
                httpMethod = HttpMethod.PUT,
                url = URL("${APIClient.baseUrl}${DEFAULT_ROUTE}${ACTIVATE_PLAYLIST}"),
                success = success,
                error = error,
                jsonBody = serializedActivation,
            )
            request.authToken = it

            coroutineScope.runBackgroundJob(
                request = request,
                responseClass = SimpleResponse::class.java
            )
        }
    }

    fun updatePlaylist(
        coroutineScope: CoroutineScope,
        playlistUuid: String,
        playlist: Playlist,
        success: (DfmApiResponse) -> Unit,
        error: (DfmErrorResponse) -> Unit,
    ) {
        // The fields match savePlaylist, except that isPlaylistVisible comes from the playlist
        // instead of being fixed to "true".
        val body = Uri.Builder().apply {
            appendQueryParameter("name", playlist.name)
            appendQueryParameter("description", playlist.description)
            appendQueryParameter("imageUrl", playlist.imageUrl)
            playlist.spotifyUri?.let { appendQueryParameter("spotifyUri", it) }
            playlist.appleMusicUrl?.let { appendQueryParameter("appleMusicUrl", it) }
            appendQueryParameter(
                "visibleToEmployees",
                playlist.visibleToEmployees.toString()
            )
            appendQueryParameter(
                "visibleToClients",
                playlist.visibleToClients.toString()
            )
            appendQueryParameter(
                "isPlaylistVisible",
                playlist.isPlaylistVisible.toString()
            )
        }.build().encodedQuery

        ProfileUtil.getProfile()?.loginToken?.let {
            val request = URLRequest(
                httpMethod = HttpMethod.PUT,
                url = URL("${APIClient.baseUrl}${DEFAULT_ROUTE}/$playlistUuid"),
                success = success,
                error = error,
                encodedParameters = body,
            )
            request.authToken = it

            coroutineScope.runBackgroundJob(
                request = request,
                responseClass = Playlist::class.java
            )
        }
    }


    fun deletePlaylist(
        coroutineScope: CoroutineScope,
        playlistUuid: String,
        success: (DfmApiResponse) -> Unit,
        error: (DfmErrorResponse) -> Unit,
    ) {
        // Sends no body, only the uuid in the path, and is skipped without any callback when no
        // login token is stored.
        ProfileUtil.getProfile()?.loginToken?.let {
            val request = URLRequest(
                httpMethod = HttpMethod.DELETE,
                url = URL("${APIClient.baseUrl}${DEFAULT_ROUTE}/$playlistUuid"),
                success = success,
                error = error,
            )
            request.authToken = it

            coroutineScope.runBackgroundJob(
                request = request,
                responseClass = SimpleResponse::class.java
            )
        }
    }

    /**
     * URL(...) throws MalformedURLException when the joined string is not a valid URL, and this
     * annotation declares that for Java callers. For example, fileExtension "png" requests baseUrl
     * + "/playlist/generateUrl/png".
     */
    @Throws(MalformedURLException::class)
    fun getUploadUrl(
        coroutineScope: CoroutineScope,
        fileExtension: String,
        success: (DfmApiResponse) -> Unit,
        error: (DfmErrorResponse) -> Unit,
    ) {
        val url: URL = URL("${APIClient.baseUrl}$UPLOAD_URL_ROUTE/$fileExtension")
        val request = URLRequest(
            httpMethod = HttpMethod.GET,
            url = url,
            success = success,
            error = error,
        )
        // As in getPlaylists, a missing token becomes an empty string rather than stopping the
        // call.
        request.authToken = ProfileUtil.getProfile()?.loginToken ?: ""

        coroutineScope.runBackgroundJob(
            request = request,
            responseClass = GetUploadUrlResponse::class.java
        )
    }
}
