/*
 * Converts CreateChatResponse to and from a JSON object with the keys isNew and chat. Each value
 * goes through an adapter obtained from the Moshi instance passed in. fromJson collects the two
 * values in local variables while it walks the object. Only after endObject does it check that
 * both were present and build the response. toJson writes both keys in a fixed order and refuses a
 * null value.
 */
package com.telrero.dailyfixme.api.responses

import com.telrero.dailyfixme.models.Chat
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CreateChatResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CreateChatResponse>() {
  /**
   * The index order here must match the when branches in fromJson: 0 is isNew and 1 is chat.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("isNew", "chat")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isNew")

  private val chatAdapter: JsonAdapter<Chat> = moshi.adapter(Chat::class.java, emptySet(), "chat")

  /**
   * The capacity of 40 is the exact length of the result: a 21-character prefix, an 18-character
   * name and one closing parenthesis.
   */
  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("CreateChatResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): CreateChatResponse {
    var isNew: Boolean? = null
    var chat: Chat? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            isNew = booleanAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("isNew", "isNew", reader)
        }
        1 -> {
            chat = chatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("chat", "chat",
                reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CreateChatResponse(
        isNew = isNew ?: throw Util.missingProperty("isNew", "isNew", reader),
        chat = chat ?: throw Util.missingProperty("chat", "chat", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: CreateChatResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("isNew")
    booleanAdapter.toJson(writer, value_.isNew)
    writer.name("chat")
    chatAdapter.toJson(writer, value_.chat)
    writer.endObject()
  }
}
