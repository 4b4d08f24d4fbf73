/*
 * Reads and writes a SimpleHttpRendezvousTransportDetails as a JSON object with a required "uri"
 * string. The "type" member is neither read nor written here. Reading skips it as an unknown name
 * and relies on the class constructor to set the type, and toJson emits only "uri".
 */
package org.gallarel.android.sdk.api.rendezvous.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SimpleHttpRendezvousTransportDetailsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SimpleHttpRendezvousTransportDetails>() {

    private val options: JsonReader.Options =
            JsonReader.Options.of("uri")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "uri")

    override fun toString(): String =
            buildString(58) {
                append("GeneratedJsonAdapter(")
                append("SimpleHttpRendezvousTransportDetails")
                append(')')
            }

    override fun fromJson(reader: JsonReader): SimpleHttpRendezvousTransportDetails {
        var uri: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Only "uri" maps to index 0. Every other name, including "type", goes to the skip
            // branch.
            when (reader.selectName(options)) {
                0 ->
                    uri =
                            stringAdapter.fromJson(reader)
                                    ?: throw Util.unexpectedNull("uri", "uri", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For {"type":"MSC3886_SIMPLE_HTTP_V1"} the loop finishes with uri still null, so
        // missingProperty is thrown for "uri".
        return SimpleHttpRendezvousTransportDetails(
                uri = uri ?: throw Util.missingProperty("uri", "uri", reader)
        )
    }

    /**
     * This writes {"uri":...} alone, so output from this adapter carries no "type" member even
     * though the object holds one.
     */
    override fun toJson(writer: JsonWriter, value_: SimpleHttpRendezvousTransportDetails?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("uri")
        stringAdapter.toJson(writer, value_.uri)
        writer.endObject()
    }
}
