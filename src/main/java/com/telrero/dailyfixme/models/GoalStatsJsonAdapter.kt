/*
 * Converts GoalStats to and from a JSON object holding three nested objects, handing each to one
 * GoalStatsCount adapter from Moshi, so nested values follow that adapter's rules. Reading accepts
 * the keys in any order, skips unknown ones and constructs the result after the closing brace,
 * while writing emits all three keys in declaration order.
 */
package com.telrero.dailyfixme.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class GoalStatsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GoalStats>() {
  /**
   * Positions here are the indices selectName returns: 0 totalCreated, 1 totalCompleted, 2
   * totalMissed.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("totalCreated","totalCompleted",
      "totalMissed")

  /**
   * All three fields share this one adapter because they have the same type.
   */
  private val goalStatsCountAdapter: JsonAdapter<GoalStatsCount> =
      moshi.adapter<GoalStatsCount>(GoalStatsCount::class.java, emptySet(), "totalCreated")

  public override fun toString(): String {
    val sb = StringBuilder(31)
    sb.append("GeneratedJsonAdapter(").append("GoalStats").append(')')
    return sb.toString()
  }

  public override fun fromJson(reader: JsonReader): GoalStats {
    var totalCreated: GoalStatsCount? = null
    var totalCompleted: GoalStatsCount? = null
    var totalMissed: GoalStatsCount? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          totalCreated = goalStatsCountAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("totalCreated", "totalCreated", reader)
        }
        1 -> {
          totalCompleted = goalStatsCountAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("totalCompleted", "totalCompleted", reader)
        }
        2 -> {
          totalMissed = goalStatsCountAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("totalMissed", "totalMissed", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue discards the whole value, so an unknown key holding an object or array is
          // passed over entirely.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Each absent key throws with its name, e.g. an object lacking totalMissed fails even when the
    // other two parsed.
    return GoalStats(
                totalCreated = totalCreated ?: throw
                        Util.missingProperty("totalCreated", "totalCreated", reader),
                totalCompleted = totalCompleted ?: throw
                    Util.missingProperty("totalCompleted", "totalCompleted", reader),
                totalMissed = totalMissed ?: throw
                    Util.missingProperty("totalMissed", "totalMissed", reader)
        )
  }

  public override fun toJson(writer: JsonWriter, value: GoalStats?) {
    if (value == null) {
      // Null is refused rather than written as JSON null, so callers needing that must use a
      // nullSafe wrapper.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("totalCreated")
    goalStatsCountAdapter.toJson(writer, value.totalCreated)
    writer.name("totalCompleted")
    goalStatsCountAdapter.toJson(writer, value.totalCompleted)
    writer.name("totalMissed")
    goalStatsCountAdapter.toJson(writer, value.totalMissed)
    writer.endObject()
  }
}
