/*
 * Converts QuoteCategory objects to and from JSON objects with the keys uuid, category and
 * isSelected, and all three keys are required when reading. fromJson matches each key to a
 * position in options and hands the value to a shared String or Boolean adapter. toJson writes the
 * same three keys in a fixed order.
 */
package com.telrero.dailyfixme.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 *  Adapter for Quote Categories
 */
class QuoteCategoryJsonAdapter(moshi: Moshi) : JsonAdapter<QuoteCategory>() {
  /**
   * Index order here must match the when branches in fromJson: uuid is 0, category is 1 and
   * isSelected is 2.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("uuid", "category",
      "isSelected")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "uuid")

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("QuoteCategory").append(')')
  }

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isSelected")


  override fun fromJson(reader: JsonReader): QuoteCategory {
    reader.beginObject()
    var uuid: String? = null
    var category: String? = null
    var isSelected: Boolean? = null
    while (reader.hasNext()) {
      // A key not in options returns -1 and is skipped. A repeated key overwrites the earlier
      // value, so the last one wins.
      when (reader.selectName(options)) {
        0 -> uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "uuid",
            reader)
        1 -> category = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("category",
            "category", reader)
        2 -> isSelected = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isSelected",
            "isSelected", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key absent from the object leaves its local null and raises missingProperty, while an
    // explicit JSON null was already rejected when it was read.
    return QuoteCategory(
          uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
          category = category ?: throw Util.missingProperty("category", "category", reader),
          isSelected = isSelected ?: throw Util.missingProperty("isSelected", "isSelected", reader))
  }

  override fun toJson(writer: JsonWriter, value_: QuoteCategory?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("uuid")
    stringAdapter.toJson(writer, value_.uuid)
    writer.name("category")
    stringAdapter.toJson(writer, value_.category)
    writer.name("isSelected")
    booleanAdapter.toJson(writer, value_.isSelected)
    writer.endObject()
  }
}
