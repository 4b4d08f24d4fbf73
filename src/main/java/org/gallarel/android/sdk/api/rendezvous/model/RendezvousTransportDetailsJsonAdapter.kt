/*
 * Reads and writes a RendezvousTransportDetails as a JSON object carrying only a required "type"
 * string. Any other member, such as the "uri" of SimpleHttpRendezvousTransportDetails, is skipped
 * when reading. toJson writes only "type", so passing a subclass instance here drops its extra
 * fields from the output.
 */
package org.gallarel.android.sdk.api.rendezvous.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RendezvousTransportDetailsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RendezvousTransportDetails>() {

    private val options: JsonReader.Options =
            JsonReader.Options.of("type")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "type")

    override fun toString(): String =
            buildString(48) {
                append("GeneratedJsonAdapter(")
                append("RendezvousTransportDetails")
                append(')')
            }

    override fun fromJson(reader: JsonReader): RendezvousTransportDetails {
        var type: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A JSON null for "type" throws immediately. A missing "type" throws only when the
            // object is built below.
            when (reader.selectName(options)) {
                0 ->
                    type =
                            stringAdapter.fromJson(reader)
                                    ?: throw Util.unexpectedNull("type", "type", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This always constructs the base type, whatever string "type" holds. Reading through this
        // adapter therefore never yields a subclass.
        return RendezvousTransportDetails(
                type = type ?: throw Util.missingProperty("type", "type", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: RendezvousTransportDetails?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.endObject()
    }
}
