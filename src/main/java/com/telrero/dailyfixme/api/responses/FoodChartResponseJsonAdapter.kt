/*
 * Converts FoodChartResponse to and from a JSON object keyed only by foodCharts, using a Moshi
 * adapter for a read-only List of FoodChartList. fromJson skips every other key and throws unless
 * foodCharts was present and non-null. toJson needs a non-null value.
 */
package com.telrero.dailyfixme.api.responses

import com.telrero.dailyfixme.models.FoodChartList
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class FoodChartResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<FoodChartResponse>() {
  /**
   * selectName returns 0 for foodCharts and -1 for any other key, which the when in fromJson
   * relies on.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("foodCharts")

  private val listOfFoodChartListAdapter: JsonAdapter<List<FoodChartList>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, FoodChartList::class.java),
      emptySet(), "foodCharts")

  /**
   * The capacity of 39 fits the result exactly: a 21-character prefix, a 17-character name and one
   * parenthesis.
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("FoodChartResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): FoodChartResponse {
    var foodCharts: List<FoodChartList>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            foodCharts = listOfFoodChartListAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("foodCharts", "foodCharts", reader)
        }
        -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
        }
      }
    }
    reader.endObject()
    return FoodChartResponse(
        foodCharts = foodCharts ?: throw Util.missingProperty("foodCharts", "foodCharts", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: FoodChartResponse?) {
    // Passing null is refused here, so callers wanting null support wrap this adapter with
    // nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("foodCharts")
    listOfFoodChartListAdapter.toJson(writer, value_.foodCharts)
    writer.endObject()
  }
}
