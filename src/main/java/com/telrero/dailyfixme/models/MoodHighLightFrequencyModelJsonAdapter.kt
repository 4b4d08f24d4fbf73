/*
 * Reads and writes MoodHighLightFrequencyModel as a JSON object with moodType and percentage keys.
 * fromJson matches keys by their index in options and skips unknown ones. It requires percentage
 * but allows moodType to be null or absent. toJson writes both keys in that order.
 */
package com.telrero.dailyfixme.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MoodHighLightFrequencyModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<MoodHighLightFrequencyModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "moodType",
        "percentage"
    )
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "moodType"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!,
        emptySet(),
        "percentage"
    )

    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(")
        append("MoodHighLightFrequencyModel")
        append(')')
    }

    override fun fromJson(reader: JsonReader): MoodHighLightFrequencyModel {
        var moodType: String? = null
        // Boxed so that null can mean the key never appeared, which the constructor call below
        // turns into a missing-property error.
        var percentage: Int? = null


        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> moodType = nullableStringAdapter.fromJson(reader)
                // A JSON null percentage fails at once, since the model holds a non-null Int.
                1 -> percentage = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("percentage", "percentage", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // An absent moodType stays null, while an absent percentage throws; for example,
        // {"moodType":"calm"} fails here.
        return MoodHighLightFrequencyModel(
            moodType = moodType,
            percentage = percentage ?: throw Util.missingProperty(
                "percentage",
                "percentage",
                reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value: MoodHighLightFrequencyModel?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        writer.beginObject()
        writer.name("moodType")
        // A null moodType goes through the writer's nullValue, so whether the key appears depends
        // on its serializeNulls setting.
        nullableStringAdapter.toJson(writer, value.moodType)
        writer.name("percentage")
        intAdapter.toJson(writer, value.percentage)
        writer.endObject()
    }
}
