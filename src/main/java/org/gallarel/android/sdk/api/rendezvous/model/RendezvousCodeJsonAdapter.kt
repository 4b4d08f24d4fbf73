/*
 * Reads and writes a RendezvousCode as a JSON object with two required members, "intent" and
 * "rendezvous", and hands each value to an adapter obtained from the Moshi instance passed in.
 * fromJson walks the object once and skips unknown names. It builds the result only after the
 * object closes, so a missing member fails at that point rather than inside the loop. toJson
 * always writes both members, "intent" first.
 */
package org.gallarel.android.sdk.api.rendezvous.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RendezvousCodeJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RendezvousCode>() {

    /**
     * The order of these names sets the indexes that selectName returns: 0 for "intent" and 1 for
     * "rendezvous", matching the branches in fromJson.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("intent", "rendezvous")

    private val rendezvousIntentAdapter: JsonAdapter<RendezvousIntent> =
            moshi.adapter(RendezvousIntent::class.java, emptySet(), "intent")

    private val rendezvousAdapter: JsonAdapter<Rendezvous> =
            moshi.adapter(Rendezvous::class.java, emptySet(), "rendezvous")

    override fun toString(): String =
            buildString(36) {
                append("GeneratedJsonAdapter(")
                append("RendezvousCode")
                append(')')
            }

    override fun fromJson(reader: JsonReader): RendezvousCode {
        var intent: RendezvousIntent? = null
        var rendezvous: Rendezvous? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // If a name appears twice, the later value overwrites the earlier one. An explicit
            // JSON null for either member throws at once instead of being treated as absent.
            when (reader.selectName(options)) {
                0 ->
                    intent =
                            rendezvousIntentAdapter.fromJson(reader)
                                    ?: throw Util.unexpectedNull("intent", "intent", reader)
                1 ->
                    rendezvous =
                            rendezvousAdapter.fromJson(reader)
                                    ?: throw Util.unexpectedNull("rendezvous", "rendezvous", reader)
                -1 -> {
                    // Unknown names give -1, and both the name and its value are skipped, so extra
                    // members in the input are tolerated.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For {"rendezvous":{...}} the loop ends with intent still null, so missingProperty is
        // thrown for "intent".
        return RendezvousCode(
                intent = intent ?: throw Util.missingProperty("intent", "intent", reader),
                rendezvous = rendezvous ?: throw Util.missingProperty("rendezvous", "rendezvous", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: RendezvousCode?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("intent")
        rendezvousIntentAdapter.toJson(writer, value_.intent)
        writer.name("rendezvous")
        rendezvousAdapter.toJson(writer, value_.rendezvous)
        writer.endObject()
    }
}
