/*
 * Converts the lookup response {"mappings": {...}} to and from IdentityLookUpResponse. Its single
 * field is delegated to a Moshi map adapter with String keys and String values. Unknown top-level
 * keys are skipped, while a null or absent mappings throws.
 */
package org.gallarel.android.sdk.internal.session.identity.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class IdentityLookUpResponseJsonAdapter(moshi: Moshi) : JsonAdapter<IdentityLookUpResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("mappings")

    /**
     * The parameterised Map<String, String> type makes Moshi read a JSON object whose values must
     * all be strings; {} gives an empty map.
     */
    private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java), emptySet(), "mappings")

    override fun toString(): String {
        // 44 = 21 for the prefix + 22 for IdentityLookUpResponse + 1 for the closing parenthesis.
        return buildString(44) {
            append("GeneratedJsonAdapter(").append("IdentityLookUpResponse").append(')')
        }
    }

    override fun toJson(writer: JsonWriter, response: IdentityLookUpResponse?) {
        if (response == null) {
            // Nulls are not written; wrap the adapter with nullSafe() to allow them.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("mappings")
        mapOfStringStringAdapter.toJson(writer, response.mappings)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): IdentityLookUpResponse {
        var mappings: Map<String, String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // If mappings appears twice, the later object replaces the earlier one
                    // completely and is not merged with it.
                    mappings = mapOfStringStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mappings", "mappings", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Runs after endObject, so an object without a mappings key fails only once it has been
        // fully consumed.
        @Suppress("USELESS_ELVIS")
        return IdentityLookUpResponse(mappings = mappings ?: throw Util.missingProperty("mappings", "mappings", reader))
    }
}
