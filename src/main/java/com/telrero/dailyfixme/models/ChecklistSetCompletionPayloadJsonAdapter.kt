/*
 * Converts ChecklistSetCompletionPayload to and from a JSON object whose two keys, itemUuid and
 * isCompleted, are both required. Reading matches each key against a fixed option list and hands
 * the value to a string or boolean adapter taken from the Moshi instance at construction. The
 * payload is built only after the object closes. Writing emits both keys in a fixed order, and a
 * null payload is refused.
 */
package com.telrero.dailyfixme.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

class ChecklistSetCompletionPayloadJsonAdapter(moshi: Moshi) : JsonAdapter<ChecklistSetCompletionPayload>() {

    /**
     * Order matters here: selectName returns the index into this list, so 0 selects itemUuid and 1
     * selects isCompleted in the when below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "itemUuid",
        "isCompleted"
    )
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java,
        emptySet<Annotation>(), "itemUuid"
    )
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(
        Boolean::class.javaPrimitiveType!!, emptySet<Annotation>(),
        "isCompleted"
    )

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): ChecklistSetCompletionPayload {
        var itemUuid: String? = null
        var isCompleted: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> itemUuid = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("itemUuid", "itemUuid", reader)
                1 -> isCompleted = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("isCompleted", "isCompleted", reader)
                -1 -> {
                    // selectName returns -1 for an unknown key without consuming it, so the name
                    // and then its whole value must both be skipped before the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared fails here, after the object has closed. For example,
        // {"itemUuid":"a"} leaves isCompleted null and throws a missing-property error, whereas an
        // explicit null value already failed inside the loop.
        return ChecklistSetCompletionPayload(
            itemUuid = itemUuid ?: throw Util.missingProperty(
                "itemUuid",
                "itemUuid",
                reader
            ),
            isCompleted = isCompleted ?: throw Util.missingProperty(
                "isCompleted",
                "isCompleted",
                reader
            )
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, checklistSetCompletionPayload: ChecklistSetCompletionPayload?) {
        if (checklistSetCompletionPayload == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("itemUuid")
        stringAdapter.toJson(writer, checklistSetCompletionPayload.itemUuid)
        writer.name("isCompleted")
        booleanAdapter.toJson(writer, checklistSetCompletionPayload.isCompleted)
        writer.endObject()
    }

    override fun toString(): String {
        return ("GeneratedJsonAdapter(" + "ChecklistSetCompletionPayload" + ')')
    }
}
