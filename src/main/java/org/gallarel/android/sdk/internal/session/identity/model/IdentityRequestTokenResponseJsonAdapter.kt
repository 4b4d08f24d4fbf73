/*
 * Converts IdentityRequestTokenResponse to and from a JSON object holding one required "sid"
 * string. fromJson scans every key, keeps the "sid" value and skips the rest, then builds the
 * result only after the object closes; toJson writes that single key back.
 */
package org.gallarel.android.sdk.internal.session.identity.model

internal class IdentityRequestTokenResponseJsonAdapter(moshi: com.squareup.moshi.Moshi) : com.squareup.moshi.JsonAdapter<org.gallarel.android.sdk.internal.session.identity.model.IdentityRequestTokenResponse>() {
    /**
     * selectName returns a key's position in this list, so "sid" gives 0 and any other key gives
     * -1.
     */
    private val options: com.squareup.moshi.JsonReader.Options = com.squareup.moshi.JsonReader.Options.of("sid")

    private val stringAdapter: com.squareup.moshi.JsonAdapter<kotlin.String> = moshi.adapter(kotlin.String::class.java, emptySet(), "sid")

    public override fun toString(): kotlin.String {
        return buildString(50) {
            append("GeneratedJsonAdapter(").append("IdentityRequestTokenResponse").append(')')
        }
    }

    override fun fromJson(reader: com.squareup.moshi.JsonReader): org.gallarel.android.sdk.internal.session.identity.model.IdentityRequestTokenResponse {
        var sid: kotlin.String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for "sid" fails right here, while a repeated "sid" key simply
                // overwrites the earlier value.
                0 -> sid = stringAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("sid", "sid", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the whole value, even a nested object or array, leaves the reader
                    // at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A sid that is still null here means the key never appeared, which raises a
        // missing-property error rather than the null-value error above.
        return IdentityRequestTokenResponse(
            sid = sid ?: throw com.squareup.moshi.internal.Util.missingProperty("sid", "sid", reader)
        )
    }

    override fun toJson(writer: com.squareup.moshi.JsonWriter, value_: org.gallarel.android.sdk.internal.session.identity.model.IdentityRequestTokenResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("sid")
        stringAdapter.toJson(writer, value_.sid)
        writer.endObject()
    }
}
