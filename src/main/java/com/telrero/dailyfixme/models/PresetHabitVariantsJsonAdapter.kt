/*
 * Converts PresetHabitVariants to and from JSON objects with four required string keys. Reading
 * matches each name against a prebuilt options table, decodes known values through one shared
 * String adapter and skips unknown keys. The object is built only after the whole JSON object is
 * consumed, so an explicit null fails at once, while an absent key fails at the end. Writing
 * always emits all four keys in a fixed order.
 */
package com.telrero.dailyfixme.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PresetHabitVariantsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PresetHabitVariants>() {
  /**
   * selectName returns a name's index in this list, so this order must match the 0 to 3 branches
   * in fromJson; -1 means no match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("uuid", "presetHabitUuid", "motivationText",
      "variantName")

  /**
   * One String adapter serves all four fields; it returns null for a JSON null, which fromJson
   * rejects.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "uuid")

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("PresetHabitVariants").append(')')
  }

  override fun fromJson(reader: JsonReader): PresetHabitVariants {
    // Locals start null so that a value still null after the loop means its key never appeared.
    var uuid: String? = null
    var presetHabitUuid: String? = null
    var motivationText: String? = null
    var variantName: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value, since each branch simply reassigns.
      when (reader.selectName(options)) {
        0 -> {
          uuid = stringAdapter.fromJson(reader)
          // A key present with a null value throws here, naming the field and the reader path, so
          // {"uuid": null} fails before construction.
          if (uuid == null) {
            throw Util.unexpectedNull("uuid", "uuid", reader)
          }
        }
        1 -> {
          presetHabitUuid = stringAdapter.fromJson(reader)
          if (presetHabitUuid == null) {
            throw Util.unexpectedNull("presetHabitUuid", "presetHabitUuid", reader)
          }
        }
        2 -> {
          motivationText = stringAdapter.fromJson(reader)
          if (motivationText == null) {
            throw Util.unexpectedNull("motivationText", "motivationText", reader)
          }
        }
        3 -> {
          variantName = stringAdapter.fromJson(reader)
          if (variantName == null) {
            throw Util.unexpectedNull("variantName", "variantName", reader)
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue discards the whole value, nested objects included, keeping the reader
          // aligned on the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any key never seen throws missingProperty here; for example, JSON lacking variantName fails
    // only after endObject.
    return PresetHabitVariants(
        uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
        presetHabitUuid = presetHabitUuid ?: throw Util.missingProperty("presetHabitUuid",
            "presetHabitUuid", reader),
        motivationText = motivationText ?: throw Util.missingProperty("motivationText",
            "motivationText", reader),
        variantName = variantName ?: throw Util.missingProperty("variantName", "variantName",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: PresetHabitVariants?) {
    // A null value is rejected here; the message points to nullSafe() for writing nullable values.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("uuid")
    stringAdapter.toJson(writer, value_.uuid)
    writer.name("presetHabitUuid")
    stringAdapter.toJson(writer, value_.presetHabitUuid)
    writer.name("motivationText")
    stringAdapter.toJson(writer, value_.motivationText)
    writer.name("variantName")
    stringAdapter.toJson(writer, value_.variantName)
    writer.endObject()
  }
}
