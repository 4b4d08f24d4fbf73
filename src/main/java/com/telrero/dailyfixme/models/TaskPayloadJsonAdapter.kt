/*
 * Converts TaskPayload to and from a JSON object with six keys, each value going through a Moshi
 * adapter resolved once when this adapter is built. fromJson gathers the keys in any order into
 * nullable locals and skips unknown ones. It then calls the constructor, failing when a required
 * key is null or absent. Every constructor parameter is read from JSON, so unlike the Task adapter
 * it needs no defaults mask or reflective constructor.
 */
package com.telrero.dailyfixme.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class TaskPayloadJsonAdapter(moshi: Moshi) : JsonAdapter<TaskPayload>() {
    /**
     * selectName returns the position in this list, so index 3 means "order" and index 5 means
     * "itemMembers"; the when branches depend on this order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("uuid", "details", "priority", "order", "isAllMembersActive", "itemMembers")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "uuid")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "details")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "isAllMembersActive")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
            "itemMembers")

    /**
     * Capacity 33 matches "GeneratedJsonAdapter(TaskPayload)": 21 prefix characters, 11 for the
     * name and 1 closing parenthesis.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("TaskPayload").append(')')
    }

    override fun fromJson(reader: JsonReader): TaskPayload {
        var uuid: String? = null
        var details: String? = null
        var priority: String? = null
        var order: String? = null
        var isAllMembersActive: Boolean? = null
        var itemMembers: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys outside the list are skipped together with their value.
                    reader.skipName()
                    reader.skipValue()
                }
                // Only uuid accepts JSON null and may be absent, in which case it stays null.
                0 -> uuid = nullableStringAdapter.fromJson(reader)
                1 -> details = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("details",
                    "details", reader)
                2 -> priority = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("priority",
                    "priority", reader)
                // For a required string, an explicit null fails here through unexpectedNull,
                // whereas an absent key fails after endObject through missingProperty.
                3 -> order = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("order",
                    "order", reader)
                4 -> isAllMembersActive =
                    booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isAllMembersActive",
                        "isAllMembersActive", reader)
                5 -> itemMembers = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("itemMembers",
                    "itemMembers", reader)
            }
        }
        reader.endObject()
        // Checks run in parameter order, so when several keys are missing the error names the
        // first of details, priority, order, isAllMembersActive and itemMembers.
        return TaskPayload(
            uuid = uuid,
            details = details ?: throw Util.missingProperty("details", "details", reader),
            priority = priority ?: throw Util.missingProperty("priority", "priority", reader),
            order = order ?: throw Util.missingProperty("order", "order", reader),
            isAllMembersActive = isAllMembersActive ?: throw Util.missingProperty("isAllMembersActive",
                "isAllMembersActive", reader),
            itemMembers = itemMembers ?: throw Util.missingProperty("itemMembers", "itemMembers",
                reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: TaskPayload?) {
        // A null payload throws; wrap the adapter with nullSafe() to allow writing null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as options, and every property is included, so
        // fromJson can restore the whole payload from this output.
        writer.beginObject()
        writer.name("uuid")
        nullableStringAdapter.toJson(writer, value_.uuid)
        writer.name("details")
        stringAdapter.toJson(writer, value_.details)
        writer.name("priority")
        stringAdapter.toJson(writer, value_.priority)
        writer.name("order")
        stringAdapter.toJson(writer, value_.order)
        writer.name("isAllMembersActive")
        booleanAdapter.toJson(writer, value_.isAllMembersActive)
        writer.name("itemMembers")
        listOfStringAdapter.toJson(writer, value_.itemMembers)
        writer.endObject()
    }
}
