/*
 * Holds one episode of a series, which can be serialized and read from JSON, and picks its
 * playable media: the video whenever it is non-null, otherwise the audio.
 */
package com.telrero.dailyfixme.models

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
@Keep
data class SeriesEpisode(
  var uuid: String,
  var seriesUuid: String,
  var title: String,
  var description: String,
  var releaseAt: String,
  var isFreeContent: Boolean,
  var createdAt: String,
  var video: Video?,
  var audio: SeriesAudio?
) : Serializable {
  // The video takes precedence over the audio when present.
  fun isMediaUrlEmpty() =
    if (video != null) video?.videoUrl.isNullOrEmpty()
    else audio?.audioUrl.isNullOrEmpty()

  /**
   * Returns the URL and preview image of the video if it is non-null, even one with an empty URL;
   * otherwise it returns those of the audio, or (null, null) when both are null.
   */
  fun getMediaUrlAndPreviewImg(): Pair<String?, String?> =
    if (video != null) Pair(video?.videoUrl, video?.previewImageUrl)
    else Pair(audio?.audioUrl, audio?.audioImageUrl)
}
