/*
 * Reads and writes FunFactsResponse as a JSON object with a single required funFacts array,
 * handing each element to Moshi's adapter for a List of FunFact. fromJson skips unknown keys and
 * throws if funFacts is null or never appears. toJson refuses a null response instead of writing
 * JSON null.
 */
package com.telrero.dailyfixme.api.responses

import com.telrero.dailyfixme.models.FunFact
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class FunFactsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<FunFactsResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("funFacts")

  /**
   * Types.newParameterizedType keeps the element type, so Moshi resolves a FunFact adapter rather
   * than reading untyped maps.
   */
  private val listOfFunFactAdapter: JsonAdapter<List<FunFact>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, FunFact::class.java), emptySet(),
      "funFacts")

  /**
   * 38 equals the label length: 21 prefix characters, 16 for the type name and 1 for the closing
   * parenthesis.
   */
  public override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("FunFactsResponse").append(')')
  }

  public override fun fromJson(reader: JsonReader): FunFactsResponse {
    var funFacts: List<FunFact>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          funFacts = listOfFunFactAdapter.fromJson(reader) ?: throw Util.unexpectedNull("funFacts",
              "funFacts", reader)
        }
      }
    }
    reader.endObject()
    return FunFactsResponse(
        funFacts = funFacts ?: throw Util.missingProperty("funFacts", "funFacts", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, response: FunFactsResponse?) {
    if (response == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("funFacts")
    listOfFunFactAdapter.toJson(writer, response.funFacts)
    writer.endObject()
  }
}
