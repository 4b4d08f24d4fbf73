/*
 * Converts TopVote to and from JSON with Moshi. Reading records in a bit mask which of the two
 * keys were present. When both are present it calls the primary constructor. Otherwise it looks up
 * the default-argument constructor by reflection once, caches it, and lets the mask decide which
 * defaults apply. Writing always emits both keys.
 */
package com.telrero.dailyfixme.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class TopVoteJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TopVote>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "value",
        "percentage"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "value"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType,
        emptySet(),
        "percentage"
    )

    /**
     * Cached after the first lookup; volatile so other threads see the constructor once it has
     * been stored.
     */
    @Volatile
    private var constructorRef: Constructor<TopVote>? = null

    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("TopVote").append(')')
    }

    override fun fromJson(reader: JsonReader): TopVote {
        var value_: String? = null
        // Starts at 0 rather than null so an absent percentage still passes a primitive to the
        // reflective constructor, which ignores it because its mask bit stays set.
        var percentage: Int? = 0
        // Set bits mark properties not present in the JSON; the default constructor fills those in
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    value_ = stringAdapter.fromJson(reader)
                    if (value_ == null) {
                        throw Util.unexpectedNull("value__", "value", reader)
                    }
                    mask0 = mask0 and (1u.inv().toInt())
                }

                1 -> {
                    percentage = intAdapter.fromJson(reader)
                    if (percentage == null) {
                        throw Util.unexpectedNull("percentage", "percentage", reader)
                    }
                    mask0 = mask0 and (2u.inv().toInt())
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc means bits 0 and 1 are both cleared, so both keys appeared; for example
        // {"percentage": 40} leaves mask0 at 0xfffffffd and takes the reflective path, where value
        // becomes "".
        if (mask0 == 0xfffffffc.toInt()) {
            return TopVote(
                value = value_!!,
                percentage = percentage!!,
            )
        } else {
            @Suppress("UNCHECKED_CAST")
            val localConstructor = constructorRef ?:
                    TopVote::class.java.getDeclaredConstructor(
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            // The trailing null fills the marker parameter, which exists only to give this
            // constructor a distinct signature.
            return localConstructor.newInstance(
                value_,
                percentage,
                mask0,
                null
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: TopVote?
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("value")
        stringAdapter.toJson(writer, value_.value)
        writer.name("percentage")
        intAdapter.toJson(writer, value_.percentage)
        writer.endObject()
    }
}
