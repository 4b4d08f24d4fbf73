/*
 * Reads and writes UnreadBodyAndMindCountResponse, a single required list of per-category unread
 * counts. Elements are decoded by Moshi's adapter for BodyAndMindCategoryUnreadCount, reached
 * through a parameterized List type. Reading skips unknown names. A null categories value fails at
 * once with unexpectedNull. A missing one fails with missingProperty after the object closes.
 * Writing emits only the categories name.
 */
package com.telrero.dailyfixme.api.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.telrero.dailyfixme.models.BodyAndMindCategoryUnreadCount

class UnreadBodyAndMindCountResponseJsonAdapter(moshi: Moshi) : JsonAdapter<UnreadBodyAndMindCountResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("categories")

  /**
   * The parameterized type carries the element class, which a raw List would lose.
   */
  private val listOfBodyAndMindCategoryUnreadCountAdapter: JsonAdapter<List<BodyAndMindCategoryUnreadCount>> = moshi.adapter(Types.newParameterizedType(List::class.java, BodyAndMindCategoryUnreadCount::class.java), emptySet(), "categories")

  override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("UnreadBodyAndMindCountResponse").append(')') }

  override fun fromJson(reader: JsonReader): UnreadBodyAndMindCountResponse {
    var categories: List<BodyAndMindCategoryUnreadCount>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An empty array is valid and means no categories; only a JSON null fails here.
        0 -> categories = listOfBodyAndMindCategoryUnreadCountAdapter.fromJson(reader) ?: throw Util.unexpectedNull("categories", "categories", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return UnreadBodyAndMindCountResponse(
        categories = categories ?: throw Util.missingProperty("categories", "categories", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: UnreadBodyAndMindCountResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("categories")
    listOfBodyAndMindCategoryUnreadCountAdapter.toJson(writer, value_.categories)
    writer.endObject()
  }
}

