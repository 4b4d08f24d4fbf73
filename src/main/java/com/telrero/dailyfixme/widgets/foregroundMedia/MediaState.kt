/*
 * Holds one playback snapshot: play flag, position, title, length and cover art. Every property
 * has a default, so the two-argument constructor fills only title and art.
 */
package com.telrero.dailyfixme.widgets.foregroundMedia

import android.graphics.Bitmap
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
@Keep
data class MediaState constructor(
    val isPlaying: Boolean = false,
    var currentDuration: Long = 0,
    val title: String = "",
    val duration: Long = 0,
    val albumArt: Bitmap? = null
) : Serializable {
    constructor(title: String, bitmap: Bitmap?) : this(title = title, albumArt = bitmap)
}
