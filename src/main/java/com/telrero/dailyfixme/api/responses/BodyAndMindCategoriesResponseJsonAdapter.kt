/*
 * Converts BodyAndMindCategoriesResponse to and from a JSON object with the keys categories and
 * uncategorisedContent, handing each list to an element-typed adapter fetched from Moshi once at
 * construction. Reading collects both lists in any key order and skips unknown keys. It builds the
 * response only after the object closes, so a missing or null list fails the whole parse. Writing
 * emits both keys in a fixed order.
 */
package com.telrero.dailyfixme.api.responses

import com.telrero.dailyfixme.models.BodyAndMindCategory
import com.telrero.dailyfixme.models.Notice
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class BodyAndMindCategoriesResponseJsonAdapter(moshi: Moshi) :
  JsonAdapter<BodyAndMindCategoriesResponse>() {
  /**
   * The positions here are the case numbers in fromJson: 0 for categories and 1 for
   * uncategorisedContent, so reordering this list without the when branches would swap the fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("categories",
      "uncategorisedContent")

  private val listOfBodyAndMindCategoryAdapter: JsonAdapter<List<BodyAndMindCategory>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, BodyAndMindCategory::class.java),
      emptySet(), "categories")

  private val listOfNoticeAdapter: JsonAdapter<List<Notice>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Notice::class.java), emptySet(),
      "uncategorisedContent")

  /**
   * The capacity of 51 is exactly the length of the result: 21 characters of prefix, 29 of the
   * type name and 1 closing parenthesis.
   */
  override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("BodyAndMindCategoriesResponse").append(')') }

  override fun fromJson(reader: JsonReader): BodyAndMindCategoriesResponse {
    reader.beginObject()
    var categories: List<BodyAndMindCategory>? = null
    var uncategorisedContent: List<Notice>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> categories =
            listOfBodyAndMindCategoryAdapter.fromJson(reader) ?: throw Util.unexpectedNull("categories",
            "categories", reader)
        1 -> uncategorisedContent =
            listOfNoticeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uncategorisedContent",
            "uncategorisedContent", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Missing keys are only detected here, after the whole object is consumed; a key repeated in
    // the input keeps its last value.
    reader.endObject()
    return BodyAndMindCategoriesResponse(
        categories = categories ?:
            throw Util.missingProperty("categories", "categories", reader),
        uncategorisedContent = uncategorisedContent ?:
            throw Util.missingProperty("uncategorisedContent", "uncategorisedContent", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: BodyAndMindCategoriesResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("categories")
    listOfBodyAndMindCategoryAdapter.toJson(writer, value_.categories)
    writer.name("uncategorisedContent")
    listOfNoticeAdapter.toJson(writer, value_.uncategorisedContent)
    writer.endObject()
  }
}
