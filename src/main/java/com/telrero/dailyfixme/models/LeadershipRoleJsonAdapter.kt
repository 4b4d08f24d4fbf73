/*
 * Converts LeadershipRole to and from a JSON object with Moshi, using five keys that match the
 * constructor parameters. The key table and the string, int and boolean delegate adapters are
 * built once in the constructor and reused on every call. Reading stores each field in a nullable
 * local and builds the role only after the whole object is read, so key order does not matter.
 * Writing always emits the keys in one fixed order.
 */
package com.telrero.dailyfixme.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LeadershipRoleJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LeadershipRole>() {
    /**
     * The position of each key here is the index that selectName returns in fromJson, so
     * reordering these strings means renumbering the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("uuid", "name",
            "visibleLeaderCount", "currentUserIsLeader", "chatCount")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "uuid")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "visibleLeaderCount")

    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.java, emptySet(), "currentUserIsLeader")

    /**
     * The capacity of 36 is the exact length of the result: 21 prefix characters, 14 for the class
     * name and one closing parenthesis.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("LeadershipRole").append(')')
    }

    override fun fromJson(reader: JsonReader): LeadershipRole {
        var uuid: String? = null
        var name: String? = null
        var visibleLeaderCount: Int? = null
        var currentUserIsLeader: Boolean? = null
        var chatCount: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // An index of -1 means the key is not in options, so its name and value are skipped
            // and unknown fields are ignored. A repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null for any field throws at once, because every property is
                // non-null.
                0 -> uuid = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("uuid", "uuid", reader)
                1 -> name = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("name", "name", reader)
                2 -> visibleLeaderCount = intAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("visibleLeaderCount", "visibleLeaderCount", reader)
                3 -> currentUserIsLeader = booleanAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("currentUserIsLeader", "currentUserIsLeader", reader)
                4 -> chatCount = intAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("chatCount", "chatCount", reader)
            }
        }
        reader.endObject()
        // A field absent from the object throws here, after endObject, in parameter order; for
        // example {"uuid":"a"} fails on name.
        return LeadershipRole(
            uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            visibleLeaderCount = visibleLeaderCount ?: throw
                    Util.missingProperty("visibleLeaderCount", "visibleLeaderCount", reader),
            currentUserIsLeader = currentUserIsLeader ?: throw
                    Util.missingProperty("currentUserIsLeader", "currentUserIsLeader", reader),
            chatCount = chatCount ?: throw Util.missingProperty("chatCount", "chatCount", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: LeadershipRole?) {
        // A null role is rejected instead of being written as JSON null; callers that need null
        // must wrap this adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("uuid")
        stringAdapter.toJson(writer, value.uuid)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("visibleLeaderCount")
        intAdapter.toJson(writer, value.visibleLeaderCount)
        writer.name("currentUserIsLeader")
        booleanAdapter.toJson(writer, value.currentUserIsLeader)
        writer.name("chatCount")
        intAdapter.toJson(writer, value.chatCount)
        writer.endObject()
    }
}
