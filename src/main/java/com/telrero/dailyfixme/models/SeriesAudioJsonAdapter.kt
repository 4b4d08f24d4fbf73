/*
 * Converts SeriesAudio to and from a JSON object for Moshi. fromJson matches each name against the
 * options table and hands its value to the shared String or Int adapter. It builds the object only
 * once all four fields have been seen. toJson writes the same four names in a fixed order.
 */
package com.telrero.dailyfixme.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SeriesAudioJsonAdapter(moshi: Moshi) : JsonAdapter<SeriesAudio>() {
  /**
   * selectName returns a matched name's position in this list, so the when branches 0 to 3 depend
   * on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("audioUrl", "audioImageUrl",
      "audioImageWidth", "audioImageHeight")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "audioUrl")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "audioImageWidth")

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("SeriesAudio").append(')') }

  /**
   * A name seen twice keeps its last value, and names not in options are skipped, so extra JSON
   * fields are tolerated.
   */
  override fun fromJson(reader: JsonReader): SeriesAudio {
    var audioUrl: String? = null
    var audioImageUrl: String? = null
    var audioImageWidth: Int? = null
    var audioImageHeight: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for any field throws here, before the missing-field check runs.
        0 -> audioUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("audioUrl",
            "audioUrl", reader)
        1 -> audioImageUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "audioImageUrl", "audioImageUrl", reader)
        2 -> audioImageWidth = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "audioImageWidth", "audioImageWidth", reader)
        3 -> audioImageHeight = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "audioImageHeight", "audioImageHeight", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A field absent from the object is still null here and fails with missingProperty, which
    // names that field.
    return SeriesAudio(
        audioUrl = audioUrl ?: throw Util.missingProperty("audioUrl", "audioUrl", reader),
        audioImageUrl = audioImageUrl ?: throw Util.missingProperty("audioImageUrl",
            "audioImageUrl", reader),
        audioImageWidth = audioImageWidth ?: throw Util.missingProperty("audioImageWidth",
            "audioImageWidth", reader),
        audioImageHeight = audioImageHeight ?: throw Util.missingProperty("audioImageHeight",
        "audioImageHeight", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: SeriesAudio?) {
    // Null is refused outright, so callers needing nullable values must wrap this adapter with
    // nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("audioUrl")
    stringAdapter.toJson(writer, value.audioUrl)
    writer.name("audioImageUrl")
    stringAdapter.toJson(writer, value.audioImageUrl)
    writer.name("audioImageWidth")
    intAdapter.toJson(writer, value.audioImageWidth)
    writer.name("audioImageHeight")
    intAdapter.toJson(writer, value.audioImageHeight)
    writer.endObject()
  }
}
