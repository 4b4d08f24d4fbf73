/*
 * Reads and writes UnreadNoticeCountResponse, whose only field is a required integer count. The
 * count is read through Moshi's adapter for boxed Int. A JSON null and an absent name are both
 * errors, reported at different points in the read, so a caller never gets a silent zero.
 */
package com.telrero.dailyfixme.api.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UnreadNoticeCountResponseJsonAdapter(moshi: Moshi) : JsonAdapter<UnreadNoticeCountResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("unreadCount")

  /**
   * The boxed Int class is requested so a JSON null reaches the elvis below as null and becomes an
   * error rather than a default.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaObjectType, emptySet(), "unreadCount")

  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("UnreadNoticeCountResponse").append(')') }

  override fun fromJson(reader: JsonReader): UnreadNoticeCountResponse {
    var unreadCount: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Throws unexpectedNull as soon as a JSON null is read.
        0 -> unreadCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("unreadCount", "unreadCount", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return UnreadNoticeCountResponse(
        unreadCount = unreadCount ?: throw Util.missingProperty("unreadCount", "unreadCount", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: UnreadNoticeCountResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("unreadCount")
    intAdapter.toJson(writer, value_.unreadCount)
    writer.endObject()
  }
}

