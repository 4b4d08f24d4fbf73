/*
 * Reads and writes CreateGroupChatRequest as a JSON object through Moshi. fromJson matches each
 * name to an index in the option list, keeps the values in local variables and builds the object
 * after the closing brace. toJson writes the four fields in a fixed order. Because every field is
 * nullable, neither a missing key nor a JSON null raises an error here.
 */
package com.telrero.dailyfixme.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class CreateGroupChatRequestJsonAdapter(moshi: Moshi) : JsonAdapter<CreateGroupChatRequest>() {
    /**
     * Positions in this list are the indexes the when branches in fromJson use, so the two must
     * change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("leadershipRoleUuid",
        "employeeUuidsToChat", "groupChatName", "isClient")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "leadershipRoleUuid")

    /**
     * Types.arrayOf builds the String array type, so Moshi supplies an array adapter for the
     * employee list.
     */
    private val nullableArrayOfStringAdapter: JsonAdapter<Array<String>?> = moshi.adapter(
        Types.arrayOf(String::class.java), emptySet(), "employeeUuidsToChat")

    /**
     * javaObjectType asks for the boxed Boolean, so a JSON null is read as null instead of being
     * forced into a primitive.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "isClient")

    override fun toString(): String = "GeneratedJsonAdapter(${"CreateGroupChatRequest"})"

    override fun fromJson(reader: JsonReader): CreateGroupChatRequest {
        var leadershipRoleUuid: String? = null
        var employeeUuidsToChat: Array<String>? = null
        var groupChatName: String? = null
        var isClient: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> leadershipRoleUuid = nullableStringAdapter.fromJson(reader)
                1 -> employeeUuidsToChat = nullableArrayOfStringAdapter.fromJson(reader)
                2 -> groupChatName = nullableStringAdapter.fromJson(reader)
                3 -> isClient = nullableBooleanAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // A key absent from the JSON leaves its field null; for example, {"groupChatName":"Ops"}
        // gives a request with only the name set.
        return CreateGroupChatRequest(
            leadershipRoleUuid = leadershipRoleUuid,
            employeeUuidsToChat = employeeUuidsToChat,
            groupChatName = groupChatName,
            isClient = isClient
        )
    }

    override fun toJson(writer: JsonWriter, value: CreateGroupChatRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("leadershipRoleUuid")
        nullableStringAdapter.toJson(writer, value.leadershipRoleUuid)
        writer.name("employeeUuidsToChat")
        nullableArrayOfStringAdapter.toJson(writer, value.employeeUuidsToChat)
        writer.name("groupChatName")
        nullableStringAdapter.toJson(writer, value.groupChatName)
        writer.name("isClient")
        nullableBooleanAdapter.toJson(writer, value.isClient)
        writer.endObject()
    }
}
