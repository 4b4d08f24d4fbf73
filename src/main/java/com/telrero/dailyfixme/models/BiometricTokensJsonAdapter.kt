/*
 * Converts BiometricTokens to and from a JSON object with two required string fields, token and
 * accessCode. fromJson matches each name against a prebuilt options table, holds values in
 * nullable locals, skips unknown names, and builds the object only after endObject, so a null
 * value or missing field throws an error naming that field and the reader path. toJson writes both
 * fields in a fixed order and rejects a null value.
 */
package com.telrero.dailyfixme.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BiometricTokensJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BiometricTokens>() {
    /**
     * The index order here is what the when branches in fromJson rely on: 0 is token and 1 is
     * accessCode.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("token", "accessCode")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "token")

    public override fun toString(): String = buildString(37) {
            append("GeneratedJsonAdapter(").append("BiometricTokens").append(')') }

    public override fun fromJson(reader: JsonReader): BiometricTokens {
        var token: String? = null
        var accessCode: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> token = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token"
                        , "token", reader)
                1 -> accessCode = this.stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("accessCode", "accessCode", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that appears twice keeps its last value, since each match simply reassigns the
        // local.
        return BiometricTokens(
            token = token ?: throw Util.missingProperty("token", "token", reader),
            accessCode = accessCode ?: throw Util.missingProperty("accessCode", "accessCode",
                    reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: BiometricTokens?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("token")
        this.stringAdapter.toJson(writer, value_.token)
        writer.name("accessCode")
        this.stringAdapter.toJson(writer, value_.accessCode)
        writer.endObject()
    }
}
