/*
 * Reads and writes GoalResponse as a JSON object with one required goal key, handing the nested
 * value to Moshi's adapter for Goal.
 */
package com.telrero.dailyfixme.api.responses

import com.telrero.dailyfixme.models.Goal
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GoalResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GoalResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("goal")

  private val goalAdapter: JsonAdapter<Goal> = moshi.adapter(Goal::class.java, emptySet(), "goal")

  /**
   * Capacity 34 covers 21 prefix characters, the 12-character class name and the parenthesis.
   */
  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("GoalResponse").append(')') }

  override fun fromJson(reader: JsonReader): GoalResponse {
    var goal: Goal? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Keys other than goal are skipped, so extra keys still parse; a goal of JSON null throws
      // right away.
      when (reader.selectName(options)) {
        0 -> goal = goalAdapter.fromJson(reader) ?: throw Util.unexpectedNull("goal", "goal",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An object with no goal key reaches here with goal still null and throws missingProperty.
    return GoalResponse(
        goal = goal ?: throw Util.missingProperty("goal", "goal", reader)
    )
  }

  /**
   * Rejects a null value unless the adapter is wrapped with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: GoalResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("goal")
    goalAdapter.toJson(writer, value_.goal)
    writer.endObject()
  }
}
