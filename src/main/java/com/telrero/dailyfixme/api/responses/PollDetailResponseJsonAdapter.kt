/*
 * Reads and writes PollDetailResponse as a JSON object whose only recognized key, poll, is passed
 * to a Moshi Poll adapter. Other keys are skipped.
 */
package com.telrero.dailyfixme.api.responses

import com.telrero.dailyfixme.models.Poll
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PollDetailResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PollDetailResponse>() {
    private val options = JsonReader.Options.of("poll")
    private val pollAdapter = moshi.adapter<Poll>(Poll::class.java, emptySet(), "poll")

    override fun toString(): String {
        return "GeneratedJsonAdapter(PollDetailResponse)"
    }

    override fun fromJson(reader: JsonReader): PollDetailResponse {
        var poll: Poll? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null poll throws, and if poll appears twice the last object wins.
                0 -> poll = pollAdapter.fromJson(reader) ?: throw Util.unexpectedNull("poll", "poll", reader)
                -1 -> {
                    // Unknown keys need both skipName and skipValue so the reader stays positioned
                    // on the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A missing poll key throws, so the response never holds a null Poll.
        return PollDetailResponse(
                poll = poll ?: throw Util.missingProperty("poll", "poll", reader)
        )
    }

    override fun toJson(writer: JsonWriter, response: PollDetailResponse?) {
        // Null responses throw, so use nullSafe to write nullable values.
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("poll")
        pollAdapter.toJson(writer, response.poll)
        writer.endObject()
    }
}
