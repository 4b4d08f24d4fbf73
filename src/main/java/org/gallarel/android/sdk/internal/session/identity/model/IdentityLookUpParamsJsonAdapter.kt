/*
 * Writes and reads the body of a hashed 3PID lookup request as IdentityLookUpParams: a JSON array
 * of hashed addresses plus the chosen algorithm and pepper strings. toJson always emits the three
 * keys in the order addresses, algorithm, pepper. fromJson fills nullable locals in whatever order
 * keys arrive, then builds the object only after the closing brace, so a missing key fails only
 * after the whole object has been read.
 */
package org.gallarel.android.sdk.internal.session.identity.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class IdentityLookUpParamsJsonAdapter(moshi: Moshi) : JsonAdapter<IdentityLookUpParams>() {

    /**
     * Indices 0, 1 and 2 map to the branches in fromJson. The key here is pepper, not the
     * lookup_pepper used by the hash-details response.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("addresses", "algorithm", "pepper")

    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "hashedAddresses")

    /**
     * One String adapter serves both algorithm and pepper.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "algorithm")

    override fun toString(): String {
        // 42 = 21 prefix characters + 20 for IdentityLookUpParams + 1 for the closing parenthesis.
        return buildString(42) {
            append("GeneratedJsonAdapter(").append("IdentityLookUpParams").append(')')
        }
    }

    override fun toJson(writer: JsonWriter, params: IdentityLookUpParams?) {
        if (params == null) {
            // A null params object is rejected rather than serialised, unless the adapter is
            // wrapped in nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("addresses")
        listOfStringAdapter.toJson(writer, params.hashedAddresses)
        writer.name("algorithm")
        stringAdapter.toJson(writer, params.algorithm)
        writer.name("pepper")
        stringAdapter.toJson(writer, params.pepper)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): IdentityLookUpParams {
        var hashedAddresses: List<String>? = null
        var algorithm: String? = null
        var pepper: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An empty JSON array is accepted and yields an empty list; only a JSON null
                    // here throws.
                    hashedAddresses = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hashedAddresses", "addresses", reader)
                }
                1 -> {
                    algorithm = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("algorithm", "algorithm", reader)
                }
                2 -> {
                    pepper = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pepper", "pepper", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName and skipValue are both needed, because skipping only the name would
                    // leave the unknown value to be read as the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are checked in constructor order, so when several are absent the error
        // names hashedAddresses first.
        @Suppress("USELESS_ELVIS")
        return IdentityLookUpParams(hashedAddresses = hashedAddresses ?: throw Util.missingProperty("hashedAddresses", "addresses", reader),
                algorithm = algorithm ?: throw Util.missingProperty("algorithm", "algorithm", reader),
                pepper = pepper ?: throw Util.missingProperty("pepper", "pepper", reader))
    }
}
