/*
 * Converts ChecklistsResponse to and from a JSON object with Moshi, delegating each list to one
 * adapter for List<Checklist>. fromJson clears a mask bit for each of the two keys it sees. It
 * uses the primary constructor when both keys were present, and otherwise a cached reflective
 * default-argument constructor. toJson writes both keys in a fixed order.
 */
package com.telrero.dailyfixme.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ChecklistsResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ChecklistsResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("checklistsActive",
        "checklistsCompleted")

    /**
     * A single list adapter serves both fields, since both have the type List<Checklist>?.
     */
    private val nullableListOfChecklistAdapter: JsonAdapter<List<Checklist>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Checklist::class.java),
            emptySet(), "checklistsActive")

    @Volatile
    private var constructorRef: Constructor<ChecklistsResponse>? = null

    override fun fromJson(reader: JsonReader): ChecklistsResponse {
        // The bit with value 1 marks checklistsActive and the bit with value 2 marks
        // checklistsCompleted; both start set.
        var mask0 = -1
        var checklistsActive: List<Checklist>? = null
        var checklistsCompleted: List<Checklist>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    checklistsActive = nullableListOfChecklistAdapter.fromJson(reader)
                    mask0 = mask0 and (1.inv())
                }
                1 -> {
                    checklistsCompleted = nullableListOfChecklistAdapter.fromJson(reader)
                    mask0 = mask0 and (2.inv())
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -1 with the bits for 1 and 2 cleared is -4, meaning both keys were read. With only
        // checklistsActive present, mask0 is -2, and the constructor defaults checklistsCompleted
        // to null, the same value an explicit null would give.
        return if (mask0 == -4) {
            ChecklistsResponse(
                checklistsActive = checklistsActive,
                checklistsCompleted = checklistsCompleted
            )
        } else {
            val constructorRef: Constructor<ChecklistsResponse> = this.constructorRef
                ?: ChecklistsResponse::class.java.getDeclaredConstructor(
                    List::class.java, List::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            // The trailing null fills the marker parameter of the default-argument constructor.
            constructorRef.newInstance(checklistsActive, checklistsCompleted, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: ChecklistsResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("checklistsActive")
        nullableListOfChecklistAdapter.toJson(writer, value.checklistsActive)
        writer.name("checklistsCompleted")
        nullableListOfChecklistAdapter.toJson(writer, value.checklistsCompleted)
        writer.endObject()
    }

    /**
     * Capacity 40 equals 21 prefix characters, the 18-character class name and the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("ChecklistsResponse").append(')')
    }
}
