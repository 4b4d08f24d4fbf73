/*
 * Converts PasswordLoginParams to and from a JSON object with Moshi. It maps the JSON keys
 * identifier, password, type, initial_device_display_name and device_id onto the class properties.
 * Reading walks the object once and matches each key by its index in a fixed options table. It
 * builds the value only after the object is closed, so an absent required field can be detected.
 * Writing emits the same five keys in a fixed order through the same delegate adapters.
 */
package org.gallarel.android.sdk.internal.auth.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PasswordLoginParamsJsonAdapter(moshi: Moshi) : JsonAdapter<PasswordLoginParams>() {
    /**
     * The when branches in fromJson depend on the order of this table, because selectName returns
     * the index of the matched key; inserting a key shifts every later index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("identifier", "password",
            "type", "initial_device_display_name", "device_id")

    private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java), emptySet(), "identifier")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "password")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "deviceDisplayName")

    override fun toString(): String {
        // Capacity 41 is the exact length of the result: 21 characters for the prefix, 19 for the
        // class name and 1 for the closing parenthesis.
        return buildString(41) {
            append("GeneratedJsonAdapter(").append("PasswordLoginParams").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): PasswordLoginParams {
        reader.beginObject()
        var identifier: Map<String, String>? = null
        var password: String? = null
        var type: String? = null
        var deviceDisplayName: String? = null
        var deviceId: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for a required field fails here at once, while an absent key fails
                // later at construction; a repeated key simply overwrites the earlier value.
                0 -> identifier = mapOfStringStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("identifier", "identifier", reader)
                1 -> password = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("password", "password", reader)
                2 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                // Optional fields accept both an explicit null and absence, and end up null either
                // way.
                3 -> deviceDisplayName = nullableStringAdapter.fromJson(reader)
                4 -> deviceId = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing required keys are reported only here, after the whole object has been consumed.
        return PasswordLoginParams(
                identifier = identifier ?: throw Util.missingProperty("identifier", "identifier", reader),
                password = password ?: throw Util.missingProperty("password", "password", reader),
                type = type ?: throw Util.missingProperty("type", "type", reader),
                deviceDisplayName = deviceDisplayName,
                deviceId = deviceId
        )
    }

    /**
     * A null value is rejected rather than written, and all five names are written on every call.
     */
    override fun toJson(writer: JsonWriter, value_: PasswordLoginParams?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("identifier")
        mapOfStringStringAdapter.toJson(writer, value_.identifier)
        writer.name("password")
        stringAdapter.toJson(writer, value_.password)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("initial_device_display_name")
        nullableStringAdapter.toJson(writer, value_.deviceDisplayName)
        writer.name("device_id")
        nullableStringAdapter.toJson(writer, value_.deviceId)
        writer.endObject()
    }
}
