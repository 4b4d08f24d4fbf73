/*
 * Converts SendEventWorker.Params to and from a JSON object with four keys, using one Moshi
 * adapter per field type. fromJson reads keys in any order and records in a bitmask which optional
 * fields appeared. It then calls the constructor directly, or a reflected defaults constructor
 * that it caches. toJson always writes all four keys, nulls included.
 */
package org.gallarel.android.sdk.internal.session.room.send

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SendEventWorker_ParamsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SendEventWorker.Params>() {
  /**
   * Each name's position here is the number selectName returns, so it must match the cases in
   * fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("sessionId", "lastFailureMessage",
      "eventId", "isEncrypted")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "sessionId")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "lastFailureMessage")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isEncrypted")

  /**
   * Volatile so other threads see the cached constructor; if two threads race, both just repeat
   * the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<SendEventWorker.Params>? = null

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("SendEventWorker.Params").append(')') }

  override fun fromJson(reader: JsonReader): SendEventWorker.Params {
    var sessionId: String? = null
    var lastFailureMessage: String? = null
    var eventId: String? = null
    var isEncrypted: Boolean? = null
    // All bits start set; reading lastFailureMessage clears bit 1 and reading isEncrypted clears
    // bit 3, while the required fields never touch the mask.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys are dropped, both name and value.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          sessionId = stringAdapter.fromJson(reader)
          // An explicit JSON null for a required key fails here, while an absent key fails later
          // as missing.
          if (sessionId == null) {
            throw Util.unexpectedNull("sessionId", "sessionId", reader)
          }
        }
        1 -> {
          lastFailureMessage = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          eventId = stringAdapter.fromJson(reader)
          if (eventId == null) {
            throw Util.unexpectedNull("eventId", "eventId", reader)
          }
        }
        3 -> {
          isEncrypted = nullableBooleanAdapter.fromJson(reader)
          mask = mask and 0xfffffff7.toInt()
        }
      }
    }
    reader.endObject()
    // With both optional keys present, -1 and 0xfffffffd and 0xfffffff7 gives 0xfffffff5, so no
    // defaults are needed.
    @Suppress("UNCHECKED_CAST") return if (mask == 0xfffffff5.toInt()) {
      @Suppress("UNCHECKED_CAST")
      SendEventWorker.Params(
          sessionId = sessionId ?: throw Util.missingProperty("sessionId", "sessionId", reader),
          lastFailureMessage = lastFailureMessage,
          eventId = eventId ?: throw Util.missingProperty("eventId", "eventId", reader),
          isEncrypted = isEncrypted
      )
    } else {
      // The defaults constructor takes the four fields plus the mask and a marker; set mask bits
      // select which parameters take their declared defaults.
      val localConstructor: Constructor<SendEventWorker.Params> = this.constructorRef ?:
          SendEventWorker.Params::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, Boolean::class.javaObjectType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      localConstructor.newInstance(
          sessionId ?: throw Util.missingProperty("sessionId", "sessionId", reader),
          lastFailureMessage,
          eventId ?: throw Util.missingProperty("eventId", "eventId", reader),
          isEncrypted,
          mask,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, params: SendEventWorker.Params?) {
    if (params == null) {
      // Null must be handled by a nullSafe wrapper, never here.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("sessionId")
    stringAdapter.toJson(writer, params.sessionId)
    writer.name("lastFailureMessage")
    nullableStringAdapter.toJson(writer, params.lastFailureMessage)
    writer.name("eventId")
    stringAdapter.toJson(writer, params.eventId)
    writer.name("isEncrypted")
    nullableBooleanAdapter.toJson(writer, params.isEncrypted)
    writer.endObject()
  }
}
