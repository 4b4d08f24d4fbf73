/*
 * Reads and writes the top-level search response, whose only field is the required
 * search_categories object, and hands its contents to the adapter for SearchResponseCategories.
 * Unknown keys are skipped. With no optional fields, there is no mask and no reflective
 * constructor.
 */
package org.gallarel.android.sdk.internal.session.search.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SearchResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SearchResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("search_categories")

  private val searchResponseCategoriesAdapter: JsonAdapter<SearchResponseCategories> =
      moshi.adapter(SearchResponseCategories::class.java, emptySet(), "searchCategories")

  override fun toString(): String = buildString(36) {
    append("GeneratedJsonAdapter(").append("SearchResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): SearchResponse {
    var searchCategories: SearchResponseCategories? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // Null under search_categories throws here. If the key never appears, the check at
          // construction throws missingProperty instead.
          searchCategories = searchResponseCategoriesAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("searchCategories", "search_categories", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SearchResponse(searchCategories ?: throw Util.missingProperty("searchCategories",
        "search_categories", reader))
  }

  override fun toJson(writer: JsonWriter, value: SearchResponse?) {
    // Writing a null response is refused, so callers that need nulls wrap the adapter with
    // nullSafe.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("search_categories")
    searchResponseCategoriesAdapter.toJson(writer, value.searchCategories)
    writer.endObject()
  }
}
