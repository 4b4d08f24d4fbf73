/*
 * Converts ChatNotificationFilter to and from a JSON object with four required keys. Moshi
 * supplies one delegate adapter per field type at construction. fromJson matches each key against
 * a prebuilt options table, keeps decoded values in nullable locals and builds the object after
 * the closing brace. toJson writes the four fields in a fixed order.
 */
package com.telrero.dailyfixme.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Generated JsonAdapter for ChatNotificationFilter.
 */
class ChatNotificationFilterJsonAdapter(moshi: Moshi) : JsonAdapter<ChatNotificationFilter>() {
    /**
     * selectName returns the position of a key in this list, so this order must match the when
     * branches in fromJson: 0 is enabled and 3 is daysOfTheWeek.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "enabled",
        "startTime",
        "endTime",
        "daysOfTheWeek"
    )

    private val booleanAdapter: JsonAdapter<Boolean> = 
        moshi.adapter(Boolean::class.java, emptySet(), "enabled")
    
    private val stringAdapter: JsonAdapter<String> = 
        moshi.adapter(String::class.java, emptySet(), "startTime")
    
    /**
     * The element type is the boxed Integer, because a parameterized List type cannot hold the
     * primitive int.
     */
    private val listOfIntAdapter: JsonAdapter<List<Int>> = 
        moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType), 
            emptySet(), "daysOfTheWeek")

    override fun toString(): String = "GeneratedJsonAdapter(ChatNotificationFilter)"

    override fun fromJson(reader: JsonReader): ChatNotificationFilter {
        var enabled: Boolean? = null
        var startTime: String? = null
        var endTime: String? = null
        var daysOfTheWeek: List<Int>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // If a key appears twice, the later value overwrites the earlier one; a JSON null for
            // any known key throws at once instead of being treated as absent.
            when (reader.selectName(options)) {
                0 -> enabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("enabled", "enabled", reader)
                1 -> startTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("startTime", "startTime", reader)
                2 -> endTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endTime", "endTime", reader)
                3 -> daysOfTheWeek = listOfIntAdapter.fromJson(reader) ?: throw Util.unexpectedNull("daysOfTheWeek", "daysOfTheWeek", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Discards the unknown key's whole value, including nested objects or arrays,
                    // so the loop resumes at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Keys absent from the input are still null here, so the first absent field in declaration
        // order raises a missing-property error.
        return ChatNotificationFilter(
            enabled = enabled ?: throw Util.missingProperty("enabled", "enabled", reader),
            startTime = startTime ?: throw Util.missingProperty("startTime", "startTime", reader),
            endTime = endTime ?: throw Util.missingProperty("endTime", "endTime", reader),
            daysOfTheWeek = daysOfTheWeek ?: throw Util.missingProperty("daysOfTheWeek", "daysOfTheWeek", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ChatNotificationFilter?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("enabled")
        booleanAdapter.toJson(writer, value_.enabled)
        writer.name("startTime")
        stringAdapter.toJson(writer, value_.startTime)
        writer.name("endTime")
        stringAdapter.toJson(writer, value_.endTime)
        writer.name("daysOfTheWeek")
        listOfIntAdapter.toJson(writer, value_.daysOfTheWeek)
        writer.endObject()
    }
}
