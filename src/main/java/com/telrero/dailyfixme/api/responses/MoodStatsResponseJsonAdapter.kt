/*
 * Reads and writes a MoodStatsResponse as a JSON object holding a single required moodStats
 * member, and passes that member to the MoodStats adapter obtained from Moshi at construction. In
 * fromJson, a JSON null or an absent moodStats fails, while unknown names are skipped. In toJson,
 * a null root value is refused unless the adapter is wrapped with nullSafe.
 */
package com.telrero.dailyfixme.api.responses

import com.telrero.dailyfixme.models.MoodStats
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class MoodStatsResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MoodStatsResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("moodStats")

  private val moodStatsAdapter: JsonAdapter<MoodStats> = moshi.adapter(MoodStats::class.java,
      emptySet(), "moodStats")

  /**
   * The capacity of 39 is 21 characters of prefix, 17 of MoodStatsResponse and one closing
   * parenthesis.
   */
  public override fun toString(): String = buildString(39) { append("GeneratedJsonAdapter(")
      append("MoodStatsResponse"); append(')') }

  public override fun fromJson(reader: JsonReader): MoodStatsResponse {
    var moodStats: MoodStats? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> moodStats = moodStatsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("moodStats",
            "moodStats", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The response is built only after endObject, so an object without moodStats fails here rather
    // than inside the loop.
    return MoodStatsResponse(
        moodStats = moodStats ?: throw Util.missingProperty("moodStats", "moodStats", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: MoodStatsResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("moodStats")
    moodStatsAdapter.toJson(writer, value_.moodStats)
    writer.endObject()
  }
}
