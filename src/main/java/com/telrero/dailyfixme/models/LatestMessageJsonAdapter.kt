/*
 * Converts LatestMessage to and from a JSON object with five fields. Four of them are strings that
 * share one adapter, and employeeDetails is delegated to the EmployeeDetails adapter supplied by
 * Moshi. fromJson collects each field into a nullable local while scanning names, then checks that
 * all are present once the object closes. toJson writes the fields back in a fixed order. The JSON
 * name "created_at" matches the Kotlin property, but it is held in the local createdAt while
 * reading.
 */
package com.telrero.dailyfixme.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LatestMessageJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LatestMessage>() {
  /**
   * Indexes 0 to 4 follow this order and must match the when branches; for example, "message" maps
   * to 3.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("employeeUuid", "employeeDetails",
      "created_at", "message", "uuid")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "employeeUuid")

  /**
   * Nested objects go through this adapter, so how employeeDetails is parsed or rejected depends
   * on the adapter Moshi supplies.
   */
  private val employeeDetailsAdapter: JsonAdapter<EmployeeDetails> =
      moshi.adapter(EmployeeDetails::class.java, emptySet(), "employeeDetails")

  override fun toString(): String {
    // A capacity of 35 is 21 characters for the prefix, 13 for "LatestMessage" and 1 for the
    // closing parenthesis.
    return buildString(35) {
		append("GeneratedJsonAdapter(").append("LatestMessage").append(')')
	}
  }

  override fun fromJson(reader: JsonReader): LatestMessage {
    var employeeUuid: String? = null
    var employeeDetails: EmployeeDetails? = null
    var createdAt: String? = null
    var message: String? = null
    var uuid: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> employeeUuid = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("employeeUuid", "employeeUuid", reader)
        // A JSON null here throws unexpectedNull, just as it does for the string fields.
        1 -> employeeDetails = employeeDetailsAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("employeeDetails", "employeeDetails", reader)
        2 -> createdAt = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("created_at", "created_at", reader)
        3 -> message = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("message", "message", reader)
        4 -> uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "uuid",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the unknown name and its whole value, including any nested object or array, are
          // consumed before the loop continues.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An absent key for any of the five fields throws missingProperty, and the fields are checked
    // in this order, so the first missing one is reported.
    return LatestMessage(
        employeeUuid = employeeUuid ?: throw Util.missingProperty("employeeUuid",
            "employeeUuid", reader),
        employeeDetails = employeeDetails ?: throw Util.missingProperty("employeeDetails",
            "employeeDetails", reader),
        created_at = createdAt ?: throw Util.missingProperty("created_at", "created_at", reader),
        message = message ?: throw Util.missingProperty("message", "message", reader),
        uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: LatestMessage?) {
    // The non-null contract holds for writing as well; nullable values need nullSafe() wrapping.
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
    writer.name("message")
    stringAdapter.toJson(writer, value_.message)
    writer.name("uuid")
    stringAdapter.toJson(writer, value_.uuid)
    writer.endObject()
  }
}
