/*
 * Reads and writes MoodHistories as a JSON object with two string fields, date and moodType,
 * through one String adapter taken from the given Moshi. fromJson gathers both fields in any order
 * into nullable locals and skips other keys. It builds the object only after the closing brace, so
 * a missing or null field throws instead of getting a default.
 */
package com.telrero.dailyfixme.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MoodHistoriesJsonAdapter(moshi: Moshi) : JsonAdapter<MoodHistories>() {
    private val options: JsonReader.Options = JsonReader.Options.of("date", "moodType")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "date")

    /**
     * Capacity 35 is the exact length: 21 characters for the prefix, 13 for MoodHistories and 1
     * for the bracket.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("MoodHistories").append(')')
    }

    override fun fromJson(reader: JsonReader): MoodHistories {
        var date: String? = null
        var moodType: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index of a name in options, or -1 for any other key; a
            // repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> date = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("date",
                    "date", reader)
                1 -> moodType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("moodType",
                    "moodType", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return MoodHistories(
            date = date ?: throw Util.missingProperty("date", "date", reader),
            moodType = moodType ?: throw Util.missingProperty("moodType", "moodType", reader)
        )
    }

    /**
     * Writes both keys in a fixed order; a null value is refused rather than written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value: MoodHistories?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("date")
        stringAdapter.toJson(writer, value.date)
        writer.name("moodType")
        stringAdapter.toJson(writer, value.moodType)
        writer.endObject()
    }
}
