/*
 * Converts GoalsHabitsCheckInResponse to and from JSON by handing each field to a Moshi adapter
 * that is looked up once in the constructor. Reading matches keys against a precomputed options
 * table and stores the values in local nullable variables. It builds the object only after the
 * whole JSON object has been read, so key order does not matter. Writing emits the three fields in
 * a fixed order.
 */
package com.telrero.dailyfixme.api.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class GoalsHabitsCheckInResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GoalsHabitsCheckInResponse>() {
  /**
   * The order of these names sets the indices that selectName returns, and the when branches in
   * fromJson depend on those indices, so reordering one means reordering the other.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("moodToday", "availableHabits", "availableGoals")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter<String?>(String::class.java, emptySet(), "moodToday")

  /**
   * The list is requested as MutableList of HabitCheckIn so that Moshi's collection adapter
   * handles it. The last argument names the field in error messages.
   */
  private val listOfHabitCheckInAdapter: JsonAdapter<List<HabitCheckIn>> =
      moshi.adapter<List<HabitCheckIn>>(Types.newParameterizedType(MutableList::class.java,
      HabitCheckIn::class.java), emptySet(), "availableHabits")

  private val listOfGoalCheckInAdapter: JsonAdapter<List<GoalCheckIn>> =
      moshi.adapter<List<GoalCheckIn>>(Types.newParameterizedType(MutableList::class.java,
      GoalCheckIn::class.java), emptySet(), "availableGoals")

  public override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("GoalsHabitsCheckInResponse").append(')') }

  public override fun fromJson(reader: JsonReader): GoalsHabitsCheckInResponse {
    var moodToday: String? = null
    var availableHabits: List<HabitCheckIn>? = null
    var availableGoals: List<GoalCheckIn>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the index of a matching key, or -1 for any other key. A repeated key
      // overwrites the earlier value, so its last occurrence wins.
      when (reader.selectName(options)) {
        0 -> moodToday = nullableStringAdapter.fromJson(reader)
        // An explicit JSON null fails here at once, while an absent key is caught only by
        // missingProperty after endObject. moodToday accepts both cases and stays null.
        1 -> availableHabits = listOfHabitCheckInAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("availableHabits", "availableHabits", reader)
        2 -> availableGoals = listOfGoalCheckInAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("availableGoals", "availableGoals", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and the value keeps the reader lined up on the next key, so
          // unknown fields are ignored rather than rejected.
          reader.skipValue()
        }
      }
    }
    // Example: {"availableGoals":[]} with no availableHabits reaches this point and throws
    // missingProperty for availableHabits.
    reader.endObject(); return GoalsHabitsCheckInResponse(
        moodToday = moodToday,
        availableHabits = availableHabits ?: throw Util.missingProperty("availableHabits",
            "availableHabits", reader),
        availableGoals = availableGoals ?: throw Util.missingProperty("availableGoals",
            "availableGoals", reader)
        )
  }

  public override fun toJson(writer: JsonWriter, value_: GoalsHabitsCheckInResponse?): Unit {
      if (value_ == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      // moodToday is always named even when it is null. Whether it then appears in the output
      // depends on the writer's serializeNulls setting.
      writer.name("moodToday")
      nullableStringAdapter.toJson(writer, value_.moodToday)
      writer.name("availableHabits")
      listOfHabitCheckInAdapter.toJson(writer, value_.availableHabits)
      writer.name("availableGoals")
      listOfGoalCheckInAdapter.toJson(writer, value_.availableGoals)
      writer.endObject()
  }
}
