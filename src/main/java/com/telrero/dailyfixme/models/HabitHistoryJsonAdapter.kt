/*
 * Converts HabitHistory objects to and from JSON objects that have two string fields, date and
 * status, using one Moshi string adapter for both. fromJson accepts the names in any order and
 * skips unknown names; it fails if either field is null or absent. toJson writes both fields in a
 * fixed order and rejects a null value.
 */
package com.telrero.dailyfixme.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class HabitHistoryJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<HabitHistory>() {
  /**
   * The position in this list is the value selectName returns, so date maps to 0 and status maps
   * to 1; reordering the list would silently swap the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("date", "status")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "date")

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("HabitHistory").append(')') }

  override fun fromJson(reader: JsonReader): HabitHistory {
    reader.beginObject()
    var date: String? = null
    var status: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> date = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("date", "date",
            reader)
        1 -> status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return HabitHistory(
        date = date ?: throw Util.missingProperty("date", "date", reader),
        status = status ?: throw Util.missingProperty("status", "status", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: HabitHistory?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("date")
    stringAdapter.toJson(writer, value_.date)
    writer.name("status")
    stringAdapter.toJson(writer, value_.status)
    writer.endObject()
  }
}
