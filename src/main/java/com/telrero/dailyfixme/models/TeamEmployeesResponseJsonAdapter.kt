package com.telrero.dailyfixme.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Moshi JsonAdapter implementation for [TeamEmployeesResponse].
 *
 * This adapter handles serialization and deserialization of the TeamEmployeesResponse model
 * in the form of a Moshi generated adapter.
 *
 * Expected JSON Structure:
 * ```json
 * {
 *   "employees": [
 *     {
 *       "employeeUuid": "...",
 *       "employeeName": "..."
 *     }
 *   ]
 * }
 * ```
 *
 * @param moshi The Moshi instance for creating adapters for nested types.
 */
class TeamEmployeesResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TeamEmployeesResponse>() {
  /** Options for JSON property name matching. */
  private val options: JsonReader.Options = JsonReader.Options.of("employees")

  /** Adapter for the list of TeamGoalEmployee objects. */
  private val mutableListOfTeamGoalEmployeeAdapter:
      JsonAdapter<MutableList<TeamGoalEmployee>> =
      moshi.adapter(Types.newParameterizedType(MutableList::class.java,
          TeamGoalEmployee::class.java), emptySet(), "employees")

  /**
   * The capacity 43 is the exact length of the result: 21 for the prefix, 21 for the class name
   * and 1 for the closing parenthesis.
   */
  override fun toString(): String =
      buildString(43) {
            append("GeneratedJsonAdapter(").append("TeamEmployeesResponse").append(')')
          }

  /**
   * Deserializes JSON to TeamEmployeesResponse object.
   *
   * @param reader The JSON reader.
   * @return The deserialized TeamEmployeesResponse.
   */
  override fun fromJson(reader: JsonReader): TeamEmployeesResponse {
    // Stays null until the key is read, so a missing "employees" key can be detected after the
    // loop.
    var employees: MutableList<TeamGoalEmployee>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null is rejected here. If the key repeats, the last value wins.
        0 -> employees = mutableListOfTeamGoalEmployeeAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("employees", "employees", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are dropped together with their whole nested value, so extra fields never
          // break parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An empty array is accepted; only an absent key fails.
    return TeamEmployeesResponse(
        employees = employees ?: throw Util.missingProperty("employees", "employees", reader)
    )
  }

  /**
   * Serializes TeamEmployeesResponse object to JSON.
   *
   * @param writer The JSON writer.
   * @param response The TeamEmployeesResponse to serialize.
   */
  override fun toJson(writer: JsonWriter, response: TeamEmployeesResponse?) {
    if (response == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("employees")
    mutableListOfTeamGoalEmployeeAdapter.toJson(writer, response.employees)
    writer.endObject()
  }
}
