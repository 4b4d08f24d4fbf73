/*
 * Reads and writes Session objects as JSON with two required members: startTime as a string and
 * durationSeconds as an int. fromJson collects the values into nullable locals while scanning the
 * object and constructs the Session only after endObject. toJson writes both members in a fixed
 * order.
 */
package com.telrero.dailyfixme.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SessionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Session>() {
    /**
     * Index 0 is startTime and index 1 is durationSeconds, which matches the when branches in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("startTime", "durationSeconds")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "startTime")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "durationSeconds")

    /**
     * The capacity 29 equals 21 prefix characters, plus 7 for Session, plus the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("Session").append(')')
    }

    /**
     * An explicit JSON null for either member throws through unexpectedNull inside the loop. An
     * absent member throws through missingProperty after the loop, and unknown members are
     * skipped.
     */
    override fun fromJson(reader: JsonReader): Session {
        var startTime: String? = null
        var durationSeconds: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> startTime = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("startTime", "startTime", reader)
                1 -> durationSeconds = intAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("durationSeconds", "durationSeconds", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Session(
                startTime = startTime ?: throw Util.missingProperty("startTime", "startTime",
                        reader),
                durationSeconds = durationSeconds ?: throw
                        Util.missingProperty("durationSeconds", "durationSeconds",
                        reader)
        )
    }

    /**
     * Null input throws instead of writing JSON null; wrap with nullSafe() wherever null is
     * possible.
     */
    override fun toJson(writer: JsonWriter, value_: Session?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("startTime")
        stringAdapter.toJson(writer, value_.startTime)
        writer.name("durationSeconds")
        intAdapter.toJson(writer, value_.durationSeconds)
        writer.endObject()
    }
}
