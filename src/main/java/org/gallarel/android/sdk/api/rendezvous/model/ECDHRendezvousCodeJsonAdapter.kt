/*
 * Reads and writes ECDHRendezvousCode as a JSON object with required intent and rendezvous
 * properties. Each value is delegated to the adapter Moshi supplies for its type at construction.
 * fromJson collects both values while skipping unknown names and then fails if either is absent.
 * toJson writes them in the same order.
 */
package org.gallarel.android.sdk.api.rendezvous.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ECDHRendezvousCodeJsonAdapter(moshi: Moshi) : JsonAdapter<ECDHRendezvousCode>() {

  private val options: JsonReader.Options = JsonReader.Options.of("intent", "rendezvous")

  private val rendezvousIntentAdapter: JsonAdapter<RendezvousIntent> =
      moshi.adapter(RendezvousIntent::class.java, emptySet(), "intent")

  private val eCDHRendezvousAdapter: JsonAdapter<ECDHRendezvous> =
      moshi.adapter(ECDHRendezvous::class.java, emptySet(), "rendezvous")

  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("ECDHRendezvousCode").append(')') }

  public override fun fromJson(reader: JsonReader): ECDHRendezvousCode {
    var intent: RendezvousIntent? = null
    var rendezvous: ECDHRendezvous? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null is rejected at once with unexpectedNull. An absent property is
          // only reported after the loop.
          intent = rendezvousIntentAdapter.fromJson(reader) ?: throw Util.unexpectedNull("intent",
              "intent", reader)
        }
        1 -> {
          rendezvous = eCDHRendezvousAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "rendezvous", "rendezvous", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A repeated name overwrites the earlier value, so the last occurrence wins. If intent is
    // missing, it is reported before rendezvous is checked.
    return ECDHRendezvousCode(
        intent = intent ?: throw Util.missingProperty("intent", "intent", reader),
        rendezvous = rendezvous ?: throw Util.missingProperty("rendezvous", "rendezvous", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ECDHRendezvousCode?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Nested rendezvous output is produced by whichever ECDHRendezvous adapter Moshi returned, so
    // its format follows that adapter.
    writer.beginObject()
    writer.name("intent")
    rendezvousIntentAdapter.toJson(writer, value_.intent)
    writer.name("rendezvous")
    eCDHRendezvousAdapter.toJson(writer, value_.rendezvous)
    writer.endObject()
  }
}
