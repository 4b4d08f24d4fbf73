/*
 * Converts JSON objects to EmployeeDetails instances and back with Moshi, sharing one JsonAdapter
 * per value type across all fields of that type. fromJson matches each key against a fixed name
 * list, collects the values into locals, and keeps a bit mask of which defaultable properties were
 * present. That mask decides whether the constructor is called directly or a defaults constructor
 * is looked up by reflection and cached. toJson writes the same twelve keys in the same order, and
 * firstName and lastName are the only properties that reject null or absence.
 */
package com.telrero.dailyfixme.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused")
class EmployeeDetailsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<EmployeeDetails>() {
  /**
   * Each name's position here is the index selectName returns, so this order must match the when
   * branches in fromJson; any key not listed yields -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "firstName", "lastName", "isClient", "uuid", "department", "employmentPosition",
      "profilePictureUrl", "email", "matrixUserId", "sharedChats", "couldOwnThisChat",
      "requestingLeave")

  /**
   * Non-null String adapter, shared only by firstName and lastName.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "firstName")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isClient")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "uuid")

  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "sharedChats")

  override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("EmployeeDetails").append(')')
      }

  /**
   * Holds the reflective defaults constructor once it has been looked up; being volatile, a lookup
   * made on one thread is seen by others, and concurrent first calls may each look it up, with the
   * last write kept.
   */
  @Volatile
  private var constructorRef: Constructor<EmployeeDetails>? = null

  override fun fromJson(reader: JsonReader): EmployeeDetails {
    var firstName: String? = null
    var lastName: String? = null
    var isClient: Boolean? = null
    var uuid: String? = null
    var department: String? = null
    var employmentPosition: String? = null
    var profilePictureUrl: String? = null
    var email: String? = null
    var matrixUserId: String? = null
    var sharedChats: Int? = null
    var couldOwnThisChat: Boolean? = null
    var requestingLeave: Boolean? = null
    // Starts with every bit set, and reading a key clears its bit, bits 3 to 9 covering uuid
    // through sharedChats; presence alone clears it, so an explicit JSON null is passed on as null
    // rather than left to the default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // A key repeated in the object is read again, and its later value replaces the earlier one.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName drops the key and skipValue drops its whole value, nested structures
          // included, keeping the reader aligned on the next name.
          reader.skipValue()
        }
        0 -> {
          firstName = stringAdapter.fromJson(reader)
          // An explicit null fails here at once, while an absent key is caught only after the
          // object ends, through missingProperty.
          if (firstName == null) {
            throw Util.unexpectedNull("firstName", "firstName", reader)
          }
        }
        1 -> {
          lastName = stringAdapter.fromJson(reader)
          if (lastName == null) {
            throw Util.unexpectedNull("lastName", "lastName", reader)
          }
        }
        // isClient, couldOwnThisChat and requestingLeave clear no bit, so their presence never
        // affects which constructor path is taken.
        2 -> isClient = nullableBooleanAdapter.fromJson(reader)
        3 -> {
          uuid = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          department = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          employmentPosition = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          profilePictureUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          email = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          matrixUserId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          sharedChats = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> couldOwnThisChat = nullableBooleanAdapter.fromJson(reader)
        11 -> requestingLeave = nullableBooleanAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // 0xfffffc07 is the all-set mask with bits 3 to 9 cleared, reached only when all seven keys
    // from uuid to sharedChats appeared. For example, an object with just firstName, lastName and
    // uuid leaves 0xfffffff7, so the reflective branch runs.
    if (mask0 == 0xfffffc07.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return EmployeeDetails(
          firstName = firstName ?: throw Util.missingProperty("firstName", "firstName", reader),
          lastName = lastName ?: throw Util.missingProperty("lastName", "lastName", reader),
          isClient = isClient,
          uuid = uuid,
          department = department,
          employmentPosition = employmentPosition,
          profilePictureUrl = profilePictureUrl,
          email = email,
          matrixUserId = matrixUserId,
          sharedChats = sharedChats,
          couldOwnThisChat = couldOwnThisChat,
          requestingLeave =requestingLeave,
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?:
          EmployeeDetails::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          Boolean::class.javaObjectType, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, Int::class.javaObjectType,
          Boolean::class.javaObjectType, Boolean::class.javaObjectType, List::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      // Arguments follow the lookup's parameter order: the List parameter gets null with its mask
      // bit still set, then comes the mask itself, then null in the marker slot.
      return localConstructor.newInstance(
          firstName ?: throw Util.missingProperty("firstName", "firstName", reader),
          lastName ?: throw Util.missingProperty("lastName", "lastName", reader),
          isClient,
          uuid,
          department,
          employmentPosition,
          profilePictureUrl,
          email,
          matrixUserId,
          sharedChats,
          couldOwnThisChat,
          requestingLeave,
          null,
          mask0,
          null,
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: EmployeeDetails?) {
    // A null value is refused here instead of being written as JSON null; wrapping this adapter
    // with nullSafe handles null before this method is reached.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Every key is written on each call, nullable ones included; whether a null value actually
    // appears in the output is left to the writer's own null setting.
    writer.name("firstName")
    stringAdapter.toJson(writer, value.firstName)
    writer.name("lastName")
    stringAdapter.toJson(writer, value.lastName)
    writer.name("isClient")
    nullableBooleanAdapter.toJson(writer, value.isClient)
    writer.name("uuid")
    nullableStringAdapter.toJson(writer, value.uuid)
    writer.name("department")
    nullableStringAdapter.toJson(writer, value.department)
    writer.name("employmentPosition")
    nullableStringAdapter.toJson(writer, value.employmentPosition)
    writer.name("profilePictureUrl")
    nullableStringAdapter.toJson(writer, value.profilePictureUrl)
    writer.name("email")
    nullableStringAdapter.toJson(writer, value.email)
    writer.name("matrixUserId")
    nullableStringAdapter.toJson(writer, value.matrixUserId)
    writer.name("sharedChats")
    nullableIntAdapter.toJson(writer, value.sharedChats)
    writer.name("couldOwnThisChat")
    nullableBooleanAdapter.toJson(writer, value.couldOwnThisChat)
    writer.name("requestingLeave")
    nullableBooleanAdapter.toJson(writer, value.requestingLeave)
    writer.endObject()
  }
}
