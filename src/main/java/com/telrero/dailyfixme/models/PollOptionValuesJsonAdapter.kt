/*
 * Converts PollOptionValues to and from a JSON object with string fields "uuid" and "value".
 * fromJson accepts the fields in any order, skips unknown names and tracks in a bitmask which
 * fields arrived; that mask chooses between the plain constructor and a cached reflective defaults
 * constructor. toJson writes both fields.
 */
package com.telrero.dailyfixme.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PollOptionValuesJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PollOptionValues>() {
  /**
   * selectName returns an index into this list, so the when branches in fromJson depend on this
   * order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("uuid",
      "value")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "uuid")

  /**
   * Filled on the first use of the defaults path and reused after that.
   */
  @Volatile
  private var constructorRef: Constructor<PollOptionValues>? = null

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("PollOptionValues").append(')') }

  override fun fromJson(reader: JsonReader): PollOptionValues {
    var uuid: String? = null
    var value: String? = null
    // Bit 0 is cleared when uuid is read and bit 1 when value is read; a JSON null for either
    // throws instead.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // uuid
          uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "uuid", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // value
          value = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__", "value",
              reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both bits cleared gives 0xfffffffc. With only uuid present the mask is 0xfffffffe, so the
    // reflective path defaults value.
    return if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      PollOptionValues(
          uuid = uuid!!,
          value = value!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<PollOptionValues> = this.constructorRef ?:
          PollOptionValues::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // Missing fields are passed as null, the mask marks them for defaulting, and the trailing
      // null fills the marker slot.
      localConstructor.newInstance(
          uuid,
          value,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: PollOptionValues?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("uuid")
    stringAdapter.toJson(writer, value_.uuid)
    writer.name("value")
    stringAdapter.toJson(writer, value_.value)
    writer.endObject()
  }
}
