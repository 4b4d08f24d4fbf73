/*
 * Reads and writes UpdateProfileResponse, whose one field is an optional string. An absent name
 * and a JSON null both leave profilePictureUrl null, so a response without the field reads the
 * same as one reporting a removed picture. Unknown names are skipped. Writing emits the single
 * field through the nullable string adapter.
 */
package com.telrero.dailyfixme.api.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class UpdateProfileResponseJsonAdapter(moshi: Moshi) : JsonAdapter<UpdateProfileResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("profilePictureUrl")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "profilePictureUrl")

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("UpdateProfileResponse").append(')') }

  override fun fromJson(reader: JsonReader): UpdateProfileResponse {
    var profilePictureUrl: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null is accepted here without error, unlike the required fields of the other
        // adapters.
        0 -> profilePictureUrl = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // No check follows, so an empty object still gives a valid response.
    return UpdateProfileResponse(
        profilePictureUrl = profilePictureUrl
    )
  }

  override fun toJson(writer: JsonWriter, value_: UpdateProfileResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("profilePictureUrl")
    nullableStringAdapter.toJson(writer, value_.profilePictureUrl)
    writer.endObject()
  }
}

