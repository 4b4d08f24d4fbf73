/*
 * Converts InstructorLink to and from a JSON object with four string fields. fromJson walks the
 * object's names through the options table and fills one nullable local per field. It builds the
 * record only after the object closes. toJson writes the same four names in a fixed order. One
 * string adapter, obtained from the Moshi instance, serves every field.
 */
package com.telrero.dailyfixme.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class InstructorLinkJsonAdapter(
  moshi: Moshi
) : JsonAdapter<InstructorLink>() {
  /**
   * The order here sets the index that selectName returns, so the when branches in fromJson must
   * follow it; for example, "linkType" yields 2.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("uuid", "linkUrl", "linkType",
      "seriesUuid")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "uuid")

  override fun toString(): String {
    // A capacity of 36 is the exact length: 21 characters for the prefix, 14 for the class name
    // and 1 for the closing parenthesis.
    return buildString(36) {
		append("GeneratedJsonAdapter(").append("InstructorLink").append(')')
	}
  }

  override fun fromJson(reader: JsonReader): InstructorLink {
    var uuid: String? = null
    var linkUrl: String? = null
    var linkType: String? = null
    var seriesUuid: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null fails at once with unexpectedNull, while a repeated key just
        // overwrites the earlier value.
        0 -> uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "uuid",
            reader)
        1 -> linkUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("linkUrl",
            "linkUrl", reader)
        2 -> linkType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("linkType",
            "linkType", reader)
        3 -> seriesUuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("seriesUuid",
            "seriesUuid", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // After skipName, the value must also be consumed so that the next selectName starts on
          // a name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing key is only caught here, after endObject, so it raises missingProperty instead of
    // unexpectedNull.
    return InstructorLink(
        uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
        linkUrl = linkUrl ?: throw Util.missingProperty("linkUrl", "linkUrl", reader),
        linkType = linkType ?: throw Util.missingProperty("linkType", "linkType", reader),
        seriesUuid = seriesUuid ?: throw Util.missingProperty("seriesUuid", "seriesUuid", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: InstructorLink?) {
    // A null value is rejected instead of being written as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("uuid")
    stringAdapter.toJson(writer, value_.uuid)
    writer.name("linkUrl")
    stringAdapter.toJson(writer, value_.linkUrl)
    writer.name("linkType")
    stringAdapter.toJson(writer, value_.linkType)
    writer.name("seriesUuid")
    stringAdapter.toJson(writer, value_.seriesUuid)
    writer.endObject()
  }
}
