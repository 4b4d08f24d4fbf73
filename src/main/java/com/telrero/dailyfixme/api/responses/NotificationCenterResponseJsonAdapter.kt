/*
 * Converts NotificationCenterResponse to and from a JSON object with one key, notifications.
 * Reading walks the keys, passes the notifications value to a Moshi List<Int> adapter and skips
 * unknown keys. Writing emits that single key.
 */
package com.telrero.dailyfixme.api.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("unused")
class NotificationCenterResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NotificationCenterResponse>() {
    /**
     * Pre-encoded key table: selectName returns 0 for notifications and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("notifications")

    private val listOfIntAdapter: JsonAdapter<List<Int>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
                emptySet(), "notifications")

    override fun toString(): String = "GeneratedJsonAdapter(" + "NotificationCenterResponse" + ")"

    override fun fromJson(reader: JsonReader): NotificationCenterResponse {
        var notifications: List<Int>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null throws instead of leaving the field unset, and a repeated key
                    // overwrites the earlier list.
                    notifications = listOfIntAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "notifications", "notifications", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent key throws a missing-property error, so {} fails while {"notifications": []}
        // yields an empty list.
        return NotificationCenterResponse(
                notifications = notifications ?: throw Util.missingProperty("notifications",
                        "notifications", reader)
        )
    }

    override fun toJson(writer: JsonWriter, response: NotificationCenterResponse?) {
        // Nulls are rejected here, so callers must wrap the adapter with nullSafe to write them.
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("notifications")
        listOfIntAdapter.toJson(writer, response.notifications)
        writer.endObject()
    }
}
