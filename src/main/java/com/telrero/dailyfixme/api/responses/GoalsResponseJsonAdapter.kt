/*
 * Converts GoalsResponse to and from JSON in the same way as the other adapter: per-field adapters
 * cached at construction, an options table for key lookup, local accumulators, and construction
 * only once the object is closed. Both fields are required.
 */
package com.telrero.dailyfixme.api.responses

import com.telrero.dailyfixme.models.Goal
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class GoalsResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GoalsResponse>() {
  /**
   * Index 0 maps to goals and index 1 to totalCreated in the when below, so keep the two in step.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("goals", "totalCreated")

  private val listOfGoalAdapter: JsonAdapter<List<Goal>> = moshi.adapter<List<Goal>>(Types.newParameterizedType(MutableList::class.java,
      Goal::class.java), emptySet(), "goals")

  /**
   * Uses the primitive int type, so totalCreated has no default. An absent key fails at
   * construction rather than becoming 0.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType,
      emptySet(), "totalCreated")

  public override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("GoalsResponse").append(')') }

  public override fun fromJson(reader: JsonReader): GoalsResponse {
    var goals: List<Goal>? = null
    var totalCreated: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Example: {"goals":null} throws here immediately, while {"totalCreated":3} without goals
        // gets through the loop and fails at construction.
        0 -> goals = listOfGoalAdapter.fromJson(reader) ?: throw Util.unexpectedNull("goals", "goals",
            reader)
        1 -> totalCreated = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalCreated",
            "totalCreated", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are skipped together with their values, so the loop always advances to
          // the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject(); return GoalsResponse(
        goals = goals ?: throw Util.missingProperty("goals", "goals", reader),
        totalCreated = totalCreated ?: throw Util.missingProperty("totalCreated", "totalCreated",
            reader)
        )
  }

  public override fun toJson(writer: JsonWriter, value_: GoalsResponse?): Unit {
      if (value_ == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      // Writes goals before totalCreated, whatever the key order was in the input.
      writer.beginObject()
      writer.name("goals")
      listOfGoalAdapter.toJson(writer, value_.goals)
      writer.name("totalCreated")
      intAdapter.toJson(writer, value_.totalCreated)
      writer.endObject()
  }
}
