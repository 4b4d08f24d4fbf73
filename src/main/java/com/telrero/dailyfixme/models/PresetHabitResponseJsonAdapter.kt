/*
 * Reads and writes PresetHabitResponse as a JSON object with a single "presetHabits" array.
 * fromJson skips unknown names and requires the array to be present and non-null. toJson writes
 * the array through the same list adapter.
 */
package com.telrero.dailyfixme.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PresetHabitResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PresetHabitResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("presetHabits")

  /**
   * Built from the parameterized List<Habit> type, so Moshi's adapter for Habit handles each
   * element.
   */
  private val listOfHabitAdapter: JsonAdapter<List<Habit>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Habit::class.java), emptySet(),
      "presetHabits")

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("PresetHabitResponse").append(')') }

  override fun fromJson(reader: JsonReader): PresetHabitResponse {
    var presetHabits: List<Habit>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> presetHabits = listOfHabitAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("presetHabits", "presetHabits", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The property has no default, so no mask is kept. A missing key throws missingProperty here,
    // and an explicit null has already thrown unexpectedNull in the loop.
    return PresetHabitResponse(
        presetHabits = presetHabits ?: throw Util.missingProperty("presetHabits", "presetHabits",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: PresetHabitResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("presetHabits")
    listOfHabitAdapter.toJson(writer, value_.presetHabits)
    writer.endObject()
  }
}
