/*
 * Reads and writes ECDHRendezvous as a JSON object in which transport, algorithm and key are all
 * required and non-null. Each value is decoded by an adapter taken from Moshi at construction.
 * fromJson accepts the properties in any order and skips unknown names, building the object only
 * after endObject once all three are known. toJson writes them in declaration order.
 */
package org.gallarel.android.sdk.api.rendezvous.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ECDHRendezvousJsonAdapter(moshi: Moshi) : JsonAdapter<ECDHRendezvous>() {

  /**
   * selectName returns these positions, and the when branches 0, 1 and 2 in fromJson depend on
   * them.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("transport", "algorithm", "key")

  private val simpleHttpRendezvousTransportDetailsAdapter:
      JsonAdapter<SimpleHttpRendezvousTransportDetails> =
      moshi.adapter(SimpleHttpRendezvousTransportDetails::class.java, emptySet(), "transport")

  private val secureRendezvousChannelAlgorithmAdapter:
      JsonAdapter<SecureRendezvousChannelAlgorithm> =
      moshi.adapter(SecureRendezvousChannelAlgorithm::class.java, emptySet(), "algorithm")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "key")

  public override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("ECDHRendezvous").append(')') }

  public override fun fromJson(reader: JsonReader): ECDHRendezvous {
    var transport: SimpleHttpRendezvousTransportDetails? = null
    var algorithm: SecureRendezvousChannelAlgorithm? = null
    var key: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit null for any of the three properties fails here immediately, since none of
          // the fields is nullable.
          transport =
              simpleHttpRendezvousTransportDetailsAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("transport", "transport", reader)
        }
        1 -> {
          algorithm =
              secureRendezvousChannelAlgorithmAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("algorithm", "algorithm", reader)
        }
        2 -> {
          key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key",
              reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // These checks run only after the whole object has been consumed. The first absent field in
    // this order is the one reported; for example, JSON missing both algorithm and key throws
    // missingProperty for algorithm.
    return ECDHRendezvous(
        transport = transport ?: throw Util.missingProperty("transport", "transport", reader),
        algorithm = algorithm ?: throw Util.missingProperty("algorithm", "algorithm", reader),
        key = key ?: throw Util.missingProperty("key", "key", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ECDHRendezvous?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("transport")
    simpleHttpRendezvousTransportDetailsAdapter.toJson(writer, value_.transport)
    writer.name("algorithm")
    secureRendezvousChannelAlgorithmAdapter.toJson(writer, value_.algorithm)
    writer.name("key")
    stringAdapter.toJson(writer, value_.key)
    writer.endObject()
  }
}
