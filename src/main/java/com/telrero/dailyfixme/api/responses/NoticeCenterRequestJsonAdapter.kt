/*
 * Reads and writes NoticeCenterRequest as a JSON object with the single key
 * notificationCategories, and hands the list itself to a Moshi adapter for a mutable list of boxed
 * Ints. While reading, a bit mask records whether the key appeared, so an absent key falls back to
 * the class's default. Unknown keys are skipped, and the reflective default-arguments constructor
 * is looked up once and reused.
 */
package com.telrero.dailyfixme.api.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NoticeCenterRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NoticeCenterRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("notificationCategories")

    private val nullableMutableListOfIntAdapter: JsonAdapter<MutableList<Int>?> =
        moshi.adapter(Types.newParameterizedType(MutableList::class.java, Int::class.javaObjectType),
            emptySet(), "notificationCategories")

    @Volatile
    private var constructorRef: Constructor<NoticeCenterRequest>? = null

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("NoticeCenterRequest").append(')')
    }

    override fun fromJson(reader: JsonReader): NoticeCenterRequest {
        var notificationCategories: MutableList<Int>? = null
        // Each set bit marks a parameter that still needs its default; bit 0 is
        // notificationCategories and is cleared once the key is read, even when its value is JSON
        // null.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    notificationCategories = nullableMutableListOfIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A value of 0xfffffffe means bit 0 was cleared, so the primary constructor runs; if the
        // key was absent, the mask stays -1 and the default constructor supplies the default.
        return if (mask0 == 0xfffffffe.toInt()) {
            NoticeCenterRequest(
                notificationCategories = notificationCategories
            )
        } else {
            // Concurrent first reads may each look up the constructor before it is cached, which
            // only repeats the lookup.
            val localConstructor: Constructor<NoticeCenterRequest> = this.constructorRef ?:
            NoticeCenterRequest::class.java.getDeclaredConstructor(MutableList::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            localConstructor.newInstance(notificationCategories, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: NoticeCenterRequest?) {

        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("notificationCategories")
        nullableMutableListOfIntAdapter.toJson(writer, value_.notificationCategories)
        writer.endObject()
    }
}
