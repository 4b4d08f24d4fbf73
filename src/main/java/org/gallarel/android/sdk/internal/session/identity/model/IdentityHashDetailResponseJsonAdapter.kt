/*
 * Converts the identity server's hash-details JSON object to and from IdentityHashDetailResponse,
 * reading the JSON key lookup_pepper into pepper and algorithms into algorithms. Child adapters
 * for each field are fetched from Moshi once, at construction, and reused on every call. Reading
 * accepts keys in any order and skips unknown ones, but both a JSON null and an absent key throw.
 */
package org.gallarel.android.sdk.internal.session.identity.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class IdentityHashDetailResponseJsonAdapter(moshi: Moshi) : JsonAdapter<IdentityHashDetailResponse>() {

    /**
     * Each name's position here is the index selectName returns, so this list must stay in step
     * with the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("lookup_pepper", "algorithms")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "pepper")

    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "algorithms")

    override fun toString(): String {
        // The capacity of 48 is the label's exact length: 21 for the prefix, 26 for the type name
        // and 1 for the closing parenthesis.
        return buildString(48) {
            append("GeneratedJsonAdapter(").append("IdentityHashDetailResponse").append(')')
        }
    }

    override fun toJson(writer: JsonWriter, response: IdentityHashDetailResponse?) {
        if (response == null) {
            // Null is refused rather than written as JSON null; callers who need that must wrap
            // this adapter with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("lookup_pepper")
        stringAdapter.toJson(writer, response.pepper)
        writer.name("algorithms")
        listOfStringAdapter.toJson(writer, response.algorithms)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): IdentityHashDetailResponse {
        var pepper: String? = null
        var algorithms: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A repeated key overwrites the earlier value, while an explicit JSON null
                    // throws at once.
                    pepper = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pepper", "lookup_pepper", reader)
                }
                1 -> {
                    algorithms = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("algorithms", "algorithms", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A field that is still null here never appeared in the object, because a JSON null has
        // already thrown inside the loop; missingProperty reports both the property name and the
        // JSON name.
        @Suppress("USELESS_ELVIS")
        return IdentityHashDetailResponse(
                pepper = pepper ?: throw Util.missingProperty("pepper", "lookup_pepper", reader),
                algorithms = algorithms ?: throw Util.missingProperty("algorithms", "algorithms", reader)
        )
    }
}
