/*
 * Converts a SeriesCategoryResponse to and from a JSON object with three list-valued keys. Moshi
 * adapters for the three list types are looked up once, when the adapter is built, and are reused
 * on every call. Reading holds each matched value in a local until the object closes, then builds
 * the response, failing if any key is absent or set to null. Writing always emits all three keys
 * in the same order.
 */
package com.telrero.dailyfixme.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SeriesCategoryResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SeriesCategoryResponse>() {
  /**
   * selectName returns the index of a name in this list, and the when branches in fromJson match
   * those indices, so reordering the names means reordering the branches too.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("listOfSeries",
      "subcategories", "mostRecentSeriesUuids")

  /**
   * The parameterized List<Series> type lets Moshi resolve an adapter for the element type; the
   * name string is used in error messages.
   */
  private val listOfSeriesAdapter: JsonAdapter<List<Series>> = moshi.adapter(Types.newParameterizedType(List::class.java,
      Series::class.java), emptySet(), "listOfSeries")

  private val listOfSubCategoriesAdapter: JsonAdapter<List<SubCategories>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SubCategories::class.java),
      emptySet(), "subcategories")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "mostRecentSeriesUuids")

  /**
   * The capacity is the exact output length: 21 characters for the prefix, 22 for the class name
   * and 1 for the closing parenthesis, 44 in all.
   */
  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("SeriesCategoryResponse").append(')') }

  override fun fromJson(reader: JsonReader): SeriesCategoryResponse {
    var listOfSeries: List<Series>? = null
    var subcategories: List<SubCategories>? = null
    var mostRecentSeriesUuids: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole value, including nested arrays or objects, so unknown
          // keys of any shape are tolerated.
          reader.skipValue()
        }
        0 -> {
          // A key present with a JSON null throws here, while an empty array is accepted; a
          // duplicated key keeps the last value read.
          listOfSeries = listOfSeriesAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("listOfSeries", "listOfSeries", reader)
        }
        1 -> {
          subcategories = listOfSubCategoriesAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("subcategories", "subcategories", reader)
        }
        2 -> {
          mostRecentSeriesUuids = listOfStringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("mostRecentSeriesUuids", "mostRecentSeriesUuids",
              reader)
        }
      }
    }
    reader.endObject()
    // A key that never appeared still holds null here and throws missingProperty, e.g. an object
    // with only listOfSeries and subcategories fails on mostRecentSeriesUuids.
    return SeriesCategoryResponse(
        listOfSeries = listOfSeries ?: throw Util.missingProperty("listOfSeries", "listOfSeries",
            reader),
        subcategories = subcategories ?: throw Util.missingProperty("subcategories",
            "subcategories", reader),
        mostRecentSeriesUuids = mostRecentSeriesUuids ?:
            throw Util.missingProperty("mostRecentSeriesUuids", "mostRecentSeriesUuids", reader)
    )
  }

  override fun toJson(writer: JsonWriter, response: SeriesCategoryResponse?) {
    // A null response is rejected, so callers needing null must wrap the adapter in nullSafe().
    if (response == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("listOfSeries")
    listOfSeriesAdapter.toJson(writer, response.listOfSeries)
    writer.name("subcategories")
    listOfSubCategoriesAdapter.toJson(writer, response.subcategories)
    writer.name("mostRecentSeriesUuids")
    listOfStringAdapter.toJson(writer, response.mostRecentSeriesUuids)
    writer.endObject()
  }
}
