/*
 * Reads and writes HabitDetailResponse as a JSON object whose only known key is habit, delegating
 * the Habit itself to habitAdapter. fromJson skips other keys and throws if habit is null or
 * absent; toJson writes the single key.
 */
package com.telrero.dailyfixme.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class HabitDetailResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<HabitDetailResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("habit")

  private val habitAdapter: JsonAdapter<Habit> = moshi.adapter(Habit::class.java,
      emptySet(), "habit")

  override fun toString(): String = "GeneratedJsonAdapter(HabitDetailResponse)"

  override fun fromJson(reader: JsonReader): HabitDetailResponse {
    reader.beginObject()
    var habit: Habit? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null here throws unexpectedNull; a missing key is caught after the loop by
        // missingProperty.
        0 -> habit = habitAdapter.fromJson(reader) ?: throw Util.unexpectedNull("habit",
            "habit", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys and their values are discarded, so extra fields do not fail decoding.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return HabitDetailResponse(
        habit = habit ?: throw Util.missingProperty("habit", "habit", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: HabitDetailResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("habit")
    habitAdapter.toJson(writer, value_.habit)
    writer.endObject()
  }
}
