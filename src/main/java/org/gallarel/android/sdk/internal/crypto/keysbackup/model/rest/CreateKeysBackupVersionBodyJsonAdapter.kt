/*
 * Converts a CreateKeysBackupVersionBody to and from a JSON object keyed "algorithm" and
 * "auth_data". When reading, each key is matched against a prebuilt options table and its value is
 * passed to a string or map delegate taken from the Moshi instance at construction. The body is
 * built only after the whole object has been read. Writing emits both keys in a fixed order
 * through the same delegates.
 */
package org.gallarel.android.sdk.internal.crypto.keysbackup.model.rest

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class CreateKeysBackupVersionBodyJsonAdapter(moshi: Moshi) :
        JsonAdapter<CreateKeysBackupVersionBody>() {
    /**
     * Key order matters: selectName returns 0 for "algorithm" and 1 for "auth_data", and the when
     * branches in fromJson rely on those indexes.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("algorithm", "auth_data")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(),
            "algorithm")

    /**
     * The values are typed Any, so nested JSON is read by Moshi's generic object adapter into
     * maps, lists, strings, numbers or booleans.
     */
    private val mapOfStringAnyAdapter: JsonAdapter<Map<String, Any>> = moshi.adapter<Map<String, Any>>(Types.newParameterizedType(MutableMap::class.java, String::class.java, Any::class.java), emptySet(), "authData")

    override fun fromJson(reader: JsonReader): CreateKeysBackupVersionBody {
        var algorithm: String? = null
        var authData: Map<String, Any>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails here at once, while an absent key is caught only
                // after the loop; a repeated key overwrites the earlier value.
                0 -> algorithm = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("algorithm", "algorithm", reader)
                1 -> authData = mapOfStringAnyAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("authData", "auth_data", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both fields are required, and a missing key raises missingProperty naming the Kotlin
        // field and its JSON key.
        return CreateKeysBackupVersionBody(
                algorithm = algorithm ?: throw Util.missingProperty("algorithm", "algorithm", reader),
                authData = authData ?: throw Util.missingProperty("authData", "auth_data", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: CreateKeysBackupVersionBody?) {
        if (value == null) {
            // A null body is never written as JSON null; callers who need that must use
            // nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("algorithm")
        stringAdapter.toJson(writer, value.algorithm)
        writer.name("auth_data")
        mapOfStringAnyAdapter.toJson(writer, value.authData)
        writer.endObject()
    }

    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("CreateKeysBackupVersionBody")
                .append(')')
    }
}
