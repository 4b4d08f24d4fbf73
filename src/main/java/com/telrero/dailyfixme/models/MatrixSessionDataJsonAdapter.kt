/*
 * Converts MatrixSessionData to and from a JSON object with three required string fields, userId,
 * deviceId and token, all handled by one string adapter that Moshi supplies at construction.
 * fromJson keeps the values in local variables until the object ends, then builds the instance or
 * throws for any absent field. toJson writes the three names in a fixed order.
 */
package com.telrero.dailyfixme.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Generated Moshi `JsonAdapter` for [MatrixSessionData].
 *
 * Reads and writes the `userId`, `deviceId` and `token` fields with a shared string adapter.
 */
class MatrixSessionDataJsonAdapter(moshi: Moshi) : JsonAdapter<MatrixSessionData>() {
    /**
     * The when branches in fromJson depend on these positions (0, 1, 2).
     */
    private val options: JsonReader.Options = JsonReader.Options.of("userId", "deviceId", "token")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "userId")

    /**
     * 39 is the exact length: 21 for "GeneratedJsonAdapter(", 17 for "MatrixSessionData" and 1 for
     * ")".
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("MatrixSessionData").append(')')
    }

    override fun fromJson(reader: JsonReader): MatrixSessionData {
        var userId: String? = null
        var deviceId: String? = null
        var token: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails here; an absent key fails at construction instead.
                0 -> userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "userId", reader)
                1 -> deviceId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceId", "deviceId", reader)
                2 -> token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "token", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys and their values, nested or not, are dropped, so extra server
                    // fields do not break parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absent keys are checked in order; {"userId":"a","deviceId":"b"} throws naming token.
        return MatrixSessionData(
            userId = userId ?: throw Util.missingProperty("userId", "userId", reader),
            deviceId = deviceId ?: throw Util.missingProperty("deviceId", "deviceId", reader),
            token = token ?: throw Util.missingProperty("token", "token", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: MatrixSessionData?) {
        if (value == null) {
            // Null is refused; callers that need null output wrap this adapter with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("userId")
        stringAdapter.toJson(writer, value.userId)
        writer.name("deviceId")
        stringAdapter.toJson(writer, value.deviceId)
        writer.name("token")
        stringAdapter.toJson(writer, value.token)
        writer.endObject()
    }
}
