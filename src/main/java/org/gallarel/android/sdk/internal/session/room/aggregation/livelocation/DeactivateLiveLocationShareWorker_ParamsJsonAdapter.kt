/*
 * Converts DeactivateLiveLocationShareWorker.Params to and from a JSON object using Moshi.
 * fromJson matches each key by its index in a fixed options table. It reads three required strings
 * and one optional string, and records in a bit mask whether the optional key was seen. If it was
 * seen, Params is built directly. If not, a default-argument constructor is looked up by
 * reflection, cached and given the mask.
 */
package org.gallarel.android.sdk.internal.session.room.aggregation.livelocation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import org.gallarel.android.sdk.internal.session.room.aggregation.livelocation.DeactivateLiveLocationShareWorker.Params

public class DeactivateLiveLocationShareWorker_ParamsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Params>() {
  /**
   * The index order here must match the branches in fromJson: 0 is sessionId, 1 is
   * lastFailureMessage, 2 is eventId and 3 is roomId.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("sessionId",
      "lastFailureMessage", "eventId", "roomId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "sessionId")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "lastFailureMessage")

  /**
   * Volatile so that a constructor cached by one thread is visible to other threads; a race only
   * repeats the reflective lookup.
   */
  @Volatile
  private var constructorRef: Constructor<Params>? = null

  public override fun fromJson(reader: JsonReader): Params {
    var sessionId: String? = null
    var lastFailureMessage: String? = null
    var eventId: String? = null
    var roomId: String? = null
    // Starts with every bit set; bit 1 (value 2) stands for lastFailureMessage and is cleared once
    // that key is read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for a required key throws here at once, before the later missing-property
          // check.
          sessionId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sessionId",
              "sessionId", reader)
        }
        1 -> {
          lastFailureMessage = nullableStringAdapter.fromJson(reader)
          // Clearing bit 1 happens even when the value read is null, so an explicit null is kept
          // rather than replaced by a default.
          mask0 = mask0 and -3
        }
        2 -> {
          eventId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("eventId", "eventId",
              reader)
        }
        3 -> {
          roomId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("roomId", "roomId",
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
    // 0xfffffffd equals -3, so this holds only when lastFailureMessage was present, e.g. -1 and -3
    // gives -3.
    return if (mask0 == 0xfffffffd.toInt()) {
      @Suppress("UNCHECKED_CAST")
      Params(
          sessionId = sessionId ?: throw Util.missingProperty("sessionId", "sessionId", reader),
          lastFailureMessage = lastFailureMessage,
          eventId = eventId ?: throw Util.missingProperty("eventId", "eventId", reader),
          roomId = roomId ?: throw Util.missingProperty("roomId", "roomId", reader)
      )
    } else {
      // Reached when lastFailureMessage was absent; bit 1 is still set, which tells Kotlin's
      // default-argument constructor to supply that parameter's default.
      val localConstructor = this.constructorRef
          ?: Params::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(
          sessionId ?: throw Util.missingProperty("sessionId", "sessionId", reader),
          lastFailureMessage,
          eventId ?: throw Util.missingProperty("eventId", "eventId", reader),
          roomId ?: throw Util.missingProperty("roomId", "roomId", reader),
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: Params?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("sessionId")
    stringAdapter.toJson(writer, value_.sessionId)
    writer.name("lastFailureMessage")
    nullableStringAdapter.toJson(writer, value_.lastFailureMessage)
    writer.name("eventId")
    stringAdapter.toJson(writer, value_.eventId)
    writer.name("roomId")
    stringAdapter.toJson(writer, value_.roomId)
    writer.endObject()
  }

  /**
   * 62 is only the builder's starting capacity.
   */
  public override fun toString(): String = buildString(62) {
      append("GeneratedJsonAdapter(").append("DeactivateLiveLocationShareWorker.Params")
      append(')')
  }
}
