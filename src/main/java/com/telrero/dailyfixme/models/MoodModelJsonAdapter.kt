/*
 * Converts MoodModel to and from a JSON object that holds a string moodType and an integer
 * percentage. Reading accepts the keys in any order and ignores unknown ones. It checks that both
 * keys were present only after the closing brace, while a JSON null in either field throws as soon
 * as it is read. Writing emits the two keys in declaration order.
 */
package com.telrero.dailyfixme.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MoodModelJsonAdapter(moshi: Moshi) : JsonAdapter<MoodModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("moodType", "percentage")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "moodType")

    /**
     * Looked up with the primitive int type, which matches the non-null Int property.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "percentage")

    /**
     * Capacity 31 is 21 prefix characters, 9 for MoodModel and 1 for the closing bracket.
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("MoodModel").append(')')
    }

    override fun fromJson(reader: JsonReader): MoodModel {
        var moodType: String? = null
        // Null here means the key was never read; a real 0 from JSON is kept and passes the
        // missing-property check.
        var percentage: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> moodType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("moodType",
                    "moodType", reader)
                1 -> percentage = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("percentage",
                    "percentage", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return MoodModel(
            moodType = moodType ?: throw Util.missingProperty("moodType", "moodType", reader),
            percentage = percentage ?: throw Util.missingProperty("percentage", "percentage", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: MoodModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("moodType")
        stringAdapter.toJson(writer, value.moodType)
        writer.name("percentage")
        intAdapter.toJson(writer, value.percentage)
        writer.endObject()
    }
}
