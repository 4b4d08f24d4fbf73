/*
 * Reads and writes a NoticeEmojiReaction as a JSON object with "unicode" and "count" keys, passing
 * each value to the String and Int adapters Moshi supplies at construction. Reading takes the two
 * keys in any order and builds the object only after the whole object is consumed, so both keys
 * must be present and non-null.
 */
package com.telrero.dailyfixme.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class NoticeEmojiReactionJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<NoticeEmojiReaction>() {
  private val options: JsonReader.Options = JsonReader.Options.of("unicode", "count")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "unicode")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "count")

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("NoticeEmojiReaction").append(')') }

  override fun fromJson(reader: JsonReader): NoticeEmojiReaction {
    var unicode: String? = null
    var count: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns 0 for "unicode", 1 for "count" and -1 for any other key; a repeated key
      // overwrites the earlier value.
      when (reader.selectName(options)) {
        0 -> {
            unicode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("unicode",
                "unicode", reader)
        }
        1 -> {
            count = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count", "count",
                reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing key is caught only here, after endObject.
    return NoticeEmojiReaction(
        unicode = unicode ?: throw Util.missingProperty("unicode", "unicode", reader),
        count = count ?: throw Util.missingProperty("count", "count", reader)
    )
  }

  override fun toJson(writer: JsonWriter, reaction: NoticeEmojiReaction?) {
    if (reaction == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("unicode")
    stringAdapter.toJson(writer, reaction.unicode)
    writer.name("count")
    intAdapter.toJson(writer, reaction.count)
    writer.endObject()
  }
}
