/*
 * Converts HabitStats to and from a JSON object with five keys, passing every value through one
 * HabitStatsCount adapter obtained from Moshi. Reading walks the object and stores each value in a
 * local nullable, then builds HabitStats only after the closing brace, so keys may come in any
 * order. Writing emits the same five keys in a fixed order. The JSON key totalStreaksAchieved maps
 * to the Kotlin property totalStreaks in both directions.
 */
package com.telrero.dailyfixme.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class HabitStatsJsonAdapter(moshi: Moshi) : JsonAdapter<HabitStats>() {
  /**
   * selectName returns an index into this list, so cases 0 to 4 in fromJson must stay in the same
   * order as these names.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("totalCreated",
      "totalStreaksAchieved", "missedDays", "missedWeeks", "completionConsistency")

  /**
   * A single adapter serves all five fields because they all have the HabitStatsCount type.
   */
  private val habitStatsCountAdapter: JsonAdapter<HabitStatsCount> =
      moshi.adapter(HabitStatsCount::class.java, emptySet(), "totalCreated")

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("HabitStats").append(')')
  }

  override fun fromJson(reader: JsonReader): HabitStats {
      var totalCreated: HabitStatsCount? = null
      var totalStreaksAchieved: HabitStatsCount? = null
      var missedDays: HabitStatsCount? = null
      var missedWeeks: HabitStatsCount? = null
      var completionConsistency: HabitStatsCount? = null
      reader.beginObject()
      while (reader.hasNext()) {
        // If a key appears twice, it is read twice and the later value wins. A name not in options
        // returns -1, and both the name and its value are skipped.
        when (reader.selectName(options)) {
          // An explicit JSON null throws here at once, with the JSON key in the message. An absent
          // key is reported later, by the missing-property check.
          0 -> totalCreated = habitStatsCountAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("totalCreated", "totalCreated", reader)
          1 -> totalStreaksAchieved = habitStatsCountAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("totalStreaks", "totalStreaksAchieved", reader)
          2 -> missedDays = habitStatsCountAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("missedDays", "missedDays", reader)
          3 -> missedWeeks = habitStatsCountAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("missedWeeks", "missedWeeks", reader)
          4 -> completionConsistency = habitStatsCountAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("completionConsistency", "completionConsistency", reader)
          -1 -> {
            reader.skipName()
            reader.skipValue()
          }
        }
      }
      reader.endObject()
      // Any of the five keys absent from the object throws missingProperty, naming both the
      // property and the JSON key, so a partly filled HabitStats is never returned.
      return HabitStats(
          totalCreated = totalCreated ?: throw Util.missingProperty("totalCreated", "totalCreated",
              reader),
          totalStreaks = totalStreaksAchieved ?: throw
              Util.missingProperty("totalStreaks", "totalStreaksAchieved", reader),
          missedDays = missedDays ?: throw Util.missingProperty("missedDays", "missedDays", reader),
          missedWeeks = missedWeeks ?: throw
              Util.missingProperty("missedWeeks", "missedWeeks", reader),
          completionConsistency = completionConsistency ?: throw
          Util.missingProperty("completionConsistency", "completionConsistency", reader)
        )
  }

  override fun toJson(writer: JsonWriter, value: HabitStats?) {
      if (value == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("totalCreated")
      habitStatsCountAdapter.toJson(writer, value.totalCreated)
      writer.name("totalStreaksAchieved")
      habitStatsCountAdapter.toJson(writer, value.totalStreaks)
      writer.name("missedDays")
      habitStatsCountAdapter.toJson(writer, value.missedDays)
      writer.name("missedWeeks")
      habitStatsCountAdapter.toJson(writer, value.missedWeeks)
      writer.name("completionConsistency")
      habitStatsCountAdapter.toJson(writer, value.completionConsistency)
      writer.endObject()
  }
}
