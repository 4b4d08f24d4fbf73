/*
 * Converts a JSON object with "issuer" and "account" strings to and from DelegatedAuthConfig using
 * Moshi. fromJson reads both values in one pass over the object and skips any other keys. It
 * builds the result only after the object is closed. toJson writes the same two keys in a fixed
 * order through one shared String adapter.
 */
package org.gallarel.android.sdk.api.auth.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class DelegatedAuthConfigJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DelegatedAuthConfig>() {
    /**
     * The order of these names matters: selectName returns 0 for "issuer" and 1 for "account",
     * which match the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("issuer", "account")

    /**
     * This one String adapter is used for both fields, when reading and when writing.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "issuer")

    public override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("DelegatedAuthConfig").append(')') }

    public override fun fromJson(reader: JsonReader): DelegatedAuthConfig {
        var issuer: String? = null
        var account: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null for either key fails here with an unexpected-null error,
                // before the missing-property check is reached.
                0 -> issuer = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("issuer",
                        "issuer", reader)
                // The "account" key fills the accountManagementUrl property, so its errors name
                // both.
                1 -> account = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accountManagementUrl",
                        "account", reader)
            }
        }
        reader.endObject()
        // Both keys are required. Given {"issuer":"x"}, the issuer check passes and the account
        // check throws a missing-property error for accountManagementUrl.
        return DelegatedAuthConfig(
            issuer = issuer ?: throw Util.missingProperty("issuer", "issuer", reader),
            accountManagementUrl = account ?: throw Util.missingProperty("accountManagementUrl", "account", reader)
        )
    }

    /**
     * A null value is refused, so callers must wrap the adapter with nullSafe() to write null.
     */
    public override fun toJson(writer: JsonWriter, value_: DelegatedAuthConfig?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("issuer")
        stringAdapter.toJson(writer, value_.issuer)
        writer.name("account")
        stringAdapter.toJson(writer, value_.accountManagementUrl)
        writer.endObject()
    }
}
