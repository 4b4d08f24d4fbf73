/*
 * Converts the keys-backup version JSON object to and from KeysVersionResult using Moshi, mapping
 * the wire keys auth_data and etag to the authData and hash properties. The constructor builds the
 * name table and the typed delegate adapters once. fromJson matches each key against that table by
 * index and gathers the values in locals before building the result. toJson writes all five keys
 * in a fixed order. Every field is required: an explicit null fails while reading, and a missing
 * key fails after the object ends.
 */
package org.gallarel.android.sdk.api.session.crypto.keysbackup

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class KeysVersionResultJsonAdapter(moshi: Moshi) : JsonAdapter<KeysVersionResult>() {
    /**
     * selectName returns a position in this list, so the order here must match the when branches 0
     * to 4 in fromJson; reordering would put values into the wrong locals.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("algorithm", "auth_data", "version", "etag", "count")

    /**
     * One String delegate is shared by algorithm, version and hash, since all three are plain
     * strings.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "algorithm")

    /**
     * auth_data is read as an untyped map, so nested values come back as Moshi's generic types,
     * with numbers as Double.
     */
    private val mapOfStringAnyAdapter: JsonAdapter<Map<String, Any>> =
        moshi.adapter<Map<String, Any>>(Types.newParameterizedType(MutableMap::class.java,
        String::class.java, Any::class.java), emptySet(), "authData")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(),
        "count")


    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("KeysVersionResult").append(')') 
    }

    override fun fromJson(reader: JsonReader): KeysVersionResult {
        var algorithm: String? = null
        var authData: Map<String, Any>? = null
        var version: String? = null
        var hash: String? = null
        var count: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Each matching key overwrites its local, so if a key appears twice the last value
            // wins.
            when (reader.selectName(this.options)) {
                0 -> {
                    algorithm = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("algorithm", "algorithm",
                        reader)
                }
                1 -> {
                    authData = this.mapOfStringAnyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("authData", "auth_data", reader)
                }
                2 -> {
                    version = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("version", "version",
                        reader)
                }
                3 -> {
                    hash = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hash", "etag", reader)
                }
                4 -> {
                    count = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count", "count", reader)
                }
                -1 -> {
                    // Unknown keys are consumed and dropped, so extra server fields do not break
                    // parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // These checks run after endObject, so a key that never appeared is reported as missing,
        // separately from an explicit null, which already failed inside the loop.
        if (algorithm == null) {
            throw Util.missingProperty("algorithm", "algorithm", reader)
        }
        if (authData == null) {
            throw Util.missingProperty("authData", "auth_data", reader)
        }
        if (version == null) {
            throw Util.missingProperty("version", "version", reader)
        }
        if (hash == null) {
            throw Util.missingProperty("hash", "etag", reader)
        }
        if (count == null) {
            throw Util.missingProperty("count", "count", reader)
        }
        return KeysVersionResult(algorithm = algorithm, authData = authData, version = version,
            hash = hash, count = count)
    }

    override fun toJson(writer: JsonWriter, value_: KeysVersionResult?) {
        // The adapter only accepts non-null values; callers with a nullable value must use
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("algorithm")
        this.stringAdapter.toJson(writer, value_.algorithm)
        writer.name("auth_data")
        this.mapOfStringAnyAdapter.toJson(writer, value_.authData)
        writer.name("version")
        this.stringAdapter.toJson(writer, value_.version)
        // hash is written back under etag, so reading the output of toJson with fromJson gives the
        // same object back.
        writer.name("etag")
        this.stringAdapter.toJson(writer, value_.hash)
        writer.name("count")
        this.intAdapter.toJson(writer, value_.count)
        writer.endObject()
    }
}
