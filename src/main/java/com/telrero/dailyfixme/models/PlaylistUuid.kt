package com.telrero.dailyfixme.models

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/**
 * A playlist named only by its uuid, as the playlist activation request sends it.
 */
@JsonClass(generateAdapter = true)
@Keep
data class PlaylistUuid(val uuid: String)
