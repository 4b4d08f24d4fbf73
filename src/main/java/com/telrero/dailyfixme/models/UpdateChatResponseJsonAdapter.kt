/*
 * Converts UpdateChatResponse to and from a JSON object holding a single chat key, and hands the
 * Chat itself to Moshi's Chat adapter. Unknown keys are skipped while reading.
 */
package com.telrero.dailyfixme.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UpdateChatResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UpdateChatResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("chat")

    private val chatAdapter: JsonAdapter<Chat> = moshi.adapter(
        Chat::class.java,
        emptySet(),
        "chat"
    )

    /**
     * 40 is the exact length of the label: 21 characters before the class name, 18 for the class
     * name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("UpdateChatResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): UpdateChatResponse {
        var chat: Chat? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null fails here, while a missing key only fails after the whole
                    // object has been read.
                    chat = chatAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "chat", "chat", reader
                    )
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If chat never appeared, missingProperty raises the error; a repeated key keeps the last
        // Chat.
        return UpdateChatResponse(
            chat = chat ?: throw Util.missingProperty("chat", "chat", reader)
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: UpdateChatResponse?
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("chat")
        chatAdapter.toJson(writer, value_.chat)
        writer.endObject()
    }
}
