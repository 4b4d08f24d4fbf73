/*
 * Reads and writes GetUploadUrlResponse as a JSON object with one required, non-null string url.
 * fromJson skips unknown keys, throws when url is null or absent, and builds the response after
 * endObject. toJson writes the single key and throws on a null response.
 */
package com.telrero.dailyfixme.api.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GetUploadUrlResponseJsonAdapter(moshi: Moshi) : JsonAdapter<GetUploadUrlResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("url")

  /**
   * A JSON null for url comes back as null from this adapter and is rejected by the elvis throw in
   * fromJson.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "url")

  /**
   * 42 is the label length: 21 for the prefix, 20 for the type name and 1 for the parenthesis.
   */
  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("GetUploadUrlResponse").append(')')
  }

  public override fun fromJson(reader: JsonReader): GetUploadUrlResponse {
    var url: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
        }
      }
    }
    reader.endObject()
    return GetUploadUrlResponse(
        url = url ?: throw Util.missingProperty("url", "url", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, response: GetUploadUrlResponse?) {
    if (response == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("url")
    stringAdapter.toJson(writer, response.url)
    writer.endObject()
  }
}
