/*
 * Converts GoalCheckIn to and from a JSON object with Moshi. The constructor fetches one child
 * adapter per value type from the given Moshi, and both fromJson and toJson use them. fromJson
 * fills local nullable slots in whatever order keys arrive, matched by their position in options,
 * then builds the object after the closing brace. toJson writes all ten keys in a fixed order.
 */
package com.telrero.dailyfixme.api.responses

import com.telrero.dailyfixme.models.TeamGoalEmployee
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class GoalCheckInJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GoalCheckIn>() {
  /**
   * The position of each name here is the index selectName returns in fromJson, so reordering
   * these strings without renumbering the when branches would put values into the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("uuid", "presetUuid",
      "title", "body", "reward", "startDate", "finishDate", "completedDate", "isTeamGoal",
      "teamGoalEmployees")

  /**
   * One adapter serves every required string field; the last argument is only the field name
   * passed to Moshi's lookup.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "uuid")

  /**
   * Shared by presetUuid and completedDate, the two string keys that accept an explicit JSON null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "presetUuid")

  /**
   * Boolean::class.java is the primitive boolean type and no default is applied, so a missing
   * isTeamGoal fails in fromJson instead of becoming false.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "isTeamGoal")

  /**
   * newParameterizedType builds the runtime type List<TeamGoalEmployee>, letting Moshi return a
   * list adapter that hands each element to the TeamGoalEmployee adapter.
   */
  private val nullableListOfTeamGoalEmployeeAdapter: JsonAdapter<List<TeamGoalEmployee>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, TeamGoalEmployee::class.java),
      emptySet(), "teamGoalEmployees")

  /**
   * Capacity 33 is exact: 21 prefix characters, 11 for the class name and one closing parenthesis.
   */
  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("GoalCheckIn").append(')') }

  /**
   * Every slot starts null, so after the loop null means the key never appeared; a repeated key
   * simply overwrites the earlier value.
   */
  override fun fromJson(reader: JsonReader): GoalCheckIn {
    var uuid: String? = null
    var presetUuid: String? = null
    var title: String? = null
    var body: String? = null
    var reward: String? = null
    var startDate: String? = null
    var finishDate: String? = null
    var completedDate: String? = null
    var isTeamGoal: Boolean? = null
    var teamGoalEmployees: List<TeamGoalEmployee>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName consumes a matched name and returns its index; for an unknown name it returns
      // -1 without consuming it, which is why skipName comes before skipValue.
      when (reader.selectName(options)) {
        // A required key present with JSON null fails here at once, naming the key and reader
        // path, before the missing-key checks below.
        0 -> uuid = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("uuid", "uuid", reader)
        // Nullable keys end up null whether the JSON holds null or the key is absent, so the two
        // cases cannot be told apart afterwards.
        1 -> presetUuid = nullableStringAdapter.fromJson(reader)
        2 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        3 -> body = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("body", "body",
            reader)
        4 -> reward = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reward",
            "reward", reader)
        5 -> startDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("startDate",
            "startDate", reader)
        6 -> finishDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("finishDate",
            "finishDate", reader)
        7 -> completedDate = nullableStringAdapter.fromJson(reader)
        8 -> isTeamGoal = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("isTeamGoal", "isTeamGoal", reader)
        9 -> teamGoalEmployees = nullableListOfTeamGoalEmployeeAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue discards the whole value, nested objects and arrays included, so unknown
          // keys do not stop parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required slots still null here were never present; missingProperty produces a
    // JsonDataException, so a partly filled GoalCheckIn is never returned.
    return GoalCheckIn(
        uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
        presetUuid = presetUuid,
        title = title ?: throw Util.missingProperty("title", "title", reader),
        body = body ?: throw Util.missingProperty("body", "body", reader),
        reward = reward ?: throw Util.missingProperty("reward", "reward", reader),
        startDate = startDate ?: throw Util.missingProperty("startDate", "startDate", reader),
        finishDate = finishDate ?: throw Util.missingProperty("finishDate", "finishDate", reader),
        completedDate = completedDate,
        isTeamGoal = isTeamGoal ?: throw Util.missingProperty("isTeamGoal", "isTeamGoal", reader),
        teamGoalEmployees = teamGoalEmployees
    )
  }

  /**
   * Every key is written, including the three nullable ones when null; whether those nulls appear
   * in the output follows the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: GoalCheckIn?) {
    // A null top-level value is refused; wrapping this adapter with nullSafe() handles null before
    // this method runs.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("uuid")
    stringAdapter.toJson(writer, value_.uuid)
    writer.name("presetUuid")
    nullableStringAdapter.toJson(writer, value_.presetUuid)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("body")
    stringAdapter.toJson(writer, value_.body)
    writer.name("reward")
    stringAdapter.toJson(writer, value_.reward)
    writer.name("startDate")
    stringAdapter.toJson(writer, value_.startDate)
    writer.name("finishDate")
    stringAdapter.toJson(writer, value_.finishDate)
    writer.name("completedDate")
    nullableStringAdapter.toJson(writer, value_.completedDate)
    writer.name("isTeamGoal")
    booleanAdapter.toJson(writer, value_.isTeamGoal)
    writer.name("teamGoalEmployees")
    nullableListOfTeamGoalEmployeeAdapter.toJson(writer, value_.teamGoalEmployees)
    writer.endObject()
  }
}
