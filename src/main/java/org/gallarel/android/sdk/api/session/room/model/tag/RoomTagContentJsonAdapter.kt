/*
 * Converts RoomTagContent to and from JSON with Moshi as an object with one "tags" field, whose
 * value is a map of strings to maps of strings to any value. fromJson hands the nested map to a
 * parameterized adapter and skips unknown keys. toJson writes the field back the same way. If
 * "tags" is absent, a defaults constructor is found by reflection once and cached.
 */
package org.gallarel.android.sdk.api.session.room.model.tag

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RoomTagContentJsonAdapter(moshi: Moshi): JsonAdapter<RoomTagContent>() {
    /**
     * selectName returns 0 for "tags" and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("tags")

    private val mapOfStringMapOfStringAnyAdapter: JsonAdapter<Map<String, Map<String, Any>>> =
        moshi.adapter(Types.newParameterizedType(MutableMap::class.java, String::class.java,
            Types.newParameterizedType(MutableMap::class.java, String::class.java, Any::class.java)),
            emptySet(), "tags")

    override fun toString(): String = "GeneratedJsonAdapter(RoomTagContent)"

    override fun fromJson(reader: JsonReader): RoomTagContent {
        var tags: kotlin.collections.Map<String, Map<String, Any>>? = null
        // Bit 0 is cleared once "tags" has been read; otherwise the defaults constructor is used
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null here raises an error instead of falling back to the default.
                    tags = mapOfStringMapOfStringAnyAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("tags", "tags", reader)
                    mask0 = mask0 and 0xFFFFFFFE.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The mask equals 0xFFFFFFFE only after "tags" was read, so tags is non-null here.
        return if (mask0 == 0xFFFFFFFE.toInt()) {
            RoomTagContent(
                tags = tags!!
            )
        } else {
            val localConstructor = this.constructorRef
                ?: RoomTagContent::class.java.getDeclaredConstructor(kotlin.collections.Map::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            // The mask -1 keeps bit 0 set, so the constructor uses the default for tags.
            localConstructor.newInstance(
                tags,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: RoomTagContent?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("tags")
        mapOfStringMapOfStringAnyAdapter.toJson(writer, value.tags)
        writer.endObject()
    }

    /**
     * Volatile lets a constructor cached by one thread be seen by others.
     */
    @Volatile
    private var constructorRef: Constructor<RoomTagContent>? = null
}
