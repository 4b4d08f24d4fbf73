/*
 * Adapter for NoticeboardResponse, whose only JSON key, notices, is a required array parsed into a
 * mutable list of Notice through a parameterized list adapter. Unknown keys are skipped, and the
 * response is built directly once the JSON object ends.
 */
package com.telrero.dailyfixme.api.responses

import com.telrero.dailyfixme.models.Notice
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class NoticeboardResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<NoticeboardResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("notices")

  private val listOfNoticeAdapter: JsonAdapter<MutableList<Notice>> =
      moshi.adapter(Types.newParameterizedType(MutableList::class.java, Notice::class.java),
      emptySet(), "notices")

  override fun toString(): String = buildString(41) {
    append("GeneratedJsonAdapter(").append("NoticeboardResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): NoticeboardResponse {
    var notices: MutableList<Notice>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          notices = listOfNoticeAdapter.fromJson(reader)
          // A JSON null for notices is an error, while an empty array yields an empty list and is
          // accepted.
          if (notices == null) {
            throw Util.unexpectedNull("notices", "notices", reader)
          }
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If notices never appeared, a missing-property error is thrown rather than building the
    // response with a null list.
    return NoticeboardResponse(
        notices = notices ?: throw Util.missingProperty("notices", "notices", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: NoticeboardResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("notices")
    listOfNoticeAdapter.toJson(writer, value_.notices)
    writer.endObject()
  }
}
