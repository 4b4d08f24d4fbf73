/*
 * Moshi adapter for QuoteScheduleResponse that treats all five fields as required. fromJson loops
 * over the object's keys, maps each known name to its typed adapter by selectName index, and skips
 * unknown keys with their values. Only after endObject does it check that every field was seen.
 * toJson writes the five keys in a fixed order. Because the class declares no defaults, there is
 * no mask or reflective constructor as in QuoteResponseJsonAdapter.
 */
package com.telrero.dailyfixme.api.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class QuoteScheduleResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<QuoteScheduleResponse>() {
    /**
     * The order here sets the indices 0 to 4 matched in fromJson, so reordering one list without
     * the other sends values to the wrong fields.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("startTime", "endTime", "numberQuotes", "daysOfWeek", "active")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "startTime")
    /**
     * Uses the primitive int type, so numberQuotes is read as a plain JSON number.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "numberQuotes")
    /**
     * List elements use the boxed Integer type, since generic lists hold objects.
     */
    private val listOfIntAdapter: JsonAdapter<List<Int>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
            emptySet(), "daysOfWeek")
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "active")

    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("QuoteScheduleResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): QuoteScheduleResponse {
        var startTime: String? = null
        var endTime: String? = null
        var numberQuotes: Int? = null
        var daysOfWeek: List<Int>? = null
        var active: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key holding JSON null fails here with unexpectedNull; a key that never appears
                // is caught later by missingProperty.
                0 -> startTime = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("startTime", "startTime", reader)
                1 -> endTime = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("endTime", "endTime", reader)
                2 -> numberQuotes = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("numberQuotes", "numberQuotes", reader)
                3 -> daysOfWeek = listOfIntAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("daysOfWeek", "daysOfWeek", reader)
                4 -> active = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("active", "active", reader)
                -1 -> {
                    // Unrecognised names are consumed along with their values, so extra fields
                    // from the server do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing fields are checked in argument order, so the error names the first absent one,
        // e.g. startTime before active.
        return QuoteScheduleResponse(
            startTime = startTime ?: throw Util.missingProperty("startTime", "startTime", reader),
            endTime = endTime ?: throw Util.missingProperty("endTime", "endTime", reader),
            numberQuotes = numberQuotes ?: throw Util.missingProperty("numberQuotes", "numberQuotes", reader),
            daysOfWeek = daysOfWeek ?: throw Util.missingProperty("daysOfWeek", "daysOfWeek", reader),
            active = active ?: throw Util.missingProperty("active", "active", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: QuoteScheduleResponse?) {
        // Null is rejected rather than written as JSON null; callers needing that must wrap with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("startTime")
        stringAdapter.toJson(writer, value.startTime)
        writer.name("endTime")
        stringAdapter.toJson(writer, value.endTime)
        writer.name("numberQuotes")
        intAdapter.toJson(writer, value.numberQuotes)
        writer.name("daysOfWeek")
        listOfIntAdapter.toJson(writer, value.daysOfWeek)
        writer.name("active")
        booleanAdapter.toJson(writer, value.active)
        writer.endObject()
    }
}
