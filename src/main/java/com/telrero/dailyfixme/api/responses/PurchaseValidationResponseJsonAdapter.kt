/*
 * Converts between PurchaseValidationResponse and a JSON object with the keys "valid" and
 * "expirationDate". Reading never fails on an absent or null key: each value stays null unless it
 * is found, and unknown keys are skipped. The constructor is always called with whatever was read,
 * and writing emits both keys even when they are null.
 */
package com.telrero.dailyfixme.api.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * [com.squareup.moshi.JsonAdapter] for [PurchaseValidationResponse].
 */
class PurchaseValidationResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PurchaseValidationResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("valid", "expirationDate")

    /**
     * The boxed Boolean type is requested so that a JSON null maps to a null property instead of
     * being rejected as a primitive would be.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "valid")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "expirationDate")

    override fun toString(): String {
        return "GeneratedJsonAdapter(PurchaseValidationResponse)"
    }

    override fun fromJson(reader: JsonReader): PurchaseValidationResponse {
        reader.beginObject()

        var isOk: Boolean? = null
        var date: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A later duplicate "valid" key overwrites an earlier one, and the same holds
                    // for "expirationDate" below.
                    isOk = nullableBooleanAdapter.fromJson(reader)
                }
                1 -> {
                    date = nullableStringAdapter.fromJson(reader)
                }
                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // With neither key present, this yields an object whose valid and expirationDate are both
        // null.
        return PurchaseValidationResponse(isOk, date)
    }

    override fun toJson(writer: JsonWriter, response: PurchaseValidationResponse?) {
        if (response == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()

        writer.name("valid")
        nullableBooleanAdapter.toJson(writer, response.valid)

        writer.name("expirationDate")
        nullableStringAdapter.toJson(writer, response.expirationDate)
        writer.endObject()
    }
}
