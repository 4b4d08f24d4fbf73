/*
 * Reads and writes DfmApiError JSON in Moshi's generated-adapter form. fromJson matches each name
 * against the options table, notes in a bitmask which defaulted fields appeared, then builds the
 * object through the primary constructor or, when some are missing, through the default-argument
 * constructor found by reflection and cached. toJson writes all four fields in a fixed order.
 */
package com.telrero.dailyfixme.api.errors

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class DfmApiErrorJsonAdapter(moshi: Moshi): JsonAdapter<DfmApiError>() {

    private val options = JsonReader.Options.of(
        "error", "policyType", "licenseStatus", "httpStatusCode")

    private val nullableStringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "error")
    private val nullableIntAdapter = moshi.adapter<Int>(Int::class.javaObjectType, emptySet(), "httpStatusCode")

    @Volatile private var constructorRef: Constructor<DfmApiError>? = null

    override fun toString() = "GeneratedJsonAdapter(${"DfmApiError"})"

    override fun fromJson(reader: JsonReader): DfmApiError {
        var error: String? = null
        var policyType: String? = null
        var licenseStatus: String? = null
        var httpStatusCode: Int? = null

        // Every bit starts set, meaning use the default; reading a field clears its bit:
        // policyType bit 1, licenseStatus bit 2, httpStatusCode bit 3. error has no default, so
        // bit 0 stays set.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> error = nullableStringAdapter.fromJson(reader)
                1 -> {
                    policyType = nullableStringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    licenseStatus = nullableStringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    httpStatusCode = nullableIntAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
                -1 -> {
                    // Unknown names and their values are skipped rather than failing the parse.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff1 means all three defaulted fields were read. Example: a body with only error
        // and httpStatusCode leaves mask 0xfffffff7, so the reflective path runs and the missing
        // two take their defaults.
        if (mask == 0xfffffff1.toInt()) return DfmApiError(error, policyType, licenseStatus, httpStatusCode)

        // Resolved on first use and kept in the volatile field for later calls; the trailing
        // marker argument is passed as null.
        val constructor = this.constructorRef ?: DfmApiError::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            String::class.java,
            Int::class.javaObjectType,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }

        return constructor.newInstance(error, policyType, licenseStatus, httpStatusCode, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: DfmApiError?) {
        // Null values are rejected here; a nullSafe wrapper is needed to write them.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("error")
        nullableStringAdapter.toJson(writer, value.error)
        writer.name("policyType")
        nullableStringAdapter.toJson(writer, value.policyTypeName)
        writer.name("licenseStatus")
        nullableStringAdapter.toJson(writer, value.licenseStatusName)
        writer.name("httpStatusCode")
        nullableIntAdapter.toJson(writer, value.httpStatusCode)

        writer.endObject()
    }
}
