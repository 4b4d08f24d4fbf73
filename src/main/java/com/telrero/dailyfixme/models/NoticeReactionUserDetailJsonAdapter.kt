/*
 * Converts between a JSON object and NoticeReactionUserDetail with Moshi's JsonReader and
 * JsonWriter. fromJson reads the object's keys one at a time, looks each up in the options table
 * by index, and keeps each decoded value in a local variable. It builds the data class only after
 * endObject, so the order of keys in the input does not matter. toJson writes the eight properties
 * in a fixed order, using one string adapter that rejects null and one that accepts null for
 * profilePictureUrl.
 */
package com.telrero.dailyfixme.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class NoticeReactionUserDetailJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<NoticeReactionUserDetail>() {
  /**
   * selectName returns a key's index in this list, so the when branches in fromJson depend on this
   * order: "uuid" gives 0 and "profilePictureUrl" gives 7.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("uuid", "noticeUuid", "unicode",
      "employeeUuid", "employeeName", "firstName", "lastName", "profilePictureUrl")

  /**
   * The seven required String properties share this adapter; a JSON null read through it comes
   * back as null, and the callers turn that into an error.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "uuid")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "profilePictureUrl")

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("NoticeReactionUserDetail").append(')')
    }

  override fun fromJson(reader: JsonReader): NoticeReactionUserDetail {
    reader.beginObject()
    var uuid: String? = null
    var noticeUuid: String? = null
    var unicode: String? = null
    var employeeUuid: String? = null
    var employeeName: String? = null
    var firstName: String? = null
    var lastName: String? = null
    var profilePictureUrl: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null for a required key fails here at once, before the rest of the object is
        // read.
        0 -> uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "uuid",
            reader)
        1 -> noticeUuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("noticeUuid",
            "noticeUuid", reader)
        2 -> unicode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("unicode",
            "unicode", reader)
        3 -> employeeUuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("employeeUuid",
            "employeeUuid", reader)
        4 -> employeeName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("employeeName",
            "employeeName", reader)
        5 -> firstName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("firstName",
            "firstName", reader)
        6 -> lastName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastName",
            "lastName", reader)
        // Whether the key holds null or is absent, profilePictureUrl stays null and no error is
        // raised.
        7 -> profilePictureUrl = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A required key that never appeared is still null at this point, so construction throws
    // missingProperty naming that key; for example, an object without "lastName" fails at that
    // argument.
    return NoticeReactionUserDetail(
        uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
        noticeUuid = noticeUuid ?: throw Util.missingProperty("noticeUuid", "noticeUuid", reader),
        unicode = unicode ?: throw Util.missingProperty("unicode", "unicode", reader),
        employeeUuid = employeeUuid ?: throw Util.missingProperty("employeeUuid", "employeeUuid",
            reader),
        employeeName = employeeName ?: throw Util.missingProperty("employeeName", "employeeName",
            reader),
        firstName = firstName ?: throw Util.missingProperty("firstName", "firstName", reader),
        lastName = lastName ?: throw Util.missingProperty("lastName", "lastName", reader),
        profilePictureUrl = profilePictureUrl,
    )
  }

  override fun toJson(writer: JsonWriter, value: NoticeReactionUserDetail?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("uuid")
    stringAdapter.toJson(writer, value.uuid)
    writer.name("noticeUuid")
    stringAdapter.toJson(writer, value.noticeUuid)
    writer.name("unicode")
    stringAdapter.toJson(writer, value.unicode)
    writer.name("employeeUuid")
    stringAdapter.toJson(writer, value.employeeUuid)
    writer.name("employeeName")
    stringAdapter.toJson(writer, value.employeeName)
    writer.name("firstName")
    stringAdapter.toJson(writer, value.firstName)
    writer.name("lastName")
    stringAdapter.toJson(writer, value.lastName)
    writer.name("profilePictureUrl")
    nullableStringAdapter.toJson(writer, value.profilePictureUrl)
    writer.endObject()
  }
}
