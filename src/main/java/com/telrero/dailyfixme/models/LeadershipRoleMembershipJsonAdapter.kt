/*
 * Converts LeadershipRoleMembership to and from a four-key JSON object with Moshi, reusing one key
 * table and the string and boolean delegates built at construction. Reading fills nullable locals
 * in any key order and constructs the membership only after the object ends. Writing always emits
 * the four keys in declaration order.
 */
package com.telrero.dailyfixme.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LeadershipRoleMembershipJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LeadershipRoleMembership>() {
    /**
     * The positions here are the indices matched by the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("uuid", "name",
            "isVisibleToClients", "isVisibleToEmployees")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "uuid")

    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.java, emptySet(), "isVisibleToClients")

    /**
     * The capacity of 46 is 21 prefix characters, 24 for the class name and one for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("LeadershipRoleMembership").append(')')
    }

    override fun fromJson(reader: JsonReader): LeadershipRoleMembership {
        var uuid: String? = null
        var name: String? = null
        var isVisibleToClients: Boolean? = null
        var isVisibleToEmployees: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys return -1 and are skipped with their values; for a duplicate key, the
            // last value read is kept.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid",
                        "uuid", reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                        "name", reader)
                // A JSON null for either flag throws instead of defaulting to false.
                2 -> isVisibleToClients = booleanAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("isVisibleToClients",
                                "isVisibleToClients", reader)
                3 -> isVisibleToEmployees = booleanAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("isVisibleToEmployees",
                                "isVisibleToEmployees", reader)
            }
        }
        reader.endObject()
        // A key absent from the input throws here; for example, an object with only uuid and name
        // fails on isVisibleToClients.
        return LeadershipRoleMembership(
            uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            isVisibleToClients = isVisibleToClients ?: throw
                    Util.missingProperty("isVisibleToClients", "isVisibleToClients", reader),
            isVisibleToEmployees = isVisibleToEmployees ?: throw
                    Util.missingProperty("isVisibleToEmployees", "isVisibleToEmployees", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: LeadershipRoleMembership?) {
        // Null is refused; wrap the adapter with nullSafe() to write null values.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("uuid")
        stringAdapter.toJson(writer, value.uuid)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("isVisibleToClients")
        booleanAdapter.toJson(writer, value.isVisibleToClients)
        writer.name("isVisibleToEmployees")
        booleanAdapter.toJson(writer, value.isVisibleToEmployees)
        writer.endObject()
    }
}
