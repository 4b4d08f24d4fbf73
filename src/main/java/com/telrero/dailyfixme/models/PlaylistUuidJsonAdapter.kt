/*
 * Converts a PlaylistUuid to and from a JSON object with the single required key "uuid", using a
 * string adapter from Moshi. Keys other than "uuid" are skipped when reading.
 */
package com.telrero.dailyfixme.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION")
class PlaylistUuidJsonAdapter(moshi: Moshi) : JsonAdapter<PlaylistUuid>() {
  public override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("PlaylistUuid").append(')')
    }

  private val options: JsonReader.Options = JsonReader.Options.of("uuid")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "uuid")

  public override fun fromJson(reader: JsonReader): PlaylistUuid {
    var uuid: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null fails immediately, naming "uuid" at the reader's current path.
        0 -> uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "uuid",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reaching here with uuid still null means the key never appeared, which is reported as a
    // missing property rather than an unexpected null.
    return PlaylistUuid(
      uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader)
    )
  }

  /**
   * A null value throws; wrapping the adapter with nullSafe() lets null be written.
   */
  public override fun toJson(writer: JsonWriter, value_: PlaylistUuid?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("uuid")
    stringAdapter.toJson(writer, value_.uuid)
    writer.endObject()
  }
}
