/*
 * Converts CompanyRegisterAppRequest to and from a JSON object with Moshi. fromJson reads the keys
 * in any order into local nullable variables, matching each name to an index in a fixed option
 * list. It builds the object only after the closing brace. toJson writes all six fields in a fixed
 * order. Two string adapters taken from the shared Moshi instance do the value work: one is used
 * for the required fields, the other lets deviceToken be null.
 */
package com.telrero.dailyfixme.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CompanyRegisterAppRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CompanyRegisterAppRequest>() {
    /**
     * The order of these names fixes the indexes that selectName returns and the when branches
     * use, so reordering them alone would put values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("email", "password",
            "firstName", "lastName", "deviceToken", "platform")

    /**
     * Serves the five required fields; a JSON null read through it comes back as a Kotlin null,
     * which fromJson then turns into an error.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "email")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "deviceToken")

    override fun toString(): String = "GeneratedJsonAdapter(${"CompanyRegisterAppRequest"})"

    override fun fromJson(reader: JsonReader): CompanyRegisterAppRequest {
        var email: String? = null
        var password: String? = null
        var firstName: String? = null
        var lastName: String? = null
        var deviceToken: String? = null
        var platform: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue moves the reader past the whole value, nested objects or arrays
                    // included, so the next hasNext sees a name.
                    reader.skipValue()
                }
                // A key that is present but set to null fails here at once with unexpectedNull,
                // while a key that is absent is only caught after the loop.
                0 -> email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email",
                        "email", reader)
                1 -> password = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("password",
                        "password", reader)
                2 -> firstName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("firstName",
                        "firstName", reader)
                3 -> lastName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastName",
                        "lastName", reader)
                // deviceToken accepts JSON null and stays null when the key is absent, so it never
                // raises an error.
                4 -> deviceToken = nullableStringAdapter.fromJson(reader)
                5 -> platform = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("platform",
                        "platform", reader)
            }
        }
        reader.endObject()
        // Required keys that never appeared throw missingProperty here, checked in argument order;
        // for example, an object with only email and password fails on firstName.
        return CompanyRegisterAppRequest(
            email = email ?: throw Util.missingProperty("email", "email", reader),
            password = password ?: throw Util.missingProperty("password", "password", reader),
            firstName = firstName ?: throw Util.missingProperty("firstName", "firstName", reader),
            lastName = lastName ?: throw Util.missingProperty("lastName", "lastName", reader),
            deviceToken = deviceToken,
            platform = platform ?: throw Util.missingProperty("platform", "platform", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: CompanyRegisterAppRequest?) {
        // A null value is refused instead of being written as JSON null, so callers must wrap this
        // adapter with nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("email")
        stringAdapter.toJson(writer, value.email)
        writer.name("password")
        stringAdapter.toJson(writer, value.password)
        writer.name("firstName")
        stringAdapter.toJson(writer, value.firstName)
        writer.name("lastName")
        stringAdapter.toJson(writer, value.lastName)
        writer.name("deviceToken")
        // A null deviceToken goes through the writer as a null value, so whether its key appears
        // depends on the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value.deviceToken)
        writer.name("platform")
        stringAdapter.toJson(writer, value.platform)
        writer.endObject()
    }
}
