/*
 * Reads and writes HabitStatsCount as a JSON object whose count and imageUrl keys are both
 * required; unknown keys are skipped.
 */
package com.telrero.dailyfixme.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class HabitStatsCountJsonAdapter(moshi: Moshi) : JsonAdapter<HabitStatsCount>() {
    private val options: JsonReader.Options = JsonReader.Options.of("count", "imageUrl")

    /**
     * Uses the primitive int type to match the non-null Int property.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "count")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "imageUrl")

    override fun toString(): String {
        // 37 is the exact length of the result: 21 + 15 + 1 characters.
        return buildString(37) {
            append("GeneratedJsonAdapter(")
            append("HabitStatsCount")
            append(')')
        }
    }

    /**
     * For {"count":3,"imageUrl":"a","x":1} this returns HabitStatsCount(3, "a") and skips x, while
     * {"count":3} fails with missingProperty for imageUrl.
     */
    override fun fromJson(reader: JsonReader): HabitStatsCount {
        var count: Int? = null
        var imageUrl: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for either key throws unexpectedNull at once, before the end of the
                // object is reached.
                0 -> count = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("count", "count", reader)
                1 -> imageUrl = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("imageUrl", "imageUrl", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return HabitStatsCount(
                count ?: throw Util.missingProperty("count", "count", reader),
                imageUrl ?: throw Util.missingProperty("imageUrl", "imageUrl", reader)
        )
    }

    /**
     * Writes count and then imageUrl; a null value throws, so wrap the adapter in nullSafe to
     * allow it.
     */
    override fun toJson(writer: JsonWriter, value_: HabitStatsCount?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("count")
        intAdapter.toJson(writer, value_.count)
        writer.name("imageUrl")
        stringAdapter.toJson(writer, value_.imageUrl)
        writer.endObject()
    }
}
