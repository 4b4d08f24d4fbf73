/*
 * Holds optional preview image, size and audio URL strings for one audio item.
 */
package com.telrero.dailyfixme.models

import android.net.Uri
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import java.io.Serializable

@Keep
@JsonClass(generateAdapter = true)
data class Audio(
        var previewImageUrl: String? = null,
        var width: String? = null,
        var height: String? = null,
        var audioUrl: String? = null,
) : Serializable {
    /**
     * True only for a non-null, non-empty URL; check it before formPlaybackUri.
     */
    fun hasPlayableMedia(): Boolean {
        return audioUrl.isNullOrEmpty().not()
    }

    /**
     * A null URL is parsed as an empty string rather than failing.
     */
    fun formPlaybackUri(): Uri {
        return Uri.parse(audioUrl.orEmpty())
    }
}
