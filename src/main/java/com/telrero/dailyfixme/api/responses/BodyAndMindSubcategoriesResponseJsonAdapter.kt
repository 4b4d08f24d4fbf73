/*
 * Converts BodyAndMindSubcategoriesResponse to and from a JSON object with three list-valued keys,
 * each handled by an element-typed list adapter fetched from Moshi once at construction. fromJson
 * reads keys in whatever order they arrive and drops unknown ones. It rejects an explicit null as
 * soon as it is read, and an absent key only after the object ends. toJson writes subcategories,
 * posts and recentlyAddedPostUuids in that order and refuses a null response.
 */
package com.telrero.dailyfixme.api.responses

import com.telrero.dailyfixme.models.BodyAndMindSubcategory
import com.telrero.dailyfixme.models.Notice
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class BodyAndMindSubcategoriesResponseJsonAdapter(moshi: Moshi) :
  JsonAdapter<BodyAndMindSubcategoriesResponse>() {
  /**
   * Positions 0 to 2 map to the when branches in fromJson, so this order and those branch numbers
   * must change together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("subcategories", "posts",
      "recentlyAddedPostUuids")

  private val listOfBodyAndMindSubcategoryAdapter: JsonAdapter<List<BodyAndMindSubcategory>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, BodyAndMindSubcategory::class.java),
      emptySet(), "subcategories")

  private val listOfNoticeAdapter: JsonAdapter<List<Notice>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Notice::class.java), emptySet(),
      "posts")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "recentlyAddedPostUuids")

  /**
   * 54 = 21 characters of prefix + 32 of the class name + 1 for the parenthesis, so the builder
   * never has to grow.
   */
  override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter(").append("BodyAndMindSubcategoriesResponse").append(')') }

  override fun fromJson(reader: JsonReader): BodyAndMindSubcategoriesResponse {
    reader.beginObject()
    var subcategories: List<BodyAndMindSubcategory>? = null
    var posts: List<Notice>? = null
    var recentlyAddedPostUuids: List<String>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> subcategories =
            listOfBodyAndMindSubcategoryAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subcategories",
            "subcategories", reader)
        1 -> posts =
            listOfNoticeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("posts", "posts", reader)
        2 -> recentlyAddedPostUuids =
            listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("recentlyAddedPostUuids",
            "recentlyAddedPostUuids", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName must come first; skipValue then discards the entire value, including any
          // nested array or object.
          reader.skipValue()
        }
      }
    }
    // For example, the input {"posts": [], "subcategories": []} gets through to here and then
    // fails on the absent recentlyAddedPostUuids key.
    reader.endObject()
    return BodyAndMindSubcategoriesResponse(
        subcategories = subcategories ?:
            throw Util.missingProperty("subcategories", "subcategories", reader),
        posts = posts ?: throw Util.missingProperty("posts", "posts", reader),
        recentlyAddedPostUuids = recentlyAddedPostUuids ?:
            throw Util.missingProperty("recentlyAddedPostUuids", "recentlyAddedPostUuids", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: BodyAndMindSubcategoriesResponse?) {
    // Null is rejected rather than written as JSON null; callers that want JSON null must use the
    // nullSafe wrapper named in the message.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("subcategories")
    listOfBodyAndMindSubcategoryAdapter.toJson(writer, value_.subcategories)
    writer.name("posts")
    listOfNoticeAdapter.toJson(writer, value_.posts)
    writer.name("recentlyAddedPostUuids")
    listOfStringAdapter.toJson(writer, value_.recentlyAddedPostUuids)
    writer.endObject()
  }
}
