/*
 * Converts ChatReadReceipt to and from a JSON object with the keys mxUserId, eventId and ts.
 * fromJson collects each known key into a nullable local and skips unknown keys. It then builds
 * the receipt only when all three keys are present. toJson writes the three keys in a fixed order.
 */
package com.telrero.dailyfixme.database.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ChatReadReceiptJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ChatReadReceipt>() {
  /**
   * The order here sets the indices that selectName returns, so it must match the 0, 1 and 2
   * branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("mxUserId", "eventId", "ts")

  /**
   * One string adapter serves both mxUserId and eventId.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "mxUserId")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.java,
      emptySet(), "ts")

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("ChatReadReceipt").append(')')
  }

  override fun fromJson(reader: JsonReader): ChatReadReceipt {
    var mxUserId: String? = null
    var eventId: String? = null
    var ts: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // For {"ts":5,"x":1} this yields 2 and then -1, so x is skipped; a repeated key overwrites
      // the earlier value.
      when (reader.selectName(options)) {
        0 -> mxUserId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mxUserId",
            "mxUserId", reader)
        1 -> eventId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("eventId",
            "eventId", reader)
        2 -> ts = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ts", "ts", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared, like mxUserId in that example, throws here instead of taking a
    // default.
    return ChatReadReceipt(
        mxUserId = mxUserId ?: throw Util.missingProperty("mxUserId", "mxUserId", reader),
        eventId = eventId ?: throw Util.missingProperty("eventId", "eventId", reader),
        ts = ts ?: throw Util.missingProperty("ts", "ts", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ChatReadReceipt?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("mxUserId")
    stringAdapter.toJson(writer, value_.mxUserId)
    writer.name("eventId")
    stringAdapter.toJson(writer, value_.eventId)
    writer.name("ts")
    longAdapter.toJson(writer, value_.ts)
    writer.endObject()
  }
}
