/*
 * Converts ContentUploadResponse to and from a JSON object with one string field, "content_uri",
 * through a string adapter obtained from the given Moshi instance. Reading matches each field name
 * against a prebuilt options table, skips fields it does not know and rejects a null or missing
 * value.
 */
package org.gallarel.android.sdk.internal.session.content

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ContentUploadResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ContentUploadResponse>() {
  /**
   * selectName returns 0 for "content_uri", its only entry, and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("content_uri")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "contentUri")

  public override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("ContentUploadResponse").append(')')
  }

  public override fun fromJson(reader: JsonReader): ContentUploadResponse {
    var contentUri: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null fails at once instead of leaving contentUri unset.
        0 -> contentUri = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("contentUri",
            "content_uri", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If the field never appeared, contentUri is still null and missingProperty is thrown after
    // the object has been consumed.
    return ContentUploadResponse(
        contentUri = contentUri ?: throw Util.missingProperty("contentUri", "content_uri", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ContentUploadResponse?) {
    // Null is refused, so a nullable value needs the nullSafe() wrapper.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("content_uri")
    stringAdapter.toJson(writer, value_.contentUri)
    writer.endObject()
  }
}
