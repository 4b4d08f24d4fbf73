/*
 * Reads and writes UpdateQuoteCategoriesRequest as a JSON object with a single categories array of
 * strings. While scanning keys, reading fills a nullable local and skips unknown keys. It builds
 * the request only after endObject, so a JSON null or a missing key fails rather than yielding an
 * empty list.
 */
package com.telrero.dailyfixme.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class UpdateQuoteCategoriesRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UpdateQuoteCategoriesRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("categories")

  /**
   * Built from a parameterized List<String> type, so Moshi resolves the element adapter once, when
   * this adapter is constructed.
   */
  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "categories")

  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("UpdateQuoteCategoriesRequest").append(')') }

  override fun fromJson(reader: JsonReader): UpdateQuoteCategoriesRequest {
    var categories: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null throws here, before the object is finished.
          categories = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("categories",
              "categories", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return UpdateQuoteCategoriesRequest(
        categories = categories ?: throw Util.missingProperty("categories", "categories", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: UpdateQuoteCategoriesRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("categories")
    listOfStringAdapter.toJson(writer, value_.categories)
    writer.endObject()
  }
}
