/*
 * Converts ECDHRendezvousChannel.ECDHPayload to and from a JSON object whose algorithm, key,
 * ciphertext and iv may each be absent or null. fromJson decodes each recognised value with
 * adapters taken from Moshi at construction and tracks in a bitmask which properties appeared.
 * When any is missing, it builds the payload through a reflectively found constructor, cached in
 * constructorRef, so the payload's defaults fill the gaps.
 */
package org.gallarel.android.sdk.api.rendezvous.channels

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import org.gallarel.android.sdk.api.rendezvous.model.SecureRendezvousChannelAlgorithm

class ECDHRendezvousChannel_ECDHPayloadJsonAdapter(moshi: Moshi) : JsonAdapter<ECDHRendezvousChannel.ECDHPayload>() {

  /**
   * selectName returns these positions, so they must match the when branches in fromJson: 0
   * algorithm, 1 key, 2 ciphertext, 3 iv.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("algorithm", "key", "ciphertext",
      "iv")

  private val nullableSecureRendezvousChannelAlgorithmAdapter:
      JsonAdapter<SecureRendezvousChannelAlgorithm?> =
      moshi.adapter(SecureRendezvousChannelAlgorithm::class.java, emptySet(), "algorithm")

  /**
   * The same String adapter serves key, ciphertext and iv.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "key")

  @Volatile
  private var constructorRef: Constructor<ECDHRendezvousChannel.ECDHPayload>? = null

  public override fun toString(): String = buildString(55) {
      append("GeneratedJsonAdapter(").append("ECDHRendezvousChannel.ECDHPayload").append(')') }

  public override fun fromJson(reader: JsonReader): ECDHRendezvousChannel.ECDHPayload {
    var algorithm: SecureRendezvousChannelAlgorithm? = null
    var key: String? = null
    var ciphertext: String? = null
    var iv: String? = null
    // Starts with every bit set, and each property read clears its own bit. A bit still set means
    // that property never appeared, while an explicit JSON null clears the bit and so stays null
    // rather than taking a default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          algorithm = nullableSecureRendezvousChannelAlgorithmAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          key = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          ciphertext = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          iv = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only when all four low bits are cleared, giving 0xfffffff0, were all properties present, so
    // the plain constructor can be used.
    if (mask0 == 0xfffffff0.toInt()) {
      return ECDHRendezvousChannel.ECDHPayload(
        algorithm,
        key,
        ciphertext,
        iv,
      )
    } else {
      // Example: JSON holding only key leaves mask0 at 0xfffffffd, and the still-set bits 0, 2 and
      // 3 make this default-argument constructor use defaults for algorithm, ciphertext and iv.
      val localConstructor: Constructor<ECDHRendezvousChannel.ECDHPayload> =
          this.constructorRef ?:
          ECDHRendezvousChannel.ECDHPayload::class.java.getDeclaredConstructor(
          SecureRendezvousChannelAlgorithm::class.java, String::class.java, String::class.java,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
      return localConstructor.newInstance(
          algorithm,
          key,
          ciphertext,
          iv,
          mask0,
          null)
    }
  }

  public override fun toJson(writer: JsonWriter, value_: ECDHRendezvousChannel.ECDHPayload?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All four names are written even when a value is null; whether a null pair reaches the output
    // depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("algorithm")
    nullableSecureRendezvousChannelAlgorithmAdapter.toJson(writer, value_.algorithm)
    writer.name("key")
    nullableStringAdapter.toJson(writer, value_.key)
    writer.name("ciphertext")
    nullableStringAdapter.toJson(writer, value_.ciphertext)
    writer.name("iv")
    nullableStringAdapter.toJson(writer, value_.iv)
    writer.endObject()
  }
}
