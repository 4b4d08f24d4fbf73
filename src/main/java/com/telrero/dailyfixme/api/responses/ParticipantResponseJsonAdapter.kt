/*
 * Reads and writes ParticipantResponse as a JSON object with one required participants key.
 * Parsing loops over the keys and hands the participants array to a List<Participant> adapter,
 * which is resolved once at construction. Every other key is skipped.
 */
package com.telrero.dailyfixme.api.responses

import com.telrero.dailyfixme.models.Participant
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ParticipantResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ParticipantResponse>() {
    /**
     * selectName maps participants to index 0, and any other key gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("participants")

    private val listOfParticipantAdapter: JsonAdapter<List<Participant>> = moshi.adapter(
            Types.newParameterizedType(List::class.java, Participant::class.java), emptySet(), "participants")

    override fun toString(): String = "GeneratedJsonAdapter(" + "ParticipantResponse" + ")"

    override fun fromJson(reader: JsonReader): ParticipantResponse {
        var participants: List<Participant>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null throws, and a duplicate key keeps the last list read.
                    participants = listOfParticipantAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "participants", "participants", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the unknown key's value; without it, the next selectName
                    // would land on that value instead of a name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object lacking participants throws, so {} is rejected.
        return ParticipantResponse(
                participants = participants
                        ?: throw Util.missingProperty("participants", "participants", reader)
        )
    }

    override fun toJson(writer: JsonWriter, response: ParticipantResponse?) {
        // A null response throws, so nullSafe is needed to write nullable values.
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("participants")
        listOfParticipantAdapter.toJson(writer, response.participants)
        writer.endObject()
    }
}
