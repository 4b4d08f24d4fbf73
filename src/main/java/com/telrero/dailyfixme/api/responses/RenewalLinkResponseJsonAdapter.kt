/*
 * Reads and writes RenewalLinkResponse as a JSON object whose single required key is
 * "renewalLink". fromJson ignores any other key, and toJson writes only that one.
 */
package com.telrero.dailyfixme.api.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RenewalLinkResponseJsonAdapter(moshi: Moshi): JsonAdapter<RenewalLinkResponse>() {

    private val options = JsonReader.Options.of("renewalLink")
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "renewalLink")

    override fun toString(): String {
        return "GeneratedJsonAdapter(RenewalLinkResponse)"
    }

    override fun fromJson(reader: JsonReader): RenewalLinkResponse {
        var renewalLink: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null throws here. A repeated key simply overwrites the earlier
                // value.
                0 -> renewalLink = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "renewalLink", "renewalLink", reader
                )
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // If the key never appeared, the local is still null and Util.missingProperty throws, so
        // every result carries a link.
        return RenewalLinkResponse(
            renewalLink ?: throw Util.missingProperty("renewalLink", "renewalLink", reader)
        )
    }

    override fun toJson(writer: JsonWriter, response: RenewalLinkResponse?) {
        // Null input is refused; wrap the adapter with nullSafe() to accept it.
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("renewalLink")
        stringAdapter.toJson(writer, response.renewalLink)
        writer.endObject()
    }
}
