/*
 * Converts ChecklistCreateUpdateResponse to and from a JSON object whose only known key is
 * checklist. fromJson uses a bit mask to track whether that key appeared. It then builds the
 * object either directly or through Kotlin's defaults constructor, which is looked up by
 * reflection once and cached.
 */
package com.telrero.dailyfixme.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ChecklistCreateUpdateResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ChecklistCreateUpdateResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("checklist")

    private val nullableChecklistAdapter: JsonAdapter<Checklist?> =
        moshi.adapter(
            Checklist::class.java, emptySet(), "checklist")

    @Volatile
    private var constructorRef: Constructor<ChecklistCreateUpdateResponse>? = null

    /**
     * Capacity 51 matches 21 prefix characters, 29 for the class name and one parenthesis.
     */
    override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(").append("ChecklistCreateUpdateResponse")
        append(')')
    }

    override fun fromJson(reader: JsonReader): ChecklistCreateUpdateResponse {
        var checklist: Checklist? = null
        // Bits still set mark properties absent from the JSON, filled by the defaults constructor
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    checklist = nullableChecklistAdapter.fromJson(reader)
                    // Clearing bit 0 records that checklist was present, even when its JSON value
                    // is null.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Mask 0xfffffffe means the key appeared, so the plain constructor gets the parsed value;
        // if the key is absent, the mask stays -1 and the defaults constructor applies the
        // declared default.
        return if (mask0 == 0xfffffffe.toInt()) {
            ChecklistCreateUpdateResponse(checklist)
        } else {
            // Two threads may both do the lookup; each stores the same constructor, so the
            // volatile cache needs no lock.
            val localConstructor: Constructor<ChecklistCreateUpdateResponse> =
                this.constructorRef
                    ?: ChecklistCreateUpdateResponse::class.java.getDeclaredConstructor(
                        Checklist::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it
                    }
            localConstructor.newInstance(checklist,
                mask0,
                null)
        }
    }

    override fun toJson(writer: JsonWriter, value: ChecklistCreateUpdateResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("checklist")
        nullableChecklistAdapter.toJson(writer, value.checklist)
        writer.endObject()
    }
}
