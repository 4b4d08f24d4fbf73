/*
 * Reads and writes a GoalStatsCount as a JSON object with keys count and imageUrl, using int and
 * string adapters fetched from Moshi at construction. Reading scans the keys in any order into
 * nullable locals and builds the object after the closing brace, while writing emits both keys in
 * a fixed order.
 */
package com.telrero.dailyfixme.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class GoalStatsCountJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GoalStatsCount>() {
  /**
   * selectName returns an index into this list, so 0 means count and 1 means imageUrl.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("count", "imageUrl")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType,
      emptySet(), "count")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "imageUrl")

  public override fun toString(): String {
    val sb = StringBuilder(36)
    sb.append("GeneratedJsonAdapter(").append("GoalStatsCount").append(')')
    return sb.toString()
  }

  public override fun fromJson(reader: JsonReader): GoalStatsCount {
    var count: Int? = null
    var imageUrl: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null is rejected here, unlike an absent key, which fails later at
          // construction.
          count = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count", "count", reader)
        }
        1 -> {
          imageUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imageUrl", "imageUrl", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A repeated key keeps its last value and an absent one throws, e.g. {"count": 3} fails on
    // imageUrl.
    return GoalStatsCount(
        count = count ?: throw Util.missingProperty("count", "count", reader),
        imageUrl = imageUrl ?: throw Util.missingProperty("imageUrl", "imageUrl", reader)
        )
  }

  public override fun toJson(writer: JsonWriter, value: GoalStatsCount?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("count")
    intAdapter.toJson(writer, value.count)
    writer.name("imageUrl")
    stringAdapter.toJson(writer, value.imageUrl)
    writer.endObject()
  }
}
