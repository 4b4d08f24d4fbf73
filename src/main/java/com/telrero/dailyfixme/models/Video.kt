/*
 * Video metadata that resolves playback to either a local file URI or its remote URL.
 */
package com.telrero.dailyfixme.models

import android.net.Uri
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * Represents a video with its metadata.
 */
@JsonClass(generateAdapter = true)
@Keep
data class Video(
  @Json(name = "videoUrl")
  var videoUrl: String? = null,

  @Json(name = "previewImageUrl")
  var previewImageUrl: String? = null,

  @Json(name = "aspectRatio")
  var aspectRatio: String? = null,

  @Json(name = "videoKey")
  var videoKey: String? = null
) : Serializable {
  /**
   * Marked transient, so it is left out of Java serialization and of the JSON, and copies restored
   * from either start null.
   */
  @Transient
  var localFileUri: Uri? = null

  fun hasPlayableMedia(): Boolean = !videoUrl.isNullOrEmpty() || localFileUri != null

  fun formPlaybackUri(): Uri {
    // A local file wins over videoUrl; when neither is set, an empty string is parsed.
    localFileUri?.let { return it }
    val remote = videoUrl
    return Uri.parse(remote.orEmpty())
  }
}
