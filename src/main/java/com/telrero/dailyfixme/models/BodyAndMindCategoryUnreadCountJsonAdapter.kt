/*
 * Reads and writes BodyAndMindCategoryUnreadCount as a JSON object with two required keys. String
 * and int adapters are fetched from the Moshi instance once, at construction, and reused for every
 * call. fromJson reads the keys in any order and builds the model only after the object is closed.
 * toJson always writes categoryUuid first, then unreadCount.
 */
package com.telrero.dailyfixme.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * JSON adapter for body and mind category unread counts
 */
class BodyAndMindCategoryUnreadCountJsonAdapter(
    moshi: Moshi
): JsonAdapter<BodyAndMindCategoryUnreadCount>() {

    /**
     * selectName returns the position of a matched key in this list, so index 0 is categoryUuid
     * and index 1 is unreadCount; reordering these names means renumbering the when branches
     * below.
     */
    private val options = JsonReader.Options.of("categoryUuid", "unreadCount")
    private val stringAdapter = moshi.adapter<String>(String::class.java,
        kotlin.collections.emptySet(), "categoryUuid")
    private val intAdapter = moshi.adapter<Int>(Int::class.javaPrimitiveType!!, kotlin.collections.emptySet(), "unreadCount")

    override fun fromJson(reader: JsonReader): BodyAndMindCategoryUnreadCount {
        reader.beginObject()
        // Both fields stay null until their key is read; if a key appears twice, the later value
        // overwrites the earlier one.
        var first: String? = null
        var second: Int? = null

        while (reader.hasNext()) {
            // For {"categoryUuid":"a","unreadCount":3,"x":1} this yields 0, 1, then -1, giving a
            // model with "a" and 3 while x is dropped.
            when (reader.selectName(options)) {
                0 -> {
                    first = stringAdapter.fromJson(reader)
                    if (first == null) throw Util.unexpectedNull("categoryUuid",
                        "categoryUuid", reader)
                }
                1 -> {
                    second = intAdapter.fromJson(reader)
                    if (second == null) throw Util.unexpectedNull("unreadCount",
                        "unreadCount", reader)
                }
                -1 -> {
                    // On -1 the unmatched name has not been consumed, so it is skipped before its
                    // value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // Runs after endObject, so a key that never appeared is reported as missing rather than as
        // null.
        return BodyAndMindCategoryUnreadCount(
            categoryUuid = first ?: throw Util.missingProperty("categoryUuid",
                "categoryUuid", reader),
            unreadCount = second ?: throw Util.missingProperty("unreadCount",
                "unreadCount", reader)
        )
    }

    @Suppress("DEPRECATION")
    override fun toJson(writer: JsonWriter, value: BodyAndMindCategoryUnreadCount?) {
        // Null values are rejected here; nullSafe() must wrap this adapter to write them.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("categoryUuid")
        stringAdapter.toJson(writer, value.categoryUuid)
        writer.name("unreadCount")
        intAdapter.toJson(writer, value.unreadCount)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(${"BodyAndMindCategoryUnreadCount"})"
}
