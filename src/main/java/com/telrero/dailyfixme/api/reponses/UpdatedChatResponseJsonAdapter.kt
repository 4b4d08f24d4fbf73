/*
 * Reads and writes UpdatedChatResponse as a JSON object whose only recognized field is "chat",
 * delegating that value to the Chat adapter obtained from Moshi at construction. Unknown fields
 * are skipped, so extra keys do not break parsing, and a missing or null "chat" throws.
 */
package com.telrero.dailyfixme.api.reponses

import com.telrero.dailyfixme.models.Chat
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UpdatedChatResponseJsonAdapter(moshi: Moshi) : JsonAdapter<UpdatedChatResponse>() {
    private val options = JsonReader.Options.of("chat")
    private val chatAdapter = moshi.adapter<Chat>(Chat::class.java, emptySet(), "chat")

    override fun toString(): String = "GeneratedJsonAdapter(${"UpdatedChatResponse"})"

    override fun fromJson(reader: JsonReader): UpdatedChatResponse {
        var chat: Chat? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If "chat" appears twice, the later value overwrites the earlier one; a JSON null
                // throws instead of being stored.
                0 -> chat = chatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("chat",
                    "chat", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return UpdatedChatResponse(
            chat = chat ?: throw Util.missingProperty("chat",
                "chat", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: UpdatedChatResponse?) {
        // Called directly with null, this throws; a nullSafe() wrapper writes JSON null before
        // this method is reached.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("chat")
        chatAdapter.toJson(writer, value_.chat)
        writer.endObject()
    }
}
