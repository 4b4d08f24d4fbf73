package com.telrero.dailyfixme.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Moshi JsonAdapter implementation for [TeamGoalEmployee].
 *
 * This adapter handles serialization and deserialization of the TeamGoalEmployee model
 * in the form of a Moshi generated adapter.
 *
 * Expected JSON Structure:
 * ```json
 * {
 *   "employeeUuid": "...",
 *   "employeeName": "...",
 *   "firstName": "...",
 *   "lastName": "...",
 *   "completedAt": "..."  // nullable
 * }
 * ```
 *
 * @param moshi The Moshi instance for creating adapters for nested types.
 */
class TeamGoalEmployeeJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TeamGoalEmployee>() {
  /** Options for JSON property name matching. */
  private val options: JsonReader.Options =
      JsonReader.Options.of("employeeUuid", "employeeName", "firstName", "lastName", "completedAt")

  /** Adapter for non-null string values (employeeUuid, employeeName). */
  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "employeeUuid")

  /** Adapter for nullable string values (firstName, lastName, completedAt). */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "firstName")

  /** Cached constructor for objects with default values. */
  @Volatile private var constructorRef: Constructor<TeamGoalEmployee>? = null

  /**
   * 38 is the exact length: 21 for the prefix, 16 for the class name and 1 for the closing
   * parenthesis.
   */
  override fun toString(): String =
      buildString(38) {
            append("GeneratedJsonAdapter(").append("TeamGoalEmployee").append(')')
          }

  /**
   * Deserializes JSON to TeamGoalEmployee object.
   *
   * @param reader The JSON reader.
   * @return The deserialized TeamGoalEmployee.
   */
  override fun fromJson(reader: JsonReader): TeamGoalEmployee {
    var employeeUuid: String? = null
    var employeeName: String? = null
    var firstName: String? = null
    var lastName: String? = null
    var completedAt: String? = null
    // A set bit i means constructor parameter i takes its default. Only bits 2, 3 and 4
    // (firstName, lastName, completedAt) are ever cleared, one per key seen.
    var mask: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // Required fields reject an explicit JSON null at once; an absent key is caught after
          // the loop.
          employeeUuid = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("employeeUuid", "employeeUuid", reader)
        }
        1 -> {
          employeeName = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("employeeName", "employeeName", reader)
        }
        2 -> {
          firstName = nullableStringAdapter.fromJson(reader)
          // The bit is cleared even when the value is JSON null, so an explicit null counts as
          // present.
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          lastName = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffff7.toInt()
        }
        4 -> {
          completedAt = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xffffffef.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffe3 is all bits set except 2, 3 and 4. It is reached only when all three optional
    // keys appeared, so no defaults are needed.
    if (mask == 0xffffffe3.toInt()) {
      // All parameters present, use primary constructor
      return TeamGoalEmployee(
          employeeUuid = employeeUuid ?:
              throw Util.missingProperty("employeeUuid", "employeeUuid", reader),
          employeeName = employeeName ?:
              throw Util.missingProperty("employeeName", "employeeName", reader),
          firstName = firstName,
          lastName = lastName,
          completedAt = completedAt,
      )
    } else {
      // Some parameters missing, use reflection with defaults
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<TeamGoalEmployee> =
          this.constructorRef ?: TeamGoalEmployee::class.java.getDeclaredConstructor(
              String::class.java,
              String::class.java,
              String::class.java,
              String::class.java,
              String::class.java,
              Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The synthetic default constructor takes the five values, then the mask and a marker.
      // Example: if only firstName is seen, the mask is 0xfffffffb, so lastName and completedAt
      // get their defaults. The lookup is cached, and a race only repeats it.
      return localConstructor.newInstance(
          employeeUuid ?: throw Util.missingProperty("employeeUuid", "employeeUuid", reader),
          employeeName ?: throw Util.missingProperty("employeeName", "employeeName", reader),
          firstName,
          lastName,
          completedAt,
          mask,
          null,
      )
    }
  }

  /**
   * Serializes TeamGoalEmployee object to JSON.
   *
   * @param writer The JSON writer.
   * @param employee The TeamGoalEmployee to serialize.
   */
  override fun toJson(writer: JsonWriter, employee: TeamGoalEmployee?) {
    if (employee == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All five keys are written every time. Null optionals are kept or dropped by the writer's
    // serializeNulls setting. isSelected is never written.
    writer.beginObject()
    writer.name("employeeUuid")
    stringAdapter.toJson(writer, employee.employeeUuid)
    writer.name("employeeName")
    stringAdapter.toJson(writer, employee.employeeName)
    writer.name("firstName")
    nullableStringAdapter.toJson(writer, employee.firstName)
    writer.name("lastName")
    nullableStringAdapter.toJson(writer, employee.lastName)
    writer.name("completedAt")
    nullableStringAdapter.toJson(writer, employee.completedAt)
    writer.endObject()
  }
}
