/*
 * Converts UploadResponseFailure to and from a JSON object with the keys status, errcode and
 * message. fromJson collects each key into a nullable local. It rejects an explicit JSON null at
 * once and a missing key after the object ends, so the constructor runs only when all three are
 * set. One String adapter serves both errcode and message, and toJson writes the three keys in a
 * fixed order.
 */
package org.gallarel.android.sdk.internal.crypto.model.rest

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class UploadResponseFailureJsonAdapter(
        moshi: Moshi
) : JsonAdapter<UploadResponseFailure>() {
    /**
     * Indexes 0, 1 and 2 select the three keys in this order; -1 means any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("status", "errcode", "message")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "status")

    /**
     * Shared by errcode and message, since both are plain strings.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "errCode")

    override fun toString(): String {
        // 43 is 21 for the prefix, 21 for the class name and 1 for the parenthesis.
        return buildString(43) {
            append("GeneratedJsonAdapter(").append("UploadResponseFailure").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): UploadResponseFailure {
        // These locals are nullable so that an absent key can be detected after the loop; a
        // duplicate key overwrites the earlier value.
        var status: Int? = null
        var errCode: String? = null
        var message: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A null result throws unexpectedNull, naming both the property and its JSON
                    // key.
                    status = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("status", "status", reader)
                }
                1 -> {
                    errCode = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("errCode", "errcode", reader)
                }
                2 -> {
                    message = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("message", "message", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any local still null here was never seen; for example, an object holding only errcode
        // and message fails with missingProperty for status.
        return UploadResponseFailure(
                status = status ?: throw Util.missingProperty("status", "status", reader),
                errCode = errCode ?: throw Util.missingProperty("errCode", "errcode", reader),
                message = message ?: throw Util.missingProperty("message", "message", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: UploadResponseFailure?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys go out in the order status, errcode, message, all three always present.
        writer.beginObject()
        writer.name("status")
        intAdapter.toJson(writer, value_.status)
        writer.name("errcode")
        stringAdapter.toJson(writer, value_.errCode)
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.endObject()
    }
}
