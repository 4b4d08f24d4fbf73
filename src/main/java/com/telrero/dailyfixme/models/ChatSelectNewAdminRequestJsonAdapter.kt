/*
 * Converts ChatSelectNewAdminRequest to and from a JSON object with the single string key
 * newOwnerEmployeeUuid. fromJson requires the key and a non-null value and ignores any other keys.
 * toJson writes just that key and throws if handed a null request.
 */
package com.telrero.dailyfixme.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ChatSelectNewAdminRequestJsonAdapter(moshi: Moshi) : JsonAdapter<ChatSelectNewAdminRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("newOwnerEmployeeUuid")

    private val stringAdapter: JsonAdapter<String> = 
        moshi.adapter(String::class.java, emptySet(), "newOwnerEmployeeUuid")

    override fun fromJson(reader: JsonReader): ChatSelectNewAdminRequest {
        var newOwnerEmployeeUuid: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If the key appears twice, the last value wins; a JSON null throws immediately.
                0 -> newOwnerEmployeeUuid = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("newOwnerEmployeeUuid", "newOwnerEmployeeUuid", reader)
                -1 -> {
                    // Unknown property, skip it
                    reader.skipName()
                    // Skips the whole value of an unknown key, nested objects or arrays included.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A missing key leaves the local null, so input such as {"other": 1} throws a
        // missing-property error.
        return ChatSelectNewAdminRequest(
            newOwnerEmployeeUuid = newOwnerEmployeeUuid 
                ?: throw Util.missingProperty("newOwnerEmployeeUuid", "newOwnerEmployeeUuid", reader)
        )
    }

    override fun toJson(writer: JsonWriter, request: ChatSelectNewAdminRequest?) {
        if (request == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        
        writer.beginObject()
        writer.name("newOwnerEmployeeUuid")
        stringAdapter.toJson(writer, request.newOwnerEmployeeUuid)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ChatSelectNewAdminRequest)"
}
