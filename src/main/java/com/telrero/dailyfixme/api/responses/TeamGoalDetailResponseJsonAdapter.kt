/*
 * Reads and writes TeamGoalDetailResponse, whose single required field teamGoal is decoded by the
 * TeamGoal adapter from Moshi. fromJson fails in two distinct ways. A JSON null for teamGoal
 * throws unexpectedNull as soon as it is read. An object without the name throws missingProperty
 * only after the whole object has been consumed.
 */
package com.telrero.dailyfixme.api.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.telrero.dailyfixme.models.TeamGoal

class TeamGoalDetailResponseJsonAdapter(moshi: Moshi) : JsonAdapter<TeamGoalDetailResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("teamGoal")

  private val teamGoalAdapter: JsonAdapter<TeamGoal> = moshi.adapter(TeamGoal::class.java, emptySet(), "teamGoal")

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("TeamGoalDetailResponse").append(')') }

  override fun fromJson(reader: JsonReader): TeamGoalDetailResponse {
    var teamGoal: TeamGoal? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If the name appears more than once, the last value read wins.
        0 -> teamGoal = teamGoalAdapter.fromJson(reader) ?: throw Util.unexpectedNull("teamGoal", "teamGoal", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return TeamGoalDetailResponse(
        teamGoal = teamGoal ?: throw Util.missingProperty("teamGoal", "teamGoal", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: TeamGoalDetailResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("teamGoal")
    teamGoalAdapter.toJson(writer, value_.teamGoal)
    writer.endObject()
  }
}

