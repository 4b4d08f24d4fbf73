/*
 * Converts ChatListResponse to and from a JSON object and hands the currentUserUuid string and the
 * chats array to Moshi adapters built once when this adapter is created. fromJson collects the two
 * values in nullable locals as the keys arrive, in any order, and skips unknown keys. It builds
 * the response only after the object closes, so a repeated key keeps its last value.
 */
package com.telrero.dailyfixme.api.responses

import com.telrero.dailyfixme.models.Chat
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ChatListResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ChatListResponse>() {
    /**
     * selectName returns the position in this list: 0 for currentUserUuid, 1 for chats and -1 for
     * any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("currentUserUuid", "chats")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "currentUserUuid")

    private val listOfChatAdapter: JsonAdapter<List<Chat>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Chat::class.java), emptySet(),
            "chats")

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("ChatListResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): ChatListResponse {
        var currentUserUuid: String? = null
        var chats: List<Chat>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key whose value is JSON null throws here, while an absent key throws only in
                // the constructor call below.
                0 -> currentUserUuid = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("currentUserUuid", "currentUserUuid", reader)
                1 -> chats = listOfChatAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("chats", "chats", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ChatListResponse(
            currentUserUuid = currentUserUuid
                ?: throw Util.missingProperty("currentUserUuid", "currentUserUuid", reader),
            chats = chats ?: throw Util.missingProperty("chats", "chats", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ChatListResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Both keys are written every time, currentUserUuid first, so unknown keys skipped on read
        // never come back.
        writer.beginObject()
        writer.name("currentUserUuid")
        stringAdapter.toJson(writer, value_.currentUserUuid)
        writer.name("chats")
        listOfChatAdapter.toJson(writer, value_.chats)
        writer.endObject()
    }
}
