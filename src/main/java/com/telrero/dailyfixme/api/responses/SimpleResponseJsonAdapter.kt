/*
 * Moshi adapter for SimpleResponse, which has two optional string fields, info and error. Reading
 * matches each name against a prebuilt options table by index. Unknown names are skipped, and a
 * missing or null field stays null. Writing sends both fields through the same string adapter in a
 * fixed order.
 */
package com.telrero.dailyfixme.api.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SimpleResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SimpleResponse>() {
  /**
   * Order matters: index 0 is info and index 1 is error, matching the branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("info", "error")

  /**
   * One nullable string adapter serves both fields; the field name given here is used only in
   * Moshi's error messages.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "info")

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("SimpleResponse").append(')') }

  override fun fromJson(reader: JsonReader): SimpleResponse {
    var info: String? = null
    var error: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> info = nullableStringAdapter.fromJson(reader)
        1 -> error = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SimpleResponse(
        info = info,
        error = error
    )
  }

  override fun toJson(writer: JsonWriter, value_: SimpleResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("info")
    nullableStringAdapter.toJson(writer, value_.info)
    writer.name("error")
    nullableStringAdapter.toJson(writer, value_.error)
    writer.endObject()
  }
}

