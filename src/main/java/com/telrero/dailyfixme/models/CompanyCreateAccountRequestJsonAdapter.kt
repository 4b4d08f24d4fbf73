/*
 * Converts CompanyCreateAccountRequest to and from a JSON object with Moshi, using one String
 * adapter for both fields. Neither field has a default, so fromJson needs no mask and no
 * reflective constructor. It reads keys into nullable locals, skips unknown ones and calls the
 * constructor directly.
 */
package com.telrero.dailyfixme.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CompanyCreateAccountRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CompanyCreateAccountRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("email","password")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "email")

    override fun fromJson(reader: JsonReader): CompanyCreateAccountRequest {
        var email: String? = null
        var password: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null throws unexpectedNull at once, while a key that never
                // appears is reported by missingProperty when the object is built.
                0 -> email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email",
                    "email", reader)
                1 -> password = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("password",
                    "password", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CompanyCreateAccountRequest(
            email = email ?: throw Util.missingProperty("email", "email", reader),
            password = password ?: throw Util.missingProperty("password", "password", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: CompanyCreateAccountRequest?) {
        // Null values must be handled by wrapping with nullSafe(); here they throw.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("email")
        stringAdapter.toJson(writer, value.email)
        writer.name("password")
        stringAdapter.toJson(writer, value.password)
        writer.endObject()
    }

    /**
     * Capacity 49 is 21 prefix characters, the 27-character class name and the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("CompanyCreateAccountRequest").append(')')
    }
}
