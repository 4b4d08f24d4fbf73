/*
 * Reads and writes HabitResponse JSON objects, passing the habits array to a list adapter that
 * delegates each element to the adapter Moshi has for Habit, and passing the count to the
 * primitive int adapter. Both fields are required: a JSON null throws as soon as it is read, and a
 * missing name throws only after the object has been fully read. Unknown names are skipped. toJson
 * writes habits and then totalHabitsCreated, and rejects a null response.
 */
package com.telrero.dailyfixme.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class HabitResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<HabitResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("habits", "totalHabitsCreated")

  /**
   * Built from the parameterized type List<Habit>, so Moshi provides a list adapter that hands
   * each array element to whatever adapter it has for Habit.
   */
  private val listOfHabitAdapter: JsonAdapter<List<Habit>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Habit::class.java), emptySet(),
      "habits")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "totalHabitsCreated")

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("HabitResponse").append(')') }

  override fun fromJson(reader: JsonReader): HabitResponse {
    reader.beginObject()
    var habits: List<Habit>? = null
    var totalHabitsCreated: Int? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> habits = listOfHabitAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("habits", "habits", reader)
        1 -> totalHabitsCreated = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("totalHabitsCreated", "totalHabitsCreated", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // endObject runs before the presence checks below, so a missing field is reported only after
    // the whole object has been consumed from the reader.
    reader.endObject()
    return HabitResponse(
        habits = habits ?: throw Util.missingProperty("habits", "habits", reader),
        totalHabitsCreated = totalHabitsCreated ?:
            throw Util.missingProperty("totalHabitsCreated", "totalHabitsCreated", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: HabitResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("habits")
    listOfHabitAdapter.toJson(writer, value_.habits)
    writer.name("totalHabitsCreated")
    intAdapter.toJson(writer, value_.totalHabitsCreated)
    writer.endObject()
  }
}
