/*
 * Converts the registration response, a JSON object holding one token string, to and from
 * IdentityRegisterResponse. Keys other than token are skipped, and token must be present and
 * non-null or reading throws.
 */
package org.gallarel.android.sdk.internal.session.identity.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class IdentityRegisterResponseJsonAdapter(moshi: Moshi) : JsonAdapter<IdentityRegisterResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("token")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "token")

    override fun toString(): String {
        // 46 = 21 for the prefix + 24 for IdentityRegisterResponse + 1 for the closing
        // parenthesis.
        return buildString(46) {
            append("GeneratedJsonAdapter(").append("IdentityRegisterResponse").append(')')
        }
    }

    override fun toJson(writer: JsonWriter, response: IdentityRegisterResponse?) {
        // Writing a null response throws instead of emitting JSON null; nullSafe() is the way to
        // permit it.
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("token")
        stringAdapter.toJson(writer, response.token)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): IdentityRegisterResponse {
        var token: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // Only a JSON string is accepted; a JSON null throws unexpectedNull naming
                    // both token names.
                    token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "token", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the unknown name and its whole value, including any nested object, are
                    // consumed so the loop resumes at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object such as {} reaches this line with token still null and throws missingProperty.
        @Suppress("USELESS_ELVIS")
        return IdentityRegisterResponse(token = token ?: throw Util.missingProperty("token", "token", reader))
    }
}
