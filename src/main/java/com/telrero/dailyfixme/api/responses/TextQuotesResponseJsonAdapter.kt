/*
 * Reads and writes TextQuotesResponse, whose single required field holds the quotes as a list.
 * Each element is decoded by Moshi's TextQuote adapter through a parameterized List type. A JSON
 * null for quotes throws at once. An object lacking quotes throws missingProperty after endObject.
 * Any other name is skipped with its value.
 */
package com.telrero.dailyfixme.api.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.telrero.dailyfixme.models.TextQuote

class TextQuotesResponseJsonAdapter(moshi: Moshi) : JsonAdapter<TextQuotesResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("quotes")

  /**
   * Built from List and TextQuote so Moshi picks the element adapter for each quote.
   */
  private val listOfTextQuoteAdapter: JsonAdapter<List<TextQuote>> = moshi.adapter(Types.newParameterizedType(List::class.java, TextQuote::class.java), emptySet(), "quotes")

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("TextQuotesResponse").append(')') }

  override fun fromJson(reader: JsonReader): TextQuotesResponse {
    var quotes: List<TextQuote>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If quotes repeats, only the last array read is kept; an empty array gives an empty list.
        0 -> quotes = listOfTextQuoteAdapter.fromJson(reader) ?: throw Util.unexpectedNull("quotes", "quotes", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return TextQuotesResponse(
        quotes = quotes ?: throw Util.missingProperty("quotes", "quotes", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: TextQuotesResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("quotes")
    listOfTextQuoteAdapter.toJson(writer, value_.quotes)
    writer.endObject()
  }
}

