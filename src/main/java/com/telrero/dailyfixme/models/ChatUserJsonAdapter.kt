/*
 * Converts ChatUser to and from JSON with Moshi, handing each property to a per-type adapter built
 * once in the constructor. Reading collects values into nullable locals plus a bitmask recording
 * which defaulted properties appeared. It then calls the primary constructor directly or, if some
 * were absent, a cached reflective constructor that lets Kotlin fill in defaults. Writing emits
 * all eight properties in declaration order.
 */
package com.telrero.dailyfixme.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ChatUserJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ChatUser>() {
  /**
   * The indexes of these names match the when branches in fromJson, so reordering names without
   * renumbering the branches would assign values to the wrong properties.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("employeeUuid", "matrixUserId",
      "created_at", "currentMember", "employeeDetails", "leadershipRoles", "couldOwnThisChat",
      "requestingLeave")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "employeeUuid")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "currentMember")

  private val nullableEmployeeDetailsAdapter: JsonAdapter<EmployeeDetails?> =
      moshi.adapter(EmployeeDetails::class.java, emptySet(), "employeeDetails")

  private val nullableListOfLeadershipRoleMembershipAdapter:
      JsonAdapter<List<LeadershipRoleMembership>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, LeadershipRoleMembership::class.java),
      emptySet(), "leadershipRoles")

  /**
   * Cached after the first lookup and marked volatile so other threads see it; a race only repeats
   * the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<ChatUser>? = null

  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("ChatUser").append(')') }

  override fun fromJson(reader: JsonReader): ChatUser {
    var employeeUuid: String? = null
    var matrixUserId: String? = null
    var created_at: String? = null
    var currentMember: Boolean? = null
    var employeeDetails: EmployeeDetails? = null
    var leadershipRoles: List<LeadershipRoleMembership>? = null
    var couldOwnThisChat: Boolean? = null
    var requestingLeave: Boolean? = null
    // Starts with all bits set. Bits 0, 1, 2 and 4 are cleared as the four properties with Kotlin
    // defaults are read, and the other properties have no bit.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null here throws instead of falling back to the default, and a repeated key
          // overwrites the earlier value.
          employeeUuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("employeeUuid",
              "employeeUuid", reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          matrixUserId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("matrixUserId",
              "matrixUserId", reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          created_at = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("created_at",
              "created_at", reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          // No mask bit because currentMember has no default, so its absence is caught after the
          // loop.
          currentMember = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currentMember",
              "currentMember", reader)
        }
        4 -> {
          // The adapter is nullable, so an explicit JSON null is accepted and still clears the bit
          // as present.
          employeeDetails = nullableEmployeeDetailsAdapter.fromJson(reader)
          mask0 = mask0 and 16.inv()
        }
        5 -> {
          // This property has no default, so a missing key just leaves null for the constructor.
          leadershipRoles = nullableListOfLeadershipRoleMembershipAdapter.fromJson(reader)
        }
        6 -> {
          couldOwnThisChat = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("couldOwnThisChat",
              "couldOwnThisChat", reader)
        }
        7 -> {
          requestingLeave = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("requestingLeave",
              "requestingLeave", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -1 minus 1, 2, 4 and 16 is -24, so this branch runs only when all four defaulted keys
    // appeared. For example, omitting created_at leaves -20 and takes the reflective path.
    if (mask0 == -24) {
      @Suppress("UNCHECKED_CAST")
      return ChatUser(
        employeeUuid = employeeUuid as String,
        matrixUserId = matrixUserId as String,
        created_at = created_at as String,
        currentMember = currentMember ?: throw Util.missingProperty("currentMember", "currentMember",
            reader),
        employeeDetails = employeeDetails,
        leadershipRoles = leadershipRoles,
        couldOwnThisChat = couldOwnThisChat ?: throw Util.missingProperty("couldOwnThisChat",
            "couldOwnThisChat", reader),
        requestingLeave = requestingLeave ?: throw Util.missingProperty("requestingLeave",
            "requestingLeave", reader)
      )
    } else {
      // Looks up Kotlin's synthetic constructor, which takes the eight properties plus the int
      // mask and a marker and uses the default for each parameter whose mask bit is still set.
      @Suppress("DEPRECATION")
      val localConstructor: Constructor<ChatUser> = this.constructorRef ?: ChatUser::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, Boolean::class.javaPrimitiveType, EmployeeDetails::class.java,
          List::class.java, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Absent strings are passed as null here, and their set mask bits make the constructor
      // substitute the defaults, while a missing boolean still throws.
      return localConstructor.newInstance(
          employeeUuid,
          matrixUserId,
          created_at,
          currentMember ?: throw Util.missingProperty("currentMember", "currentMember", reader),
          employeeDetails,
          leadershipRoles,
          couldOwnThisChat ?: throw Util.missingProperty("couldOwnThisChat", "couldOwnThisChat",
              reader),
          requestingLeave ?: throw Util.missingProperty("requestingLeave", "requestingLeave", reader),
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  /**
   * Writes the eight keys in declaration order and rejects a null ChatUser instead of writing it.
   */
  override fun toJson(writer: JsonWriter, value: ChatUser?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("employeeUuid")
    stringAdapter.toJson(writer, value.employeeUuid)
    writer.name("matrixUserId")
    stringAdapter.toJson(writer, value.matrixUserId)
    writer.name("created_at")
    stringAdapter.toJson(writer, value.created_at)
    writer.name("currentMember")
    booleanAdapter.toJson(writer, value.currentMember)
    writer.name("employeeDetails")
    nullableEmployeeDetailsAdapter.toJson(writer, value.employeeDetails)
    writer.name("leadershipRoles")
    nullableListOfLeadershipRoleMembershipAdapter.toJson(writer, value.leadershipRoles)
    writer.name("couldOwnThisChat")
    booleanAdapter.toJson(writer, value.couldOwnThisChat)
    writer.name("requestingLeave")
    booleanAdapter.toJson(writer, value.requestingLeave)
    writer.endObject()
  }
}
