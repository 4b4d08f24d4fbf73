/*
 * Parcelize writes all four constructor properties; previewUrl is a getter with no backing field,
 * just another name for imgUrl.
 */
package com.telrero.dailyfixme.widgets.videoPlayer

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One playable item: its title, the audio or video url handed to MediaPlayerService, and the
 * preview image the console shows and sends to the notification. Travels to the full-screen
 * activities as a parcel under the "MediaItem" key.
 */
@Parcelize
data class MediaItem(
    val title: String,
    val url: String,
    val imgUrl: String,
    val isSeries: Boolean
) : Parcelable {

    val previewUrl: String
        get() = imgUrl

    /**
     * Only calls that name these parameters reach invoke; a positional call with four arguments
     * picks the constructor. invoke forwards mediaUrl to url, posterUrl to imgUrl and isLive to
     * isSeries.
     */
    companion object {
        /**
         * The notice screen names the arguments this way. A notice is a single item, never part of
         * a series, so its isLive (always false there) fills isSeries.
         */
        operator fun invoke(title: String, mediaUrl: String, posterUrl: String, isLive: Boolean) =
            MediaItem(title, mediaUrl, posterUrl, isLive)
    }
}
