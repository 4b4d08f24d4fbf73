/*
 * Maps MoodTrackerModel to an empty JSON object and back. The options list is empty, so selectName
 * returns -1 for every key. Any fields in the input are therefore skipped, and a new instance is
 * returned.
 */
package com.telrero.dailyfixme.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MoodTrackerModelJsonAdapter(moshi: Moshi) : JsonAdapter<MoodTrackerModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of()

    /**
     * 38 is 21 prefix characters, 16 for MoodTrackerModel and 1 for the bracket.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("MoodTrackerModel").append(')')
    }

    override fun fromJson(reader: JsonReader): MoodTrackerModel {
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return MoodTrackerModel()
    }

    /**
     * A null value still throws; a non-null value is written as {}.
     */
    override fun toJson(writer: JsonWriter, value: MoodTrackerModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.endObject()
    }
}
