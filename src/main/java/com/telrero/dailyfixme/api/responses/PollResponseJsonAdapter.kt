/*
 * Converts between PollResponse and a JSON object whose one recognised key, "polls", holds a list
 * of Poll. Reading walks the object key by key, fills the list through the Poll list adapter and
 * skips any other key with its value. It fails if "polls" is absent or null, and writing always
 * emits exactly that one key.
 */
package com.telrero.dailyfixme.api.responses

import com.telrero.dailyfixme.models.Poll
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * [com.squareup.moshi.JsonAdapter] for [PollResponse].
 */
class PollResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PollResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("polls")

    /**
     * Built once per adapter from the shared Moshi instance, so each element is parsed by whatever
     * adapter that Moshi has for Poll.
     */
    private val listOfPollAdapter: JsonAdapter<List<Poll>> = moshi.adapter(Types.newParameterizedType(
        MutableList::class.java, Poll::class.java), emptySet(), "polls")

    override fun toString(): String {
        return "GeneratedJsonAdapter(PollResponse)"
    }

    override fun fromJson(reader: JsonReader): PollResponse {
        reader.beginObject()

        var isOk: List<Poll>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> isOk = listOfPollAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "polls",
                    "polls",
                    reader
                )
                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A null list here can only mean the key never appeared, since an explicit JSON null has
        // already thrown inside the loop.
        return PollResponse(isOk ?: throw Util.missingProperty("polls", "polls", reader))
    }

    override fun toJson(writer: JsonWriter, response: PollResponse?) {
        if (response == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("polls")
        listOfPollAdapter.toJson(writer, response.polls)
        writer.endObject()
    }
}
