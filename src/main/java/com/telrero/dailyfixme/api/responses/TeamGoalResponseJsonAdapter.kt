/*
 * Reads and writes TeamGoalResponse, whose one required field is the list of team goals. The list
 * adapter comes from Moshi for a parameterized List of TeamGoal, so each element goes through the
 * TeamGoal adapter. A null list fails as soon as it is read, and a missing one fails after the
 * object ends. Other names are skipped.
 */
package com.telrero.dailyfixme.api.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.telrero.dailyfixme.models.TeamGoal

class TeamGoalResponseJsonAdapter(moshi: Moshi) : JsonAdapter<TeamGoalResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("teamGoals")

  /**
   * The parameterized type tells Moshi the element type; a raw List class alone would not.
   */
  private val listOfTeamGoalAdapter: JsonAdapter<List<TeamGoal>> = moshi.adapter(Types.newParameterizedType(List::class.java, TeamGoal::class.java), emptySet(), "teamGoals")

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("TeamGoalResponse").append(')') }

  override fun fromJson(reader: JsonReader): TeamGoalResponse {
    var teamGoals: List<TeamGoal>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An empty array is accepted and gives an empty list; only a JSON null or an absent name
        // fails.
        0 -> teamGoals = listOfTeamGoalAdapter.fromJson(reader) ?: throw Util.unexpectedNull("teamGoals", "teamGoals", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return TeamGoalResponse(
        teamGoals = teamGoals ?: throw Util.missingProperty("teamGoals", "teamGoals", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: TeamGoalResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("teamGoals")
    listOfTeamGoalAdapter.toJson(writer, value_.teamGoals)
    writer.endObject()
  }
}

