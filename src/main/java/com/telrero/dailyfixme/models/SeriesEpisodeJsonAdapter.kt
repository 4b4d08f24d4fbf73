/*
 * Converts a SeriesEpisode to and from a JSON object. Reading matches each name against a fixed
 * list and keeps the parsed value in a nullable local. After the object closes, it builds the
 * episode, requiring the seven scalar keys while letting video and audio be null or absent.
 * Writing emits all nine keys in fixed order through the same adapters. One adapter instance
 * serves every call, since it holds only the lookup options and the child adapters.
 */
package com.telrero.dailyfixme.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SeriesEpisodeJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SeriesEpisode>() {
  /**
   * The indices of these names, 0 to 8, are the branch values in fromJson, so the order here and
   * the branches must change together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("uuid", "seriesUuid", "title",
      "description", "releaseAt", "isFreeContent", "createdAt", "video", "audio")

  /**
   * A single String adapter is shared by all six string fields; the "uuid" name only labels error
   * messages.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "uuid")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isFreeContent")

  private val nullableVideoAdapter: JsonAdapter<Video?> = moshi.adapter(Video::class.java,
      emptySet(), "video")

  private val nullableSeriesAudioAdapter: JsonAdapter<SeriesAudio?> =
      moshi.adapter(SeriesAudio::class.java, emptySet(), "audio")

  /**
   * The capacity is the exact output length: 21 for the prefix, 13 for the class name and 1 for
   * the closing parenthesis, 35 in all.
   */
  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("SeriesEpisode").append(')') }

  override fun fromJson(reader: JsonReader): SeriesEpisode {
    var uuid: String? = null
    var seriesUuid: String? = null
    var title: String? = null
    var description: String? = null
    var releaseAt: String? = null
    // The Boolean is kept nullable so that a missing key can be told apart from false.
    var isFreeContent: Boolean? = null
    var createdAt: String? = null
    var video: Video? = null
    var audio: SeriesAudio? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are skipped whatever their value, so extra server fields do not break
          // parsing.
          reader.skipValue()
        }
        0 -> {
          // A JSON null for a required key fails at once with unexpectedNull; if a key repeats,
          // the last value wins.
          uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "uuid", reader)
        }
        1 -> {
          seriesUuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("seriesUuid",
              "seriesUuid", reader)
        }
        2 -> {
          title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
              reader)
        }
        3 -> {
          description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description",
              "description", reader)
        }
        4 -> {
          releaseAt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("releaseAt",
              "releaseAt", reader)
        }
        5 -> {
          isFreeContent = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isFreeContent",
              "isFreeContent", reader)
        }
        6 -> {
          createdAt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdAt",
              "createdAt", reader)
        }
        7 -> {
          // There is no null check for video or audio: a JSON null and an absent key both leave
          // null.
          video = nullableVideoAdapter.fromJson(reader)
        }
        8 -> {
          audio = nullableSeriesAudioAdapter.fromJson(reader)
        }
      }
    }
    reader.endObject()
    // A required key that never appeared throws missingProperty; for example, an object lacking
    // releaseAt fails even if every other key is present.
    return SeriesEpisode(
        uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
        seriesUuid = seriesUuid ?: throw Util.missingProperty("seriesUuid", "seriesUuid", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        description = description ?: throw Util.missingProperty("description", "description", reader),
        releaseAt = releaseAt ?: throw Util.missingProperty("releaseAt", "releaseAt", reader),
        isFreeContent = isFreeContent ?: throw Util.missingProperty("isFreeContent", "isFreeContent", reader),
        createdAt = createdAt ?: throw Util.missingProperty("createdAt", "createdAt", reader),
        video = video,
        audio = audio
    )
  }

  override fun toJson(writer: JsonWriter, episode: SeriesEpisode?) {
    // Writing null is refused; wrap this adapter with nullSafe() to allow it.
    if (episode == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("uuid")
    stringAdapter.toJson(writer, episode.uuid)
    writer.name("seriesUuid")
    stringAdapter.toJson(writer, episode.seriesUuid)
    writer.name("title")
    stringAdapter.toJson(writer, episode.title)
    writer.name("description")
    stringAdapter.toJson(writer, episode.description)
    writer.name("releaseAt")
    stringAdapter.toJson(writer, episode.releaseAt)
    writer.name("isFreeContent")
    booleanAdapter.toJson(writer, episode.isFreeContent)
    writer.name("createdAt")
    stringAdapter.toJson(writer, episode.createdAt)
    writer.name("video")
    // A null video or audio is handed to its nullable adapter, so reading the output back gives
    // null again.
    nullableVideoAdapter.toJson(writer, episode.video)
    writer.name("audio")
    nullableSeriesAudioAdapter.toJson(writer, episode.audio)
    writer.endObject()
  }
}
