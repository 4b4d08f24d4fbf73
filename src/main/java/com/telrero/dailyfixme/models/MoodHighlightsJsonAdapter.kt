/*
 * Reads and writes MoodHighlights as a JSON object holding two nested MoodHighLightFrequencyModel
 * objects. One delegate adapter parses and writes both nested values. fromJson requires both keys
 * with non-null values and skips any others. toJson writes mostFrequentMood before
 * leastFrequentMood.
 */
package com.telrero.dailyfixme.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MoodHighlightsJsonAdapter(moshi: Moshi) : JsonAdapter<MoodHighlights>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "mostFrequentMood",
        "leastFrequentMood"
    )

    /**
     * Used for both keys because they share a type, so the nested object's own rules, such as its
     * required percentage, apply inside each.
     */
    private val moodHighLightFrequencyModelAdapter: JsonAdapter<MoodHighLightFrequencyModel> = moshi.adapter(
        MoodHighLightFrequencyModel::class.java,
        emptySet(),
        "mostFrequentMood"
    )

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(")
        append("MoodHighlights")
        append(')')
    }

    override fun fromJson(reader: JsonReader): MoodHighlights {
        var mostFrequentMood: MoodHighLightFrequencyModel? = null
        var leastFrequentMood: MoodHighLightFrequencyModel? = null


        // If a key appears twice, the later value overwrites the earlier one, so the last value
        // read is the one kept.
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for either key throws here, before the rest of the object is read.
                0 -> mostFrequentMood = moodHighLightFrequencyModelAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("mostFrequentMood", "mostFrequentMood", reader)
                1 -> leastFrequentMood = moodHighLightFrequencyModelAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("leastFrequentMood", "leastFrequentMood", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Null here means the key never appeared; for example, an object with only
        // mostFrequentMood throws a missing-property error for leastFrequentMood.
        return MoodHighlights(
            mostFrequentMood = mostFrequentMood
                ?: throw Util.missingProperty("mostFrequentMood", "mostFrequentMood", reader),
            leastFrequentMood = leastFrequentMood
                ?: throw Util.missingProperty("leastFrequentMood", "leastFrequentMood", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: MoodHighlights?) {
        // A null top-level value is rejected rather than written as JSON null.
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        writer.beginObject()
        writer.name("mostFrequentMood")
        moodHighLightFrequencyModelAdapter.toJson(writer, value.mostFrequentMood)
        writer.name("leastFrequentMood")
        moodHighLightFrequencyModelAdapter.toJson(writer, value.leastFrequentMood)
        writer.endObject()
    }
}
