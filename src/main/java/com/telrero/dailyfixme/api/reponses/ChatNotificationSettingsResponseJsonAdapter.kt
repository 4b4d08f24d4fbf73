/*
 * Reads and writes ChatNotificationSettingsResponse as a JSON object with one optional "filter"
 * key, passing its value to Moshi's ChatNotificationFilter adapter. Unknown keys are skipped, and
 * an absent or null filter yields null rather than an error.
 */
package com.telrero.dailyfixme.api.reponses

import com.telrero.dailyfixme.models.ChatNotificationFilter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ChatNotificationSettingsResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ChatNotificationSettingsResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("filter")

    private val nullableChatNotificationFilterAdapter: JsonAdapter<ChatNotificationFilter?> =
        moshi.adapter(ChatNotificationFilter::class.java, emptySet(), "filter")

    override fun fromJson(reader: JsonReader): ChatNotificationSettingsResponse {
        // Stays null unless "filter" appears; a repeated key overwrites the earlier value.
        var filter: ChatNotificationFilter? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives 0 for "filter" and -1 for any other name.
            when (reader.selectName(options)) {
                0 -> { filter = nullableChatNotificationFilterAdapter.fromJson(reader) }
                -1 -> { reader.skipName()
                    reader.skipValue() }
            }
        }
        reader.endObject()
        return ChatNotificationSettingsResponse(
            filter = filter,
        )
    }

    override fun toJson(writer: JsonWriter, value_: ChatNotificationSettingsResponse?) {
        // Null input is rejected; wrap this adapter in nullSafe() to write null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("filter")
        nullableChatNotificationFilterAdapter.toJson(writer, value_.filter)
        writer.endObject()
    }

    /**
     * 54 is the exact length of the label built here.
     */
    override fun toString(): String = buildString(54) {
        append("GeneratedJsonAdapter(").append("ChatNotificationSettingsResponse").append(')')
    }
}
