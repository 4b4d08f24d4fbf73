/*
 * Converts UpdateProfileRequest to and from a JSON object whose one known key, profilePictureUrl,
 * goes through Moshi's nullable String adapter. Any other keys are skipped when reading.
 */
package com.telrero.dailyfixme.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class UpdateProfileRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UpdateProfileRequest>() {
  /**
   * selectName returns 0 for profilePictureUrl and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("profilePictureUrl")

  /**
   * Because this adapter is nullable, a JSON null and an absent key both leave the URL null
   * instead of failing.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "profilePictureUrl")

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("UpdateProfileRequest").append(')') }

  override fun fromJson(reader: JsonReader): UpdateProfileRequest {
    var profilePictureUrl: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> profilePictureUrl = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return UpdateProfileRequest(
        profilePictureUrl = profilePictureUrl
    )
  }

  override fun toJson(writer: JsonWriter, value_: UpdateProfileRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("profilePictureUrl")
    // Whether a null URL shows up in the output depends on the writer's serializeNulls setting.
    nullableStringAdapter.toJson(writer, value_.profilePictureUrl)
    writer.endObject()
  }
}
