/*
 * Converts the JSON object of a signature upload response to and from SignatureUploadResponse. Its
 * only key, failures, is read and written as a map of strings to maps of strings to
 * UploadResponseFailure, through a nested adapter obtained from Moshi. fromJson records in a bit
 * mask whether failures appeared, then uses either the plain constructor or a cached reflective
 * defaults constructor.
 */
package org.gallarel.android.sdk.internal.crypto.model.rest

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SignatureUploadResponseJsonAdapter(
        moshi: Moshi
) : JsonAdapter<SignatureUploadResponse>() {
    /**
     * selectName returns 0 when the key is failures and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("failures")

    /**
     * Built once per adapter; the nested parameterized type lets Moshi hand each inner value to
     * the adapter for UploadResponseFailure.
     */
    private val nullableMapOfStringMapOfStringUploadResponseFailureAdapter:
            JsonAdapter<Map<String, Map<String, UploadResponseFailure>>?> = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Types.newParameterizedType(Map::class.java, String::class.java, UploadResponseFailure::class.java)), emptySet(), "failures")

    /**
     * Looked up on first need and then reused; volatile so a reference stored by one thread is
     * seen by others.
     */
    @Volatile
    private var constructorRef: Constructor<SignatureUploadResponse>? = null

    override fun toString(): String {
        // The capacity of 45 is the exact length: 21 for the prefix, 23 for the class name and 1
        // for the parenthesis.
        return buildString(45) {
            append("GeneratedJsonAdapter(").append("SignatureUploadResponse").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): SignatureUploadResponse {
        var failures: Map<String, Map<String, UploadResponseFailure>>? = null
        // All bits set means every parameter still takes its default; clearing bit 0 marks
        // failures as read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    failures = nullableMapOfStringMapOfStringUploadResponseFailureAdapter.fromJson(reader)
                    // The bit is cleared even when the JSON value is null, so an explicit null
                    // overrides the default while an absent key keeps it.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For {"failures": null} the mask is -2 here and the plain constructor gets null; for {}
        // it stays -1 and the next branch runs.
        if (mask0 == 0xfffffffe.toInt()) {
            return SignatureUploadResponse(
                    failures = failures
            )
        } else {
            // Kotlin's defaults constructor takes the parameters, the mask whose set bits select
            // defaults, and a marker passed as null.
            val localConstructor: Constructor<SignatureUploadResponse> = this.constructorRef ?:
                        SignatureUploadResponse::class.java.getDeclaredConstructor(Map::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                            this.constructorRef = it
                        }
            return localConstructor.newInstance(
                    failures,
                    mask0,
                    null
                    )
        }
    }

    override fun toJson(writer: JsonWriter, value_: SignatureUploadResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("failures")
        nullableMapOfStringMapOfStringUploadResponseFailureAdapter.toJson(writer, value_.failures)
        writer.endObject()
    }
}
