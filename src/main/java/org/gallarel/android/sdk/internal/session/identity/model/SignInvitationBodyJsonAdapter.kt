/*
 * Converts SignInvitationBody to and from a JSON object whose three keys are all required strings.
 * One string adapter serves every field. fromJson collects values into nullable locals in whatever
 * order the keys arrive, skips unknown keys, and checks for missing ones only after the object
 * closes. toJson always writes mxid, token and private_key in that order.
 */
package org.gallarel.android.sdk.internal.session.identity.model

internal class SignInvitationBodyJsonAdapter(moshi: com.squareup.moshi.Moshi) : com.squareup.moshi.JsonAdapter<org.gallarel.android.sdk.internal.session.identity.model.SignInvitationBody>() {
    /**
     * These positions are the selectName results matched below: "mxid" 0, "token" 1, "private_key"
     * 2, and any other key -1.
     */
    private val options: com.squareup.moshi.JsonReader.Options = com.squareup.moshi.JsonReader.Options.of("mxid", "token", "private_key")

    private val stringAdapter: com.squareup.moshi.JsonAdapter<kotlin.String> = moshi.adapter(kotlin.String::class.java, emptySet(), "mxid")

    public override fun toString(): kotlin.String {
        return buildString(40) {
            append("GeneratedJsonAdapter(").append("SignInvitationBody").append(')')
        }
    }

    override fun fromJson(reader: com.squareup.moshi.JsonReader): org.gallarel.android.sdk.internal.session.identity.model.SignInvitationBody {
        var mxid: kotlin.String? = null
        var token: kotlin.String? = null
        var privateKey: kotlin.String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Key order in the input doesn't matter: {"token":"t","private_key":"k","mxid":"m"}
            // hits cases 1, 2 and 0 and fills all three locals.
            when (reader.selectName(options)) {
                0 -> mxid = stringAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("mxid", "mxid", reader)
                1 -> token = stringAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("token", "token", reader)
                // The error names both privateKey and private_key because the Kotlin and JSON
                // names differ.
                2 -> privateKey = stringAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("privateKey", "private_key", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the whole unknown value, nested or not, leaves the reader at the
                    // next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A local that is still null means its key was absent. The checks run in argument order,
        // so when several keys are missing only mxid is reported.
        return SignInvitationBody(
            mxid = mxid ?: throw com.squareup.moshi.internal.Util.missingProperty("mxid", "mxid", reader),
            token = token ?: throw com.squareup.moshi.internal.Util.missingProperty("token", "token", reader),
            privateKey = privateKey ?: throw com.squareup.moshi.internal.Util.missingProperty("privateKey", "private_key", reader)
        )
    }

    override fun toJson(writer: com.squareup.moshi.JsonWriter, value_: org.gallarel.android.sdk.internal.session.identity.model.SignInvitationBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("mxid")
        stringAdapter.toJson(writer, value_.mxid)
        writer.name("token")
        stringAdapter.toJson(writer, value_.token)
        writer.name("private_key")
        stringAdapter.toJson(writer, value_.privateKey)
        writer.endObject()
    }
}
