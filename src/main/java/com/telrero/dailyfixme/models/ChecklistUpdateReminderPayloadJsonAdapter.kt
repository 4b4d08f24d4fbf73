/*
 * Converts a ChecklistUpdateReminderPayload to and from a JSON object with three fields, handing
 * each value to a Moshi adapter for its type. fromJson accepts the fields in any order and matches
 * each key by its index in options. It skips unknown keys and fails if any field is null or
 * absent. toJson always writes all three fields in a fixed order and rejects a null payload.
 */
package com.telrero.dailyfixme.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ChecklistUpdateReminderPayloadJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ChecklistUpdateReminderPayload>() {
    /**
     * The order of these names fixes the indexes 0, 1 and 2 that selectName returns in fromJson,
     * so reordering them would send values to the wrong adapter.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("notificationDay",
        "notificationTime", "isNotificationEnabled")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "notificationDay")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "notificationTime")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "isNotificationEnabled")

    override fun toString(): String = buildString(52) {
        append("GeneratedJsonAdapter(").append("ChecklistUpdateReminderPayload").append(')')
    }

    override fun fromJson(reader: JsonReader): ChecklistUpdateReminderPayload {
        // These locals stay null until their key is read, so a null after the loop means the key
        // never appeared; if a key repeats, the later value wins.
        var notificationDay: Int? = null
        var notificationTime: String? = null
        var isNotificationEnabled: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails here with unexpectedNull instead of being treated
                // later as a missing key.
                0 -> notificationDay = intAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("notificationDay", "notificationDay", reader)
                1 -> notificationTime = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("notificationTime", "notificationTime", reader)
                2 -> isNotificationEnabled = booleanAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("isNotificationEnabled", "isNotificationEnabled",
                            reader)
                -1 -> {
                    // A result of -1 means the key matched no option, so both the name and its
                    // value are consumed to leave the reader at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any key never seen throws missingProperty; for example,
        // {"notificationDay":3,"notificationTime":"09:00"} fails on isNotificationEnabled.
        return ChecklistUpdateReminderPayload(
            notificationDay = notificationDay ?: throw
            Util.missingProperty("notificationDay", "notificationDay", reader),
            notificationTime = notificationTime ?: throw
            Util.missingProperty("notificationTime", "notificationTime", reader),
            isNotificationEnabled = isNotificationEnabled ?: throw
            Util.missingProperty("isNotificationEnabled", "isNotificationEnabled", reader)
        )
    }

    override fun toJson(writer: JsonWriter, payload: ChecklistUpdateReminderPayload?) {
        if (payload == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable" +
                    " values.")
        }
        writer.beginObject()
        writer.name("notificationDay")
        intAdapter.toJson(writer, payload.notificationDay)
        writer.name("notificationTime")
        stringAdapter.toJson(writer, payload.notificationTime)
        writer.name("isNotificationEnabled")
        booleanAdapter.toJson(writer, payload.isNotificationEnabled)
        writer.endObject()
    }
}
