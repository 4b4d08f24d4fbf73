/*
 * Carries a mutable list of PlaylistUuid entries as a request body that is both Moshi-serializable
 * and Java-serializable.
 */
package com.telrero.dailyfixme.models

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
class PlaylistActivationRequest(
    val playlistUuids: MutableList<PlaylistUuid>
) : Serializable
