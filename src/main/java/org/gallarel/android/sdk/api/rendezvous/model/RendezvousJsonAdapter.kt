/*
 * Reads and writes a Rendezvous as a JSON object with a required "transport" object and a required
 * "algorithm" string. The transport value goes through whatever adapter Moshi resolves for
 * RendezvousTransportDetails, and the algorithm goes through Moshi's String adapter. fromJson
 * collects both members in a single pass and ignores unknown names. It fails only after the object
 * closes if either member was never seen.
 */
package org.gallarel.android.sdk.api.rendezvous.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RendezvousJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Rendezvous>() {

    private val options: JsonReader.Options =
            JsonReader.Options.of("transport", "algorithm")

    /**
     * Which concrete transport type gets read depends on the adapter Moshi resolves here. Nothing
     * in this class looks at the "type" field.
     */
    private val rendezvousTransportDetailsAdapter: JsonAdapter<RendezvousTransportDetails> =
            moshi.adapter(RendezvousTransportDetails::class.java, emptySet(), "transport")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "algorithm")

    override fun toString(): String =
            buildString(32) {
                append("GeneratedJsonAdapter(")
                append("Rendezvous")
                append(')')
            }

    override fun fromJson(reader: JsonReader): Rendezvous {
        var transport: RendezvousTransportDetails? = null
        var algorithm: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns 0 for "transport", 1 for "algorithm" and -1 for anything else. A
            // repeated name keeps its last value.
            when (reader.selectName(options)) {
                0 ->
                    transport =
                            rendezvousTransportDetailsAdapter.fromJson(reader)
                                    ?: throw Util.unexpectedNull("transport", "transport", reader)
                1 ->
                    algorithm =
                            stringAdapter.fromJson(reader)
                                    ?: throw Util.unexpectedNull("algorithm", "algorithm", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing members are checked here rather than in the loop. For {"algorithm":"x"},
        // transport is still null at this point, so missingProperty is thrown for "transport".
        return Rendezvous(
                transport = transport ?: throw Util.missingProperty("transport", "transport", reader),
                algorithm = algorithm ?: throw Util.missingProperty("algorithm", "algorithm", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Rendezvous?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("transport")
        // The writer delegates to the same resolved adapter as reading, so the shape of the nested
        // object follows that adapter, not this class.
        rendezvousTransportDetailsAdapter.toJson(writer, value_.transport)
        writer.name("algorithm")
        stringAdapter.toJson(writer, value_.algorithm)
        writer.endObject()
    }
}
