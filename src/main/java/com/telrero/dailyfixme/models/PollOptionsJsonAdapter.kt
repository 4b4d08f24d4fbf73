/*
 * Converts PollOptions to and from a JSON object with five fields. fromJson reads the fields in
 * any order, skips unknown names and clears one bit of a mask per field read. If all five arrived
 * it calls the constructor directly; otherwise it calls the Kotlin defaults constructor, found by
 * reflection once and cached in constructorRef. toJson writes every field, so defaults apply only
 * when reading.
 */
package com.telrero.dailyfixme.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PollOptionsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PollOptions>() {
  /**
   * The index order must match the when branches and the mask bits in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("uuid",
      "value", "isOptionSelected", "percentage", "isTopVote")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "uuid")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isOptionSelected")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "percentage")

  @Volatile
  private var constructorRef: Constructor<PollOptions>? = null

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("PollOptions").append(')') }

  override fun fromJson(reader: JsonReader): PollOptions {
    var uuid: String? = null
    var value: String? = null
    // These starting values only fill argument slots. A missing field keeps its mask bit set, so
    // the defaults constructor uses the class default instead.
    var isOptionSelected: Boolean? = false
    var percentage: Int? = 0
    var isTopVote: Boolean? = false
    // Bits 0 to 4 follow the order uuid, value, isOptionSelected, percentage, isTopVote. A JSON
    // null for any of them throws rather than falling back to a default.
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
        2 -> {
          // isOptionSelected
          isOptionSelected = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("isOptionSelected", "isOptionSelected", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          // percentage
          percentage = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("percentage",
              "percentage", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          // isTopVote
          isTopVote = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isTopVote",
              "isTopVote", reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffe0 means all five bits are cleared. For {"uuid":"a","value":"b","percentage":40} the
    // mask ends as 0xfffffff4, with bits 2 and 4 still set, so isOptionSelected and isTopVote come
    // out false from the class defaults.
    return if (mask0 == 0xffffffe0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      PollOptions(
          uuid = uuid!!,
          value = value!!,
          isOptionSelected = isOptionSelected!!,
          percentage = percentage!!,
          isTopVote = isTopVote!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<PollOptions> = this.constructorRef ?:
          PollOptions::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Arguments must follow the getDeclaredConstructor signature above: the five properties,
      // then the mask, then null for the marker parameter. Adding a property to PollOptions means
      // updating both.
      localConstructor.newInstance(
          uuid,
          value,
          isOptionSelected,
          percentage,
          isTopVote,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: PollOptions?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("uuid")
    stringAdapter.toJson(writer, value_.uuid)
    writer.name("value")
    stringAdapter.toJson(writer, value_.value)
    writer.name("isOptionSelected")
    booleanAdapter.toJson(writer, value_.isOptionSelected)
    writer.name("percentage")
    intAdapter.toJson(writer, value_.percentage)
    writer.name("isTopVote")
    booleanAdapter.toJson(writer, value_.isTopVote)
    writer.endObject()
  }
}
