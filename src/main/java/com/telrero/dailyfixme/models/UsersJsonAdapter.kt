/*
 * Converts Users to and from a JSON object with the keys employeeUuid, employeeDetails, created_at
 * and currentMember. fromJson accepts the keys in any order and collects each value into a
 * nullable local. It hands the nested object to Moshi's EmployeeDetails adapter and constructs
 * Users once the object closes. toJson writes the four keys in a fixed order using the same
 * adapters.
 */
package com.telrero.dailyfixme.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UsersJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Users>() {
  /**
   * The index order here fixes the branch numbers in fromJson: 0 is employeeUuid, 1 is
   * employeeDetails, 2 is created_at and 3 is currentMember.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("employeeUuid", "employeeDetails",
      "created_at", "currentMember")

  /**
   * This one String adapter serves both employeeUuid and created_at.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "employeeUuid")

  private val employeeDetailsAdapter: JsonAdapter<EmployeeDetails> =
      moshi.adapter(EmployeeDetails::class.java, emptySet(), "employeeDetails")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "currentMember")

  override fun toString(): String = buildString(27) {
      append("GeneratedJsonAdapter(").append("Users").append(')') }

  override fun fromJson(reader: JsonReader): Users {
    var employeeUuid: String? = null
    var employeeDetails: EmployeeDetails? = null
    var created_at: String? = null
    // Declared as Boolean? rather than Boolean, so a missing currentMember can be told apart from
    // false.
    var currentMember: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // If a key repeats, the later value overwrites the earlier one.
      when (reader.selectName(options)) {
        0 -> {
          // For each of the four fields, a key present with JSON null fails at once through
          // unexpectedNull.
          employeeUuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("employeeUuid",
              "employeeUuid", reader)
        }
        1 -> {
          employeeDetails = employeeDetailsAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("employeeDetails", "employeeDetails", reader)
        }
        2 -> {
          created_at = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("created_at",
              "created_at", reader)
        }
        3 -> {
          currentMember = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currentMember",
              "currentMember", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any key never seen leaves its local null and fails here with missingProperty. For example,
    // an object lacking currentMember throws even when the other three fields are valid.
    return Users(
        employeeUuid = employeeUuid ?: throw Util.missingProperty("employeeUuid", "employeeUuid",
            reader),
        employeeDetails = employeeDetails ?: throw Util.missingProperty("employeeDetails",
            "employeeDetails", reader),
        created_at = created_at ?: throw Util.missingProperty("created_at", "created_at", reader),
        currentMember = currentMember ?: throw Util.missingProperty("currentMember", "currentMember",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: Users?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("employeeUuid")
    stringAdapter.toJson(writer, value_.employeeUuid)
    writer.name("employeeDetails")
    employeeDetailsAdapter.toJson(writer, value_.employeeDetails)
    writer.name("created_at")
    stringAdapter.toJson(writer, value_.created_at)
    writer.name("currentMember")
    booleanAdapter.toJson(writer, value_.currentMember)
    writer.endObject()
  }
}
