/*
 * Converts ChatCountByTypeResponse to and from a JSON object with four required keys. Adapters for
 * a string, a primitive int and a LeadershipRole list are fetched from Moshi once, and the int
 * adapter serves both count fields. fromJson gathers values into nullable locals and skips unknown
 * keys. It throws on an explicit null as soon as it is read and on absent keys once the object
 * closes. toJson writes the four keys in declaration order.
 */
package com.telrero.dailyfixme.api.responses

import com.telrero.dailyfixme.models.LeadershipRole
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ChatCountByTypeResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ChatCountByTypeResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("currentUserUuid",
      "employeeChatCount", "clientChatCount", "leadershipRoles")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "currentUserUuid")

  /**
   * Int::class.javaPrimitiveType requests the primitive int adapter; the same instance also reads
   * and writes clientChatCount even though it was requested under the employeeChatCount name.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "employeeChatCount")

  private val listOfLeadershipRoleAdapter: JsonAdapter<List<LeadershipRole>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, LeadershipRole::class.java),
      emptySet(), "leadershipRoles")

  /**
   * 45 = 21 characters of prefix + 23 of the class name + 1 closing parenthesis.
   */
  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("ChatCountByTypeResponse").append(')') }

  override fun fromJson(reader: JsonReader): ChatCountByTypeResponse {
    reader.beginObject()
    var currentUserUuid: String? = null
    // The counts are boxed Int? locals so that null can mean not yet seen, which stays distinct
    // from a real count of 0.
    var employeeChatCount: Int? = null
    var clientChatCount: Int? = null
    var leadershipRoles: List<LeadershipRole>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> currentUserUuid =
            stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currentUserUuid",
            "currentUserUuid", reader)
        1 -> employeeChatCount =
            intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("employeeChatCount",
            "employeeChatCount", reader)
        2 -> clientChatCount =
            intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("clientChatCount",
            "clientChatCount", reader)
        3 -> leadershipRoles =
            listOfLeadershipRoleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("leadershipRoles",
            "leadershipRoles", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // A key repeated in the input keeps its last value; any of the four locals still null here
    // throws missingProperty instead of falling back to a default.
    reader.endObject()
    return ChatCountByTypeResponse(
        currentUserUuid = currentUserUuid ?:
            throw Util.missingProperty("currentUserUuid", "currentUserUuid", reader),
        employeeChatCount = employeeChatCount ?:
            throw Util.missingProperty("employeeChatCount", "employeeChatCount", reader),
        clientChatCount = clientChatCount ?:
            throw Util.missingProperty("clientChatCount", "clientChatCount", reader),
        leadershipRoles = leadershipRoles ?:
            throw Util.missingProperty("leadershipRoles", "leadershipRoles", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ChatCountByTypeResponse?) {
    // Writing null is refused here; wrap the adapter with nullSafe to emit JSON null instead.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("currentUserUuid")
    stringAdapter.toJson(writer, value_.currentUserUuid)
    writer.name("employeeChatCount")
    intAdapter.toJson(writer, value_.employeeChatCount)
    writer.name("clientChatCount")
    intAdapter.toJson(writer, value_.clientChatCount)
    writer.name("leadershipRoles")
    listOfLeadershipRoleAdapter.toJson(writer, value_.leadershipRoles)
    writer.endObject()
  }
}
