/*
 * Converts MoodStats to and from a JSON object with a string filter and an array of MoodModel
 * objects. The list adapter is requested from Moshi for MutableList<MoodModel>, so each array
 * element is parsed by the MoodModel adapter that Moshi resolves, with that adapter's own checks.
 * Fields may arrive in any order and unknown keys are skipped. A missing or null field throws.
 */
package com.telrero.dailyfixme.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class MoodStatsJsonAdapter(moshi: Moshi) : JsonAdapter<MoodStats>() {
    private val options: JsonReader.Options = JsonReader.Options.of("filter", "moods")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "filter")

    /**
     * An empty JSON array gives an empty list and is accepted; only a JSON null or an absent key
     * is rejected.
     */
    private val mutableListOfMoodModelAdapter: JsonAdapter<MutableList<MoodModel>> =
        moshi.adapter(Types.newParameterizedType(MutableList::class.java, MoodModel::class.java),
        emptySet(), "moods")

    /**
     * 31 is 21 prefix characters, 9 for MoodStats and 1 for the bracket.
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("MoodStats").append(')')
    }

    override fun fromJson(reader: JsonReader): MoodStats {
        var filter: String? = null
        var moods: MutableList<MoodModel>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> filter = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("filter",
                    "filter", reader)
                1 -> moods = mutableListOfMoodModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("moods",
                    "moods", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return MoodStats(
            filter = filter ?: throw Util.missingProperty("filter", "filter", reader),
            moods = moods ?: throw Util.missingProperty("moods", "moods", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: MoodStats?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("filter")
        stringAdapter.toJson(writer, value.filter)
        writer.name("moods")
        // Elements are written in list order.
        mutableListOfMoodModelAdapter.toJson(writer, value.moods)
        writer.endObject()
    }
}
