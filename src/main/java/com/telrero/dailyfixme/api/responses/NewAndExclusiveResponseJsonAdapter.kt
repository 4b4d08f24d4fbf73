/*
 * Converts between a JSON object and a NewAndExclusiveResponse whose three members are all JSON
 * arrays. At construction, Moshi supplies one list adapter per element type: NewAndExclusive,
 * BodyAndMindSubcategory and String. fromJson collects each list into a nullable local and skips
 * unknown names. It constructs the response only once the object is closed, so an explicit null or
 * a missing member fails. toJson writes the three lists in a fixed order and rejects a null root
 * value.
 */
package com.telrero.dailyfixme.api.responses

import com.telrero.dailyfixme.models.BodyAndMindSubcategory
import com.telrero.dailyfixme.models.NewAndExclusive
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class NewAndExclusiveResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<NewAndExclusiveResponse>() {
  /**
   * selectName returns a position in this list, so listOfSeries maps to branch 0, subcategories to
   * 1 and mostRecentSeriesUuids to 2; reordering the names without the branches would misroute
   * values.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("listOfSeries", "subcategories",
      "mostRecentSeriesUuids")

  private val listOfNewAndExclusiveAdapter: JsonAdapter<List<NewAndExclusive>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, NewAndExclusive::class.java),
      emptySet(), "listOfSeries")

  private val listOfBodyAndMindSubcategoryAdapter: JsonAdapter<List<BodyAndMindSubcategory>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, BodyAndMindSubcategory::class.java),
      emptySet(), "subcategories")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "mostRecentSeriesUuids")

  /**
   * The capacity of 45 is 21 characters of prefix, 23 of NewAndExclusiveResponse and one closing
   * parenthesis.
   */
  public override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("NewAndExclusiveResponse").append(')') }

  public override fun fromJson(reader: JsonReader): NewAndExclusiveResponse {
    var listOfSeries: List<NewAndExclusive>? = null
    var subcategories: List<BodyAndMindSubcategory>? = null
    var mostRecentSeriesUuids: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An empty array decodes to an empty list and is accepted, while an explicit null is
        // rejected at once with unexpectedNull.
        0 -> listOfSeries = listOfNewAndExclusiveAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("listOfSeries", "listOfSeries", reader)
        1 -> subcategories = listOfBodyAndMindSubcategoryAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("subcategories", "subcategories", reader)
        2 -> mostRecentSeriesUuids = listOfStringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("mostRecentSeriesUuids", "mostRecentSeriesUuids", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue discards the entire unknown value, nested arrays or objects included, so the
          // next hasNext sees the following name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Each member still null here was never present in the object and fails with missingProperty.
    // For example, a body holding only listOfSeries fails on subcategories.
    return NewAndExclusiveResponse(
        listOfSeries = listOfSeries ?: throw Util.missingProperty("listOfSeries", "listOfSeries",
            reader),
        subcategories = subcategories ?: throw Util.missingProperty("subcategories", "subcategories",
            reader),
        mostRecentSeriesUuids = mostRecentSeriesUuids ?:
            throw Util.missingProperty("mostRecentSeriesUuids", "mostRecentSeriesUuids", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: NewAndExclusiveResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Members are written in the same order as the option names, and each list goes through the
    // same delegate that reads it.
    writer.beginObject()
    writer.name("listOfSeries")
    listOfNewAndExclusiveAdapter.toJson(writer, value_.listOfSeries)
    writer.name("subcategories")
    listOfBodyAndMindSubcategoryAdapter.toJson(writer, value_.subcategories)
    writer.name("mostRecentSeriesUuids")
    listOfStringAdapter.toJson(writer, value_.mostRecentSeriesUuids)
    writer.endObject()
  }
}
