/*
 * Converts between JSON objects and HabitCheckIn values. fromJson reads an object's keys through a
 * name table and keeps each recognised value in a local, then builds the object once the closing
 * brace is read. toJson writes every property back under the same eleven keys. The Moshi instance
 * supplies the string, int and boolean delegate adapters at construction, and both directions
 * share them. Eight properties are required, while presetHabitVariantUuid, imageUrl and deletedAt
 * may be absent or null.
 */
package com.telrero.dailyfixme.api.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.io.IOException

class HabitCheckInJsonAdapter(moshi: Moshi) : JsonAdapter<HabitCheckIn>() {
    /**
     * This is the key table for selectName, and its positions are the case numbers in fromJson, so
     * a new key must take the same index there and reordering shifts every case.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "uuid",
        "presetHabitVariantUuid",
        "type",
        "title",
        "motivationText",
        "frequency",
        "checkinCount",
        "isPaused",
        "imageUrl",
        "createdAt",
        "deletedAt"
    )
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
    "uuid")
    /**
     * It has the same String type as stringAdapter, and only the callers differ, because fields
     * read through it are stored without a null check.
     */
    private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "presetHabitVariantUuid")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "frequency")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
        "isPaused")

    /**
     * 34 is the exact length of GeneratedJsonAdapter(HabitCheckIn), which is 21 + 12 + 1.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("HabitCheckIn").append(')')
    }

    override fun fromJson(reader: JsonReader): HabitCheckIn {
        // Each local starts null, so after the loop null means the key never appeared; a repeated
        // key overwrites, so {"uuid":"a","uuid":"b"} yields uuid b.
        var uuid: String? = null
        var presetHabitVariantUuid: String? = null
        var type: String? = null
        var title: String? = null
        var motivationText: String? = null
        var frequency: Int? = null
        var checkinCount: Int? = null
        var isPaused: Boolean? = null
        var imageUrl: String? = null
        var createdAt: String? = null
        var deletedAt: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the key's index in options, or -1 for an unknown key, in which case
            // the name is left unread and must be skipped before its value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A key that is present with a JSON null fails here with unexpectedNull, which is
                // separate from the missingProperty error raised later when the key is absent.
                0 -> uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid",
                    "uuid", reader)
                // Optional keys accept null and leave the local null without error.
                1 -> presetHabitVariantUuid = nullableStringAdapter.fromJson(reader)
                2 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                    "type", reader)
                3 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                    "title", reader)
                4 -> motivationText = stringAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("motivationText", "motivationText", reader)
                5 -> frequency = intAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("frequency", "frequency", reader)
                6 -> checkinCount = intAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("checkinCount", "checkinCount", reader)
                7 -> isPaused = booleanAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("isPaused", "isPaused", reader)
                8 -> imageUrl = nullableStringAdapter.fromJson(reader)
                9 -> createdAt = stringAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("createdAt", "createdAt", reader)
                10 -> deletedAt = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // A required local that is still null means its key was never seen, while the three
        // optional ones pass through as null.
        return HabitCheckIn(
            uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
            presetHabitVariantUuid = presetHabitVariantUuid,
            type = type ?: throw Util.missingProperty("type", "type", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            motivationText = motivationText ?:
            throw Util.missingProperty("motivationText", "motivationText", reader),
            frequency = frequency ?: throw Util.missingProperty("frequency", "frequency", reader),
            checkinCount = checkinCount ?:
            throw Util.missingProperty("checkinCount", "checkinCount", reader),
            isPaused = isPaused ?: throw Util.missingProperty("isPaused", "isPaused", reader),
            imageUrl = imageUrl,
            createdAt = createdAt ?: throw Util.missingProperty("createdAt", "createdAt", reader),
            deletedAt = deletedAt
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: HabitCheckIn?) {
        // A null top-level value is refused, so callers that need one must wrap the adapter with
        // nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in this fixed order whatever order they had in JSON that was read.
        writer.beginObject()
        writer.name("uuid")
        stringAdapter.toJson(writer, value_.uuid)
        writer.name("presetHabitVariantUuid")
        nullableStringAdapter.toJson(writer, value_.presetHabitVariantUuid)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("motivationText")
        stringAdapter.toJson(writer, value_.motivationText)
        writer.name("frequency")
        intAdapter.toJson(writer, value_.frequency)
        writer.name("checkinCount")
        intAdapter.toJson(writer, value_.checkinCount)
        writer.name("isPaused")
        booleanAdapter.toJson(writer, value_.isPaused)
        writer.name("imageUrl")
        nullableStringAdapter.toJson(writer, value_.imageUrl)
        writer.name("createdAt")
        stringAdapter.toJson(writer, value_.createdAt)
        writer.name("deletedAt")
        nullableStringAdapter.toJson(writer, value_.deletedAt)
        writer.endObject()
    }
}
