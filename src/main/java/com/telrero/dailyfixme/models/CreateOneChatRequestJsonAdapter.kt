/*
 * Converts CreateOneChatRequest to and from a JSON object with three keys, passing each value to a
 * Moshi adapter that is obtained once in the constructor. When reading, each name is matched by
 * its index in the options table, so the order of the names there must match the branches in
 * fromJson; unknown keys are skipped. Every property is nullable, so a missing or null key leaves
 * the value null and no defaults apply.
 */
package com.telrero.dailyfixme.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class CreateOneChatRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CreateOneChatRequest>() {
    /**
     * The positions 0, 1 and 2 in this table are the selectName results that fromJson handles.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("leadershipRoleUuid",
        "employeeUuidsToChat", "isClient")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "leadershipRoleUuid")

    private val nullableArrayOfStringAdapter: JsonAdapter<Array<String>?> =
            moshi.adapter(Types.arrayOf(String::class.java), emptySet(), "employeeUuidsToChat")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "isClient")

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(")
        append("CreateOneChatRequest")
        append(')')
    }

    override fun fromJson(reader: JsonReader): CreateOneChatRequest {
        var leadershipRoleUuid: String? = null
        var employeeUuidsToChat: Array<String>? = null
        var isClient: Boolean? = null
        reader.beginObject()
        // Keys may arrive in any order, and a key that appears twice overwrites the earlier value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> leadershipRoleUuid = nullableStringAdapter.fromJson(reader)
                1 -> employeeUuidsToChat = nullableArrayOfStringAdapter.fromJson(reader)
                2 -> isClient = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CreateOneChatRequest(
            leadershipRoleUuid = leadershipRoleUuid,
            employeeUuidsToChat = employeeUuidsToChat,
            isClient = isClient
        )
    }

    override fun toJson(writer: JsonWriter, value_: CreateOneChatRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // All three names are written even when a value is null; whether a null pair appears in
        // the output depends on the writer's serializeNulls setting.
        writer.name("leadershipRoleUuid")
        nullableStringAdapter.toJson(writer, value_.leadershipRoleUuid)
        writer.name("employeeUuidsToChat")
        nullableArrayOfStringAdapter.toJson(writer, value_.employeeUuidsToChat)
        writer.name("isClient")
        nullableBooleanAdapter.toJson(writer, value_.isClient)
        writer.endObject()
    }
}
