/*
 * Converts ChatRequestingLeaveRequest to and from a one-key JSON object holding requestingLeave.
 * fromJson skips unknown keys and throws when the key is missing or null. toJson rejects a null
 * request and writes the flag inside an object.
 */
package com.telrero.dailyfixme.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ChatRequestingLeaveRequestJsonAdapter(moshi: Moshi) : JsonAdapter<ChatRequestingLeaveRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("requestingLeave")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "requestingLeave")

    override fun fromJson(reader: JsonReader): ChatRequestingLeaveRequest {
        var requestingLeave: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated key overwrites the earlier value; an explicit JSON null throws here
                // instead of being treated as absent.
                0 -> requestingLeave = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("requestingLeave", "requestingLeave", reader)
                -1 -> {
                    // Unknown property, skip it
                    reader.skipName()
                    // Discards the unknown key's value, whole nested structures included, so the
                    // loop resumes at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // The value is null here only when the key never appeared; for example, input {} throws a
        // missing-property error.
        return ChatRequestingLeaveRequest(
            requestingLeave = requestingLeave
                ?: throw Util.missingProperty("requestingLeave", "requestingLeave", reader)
        )
    }

    override fun toJson(writer: JsonWriter, request: ChatRequestingLeaveRequest?) {
        if (request == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("requestingLeave")
        booleanAdapter.toJson(writer, request.requestingLeave)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ChatRequestingLeaveRequest)"
}
