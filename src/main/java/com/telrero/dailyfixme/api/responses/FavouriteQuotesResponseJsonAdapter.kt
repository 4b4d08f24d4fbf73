/*
 * Maps FavouriteQuotesResponse to and from a JSON object with the keys favourites and adFrequency.
 * fromJson accepts a missing favourites key by falling back to the constructor default.
 * adFrequency may be absent or null. toJson always names both keys and hands a null adFrequency to
 * the nullable Int adapter.
 */
package com.telrero.dailyfixme.api.responses

import com.telrero.dailyfixme.models.Quote
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class FavouriteQuotesResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<FavouriteQuotesResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("favourites", "adFrequency")

  private val mutableListOfQuoteAdapter: JsonAdapter<MutableList<Quote>> =
        moshi.adapter(Types.newParameterizedType(MutableList::class.java, Quote::class.java),
      emptySet(), "favourites")

  /**
   * Int::class.javaObjectType asks for the boxed Integer adapter, which accepts a JSON null,
   * instead of the primitive one.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "adFrequency")

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("FavouriteQuotesResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): FavouriteQuotesResponse {
    var favourites: MutableList<Quote>? = null
    var adFrequency: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            favourites = mutableListOfQuoteAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("favourites", "favourites", reader)
        }
        1 -> {
            adFrequency = nullableIntAdapter.fromJson(reader)
        }
        -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
        }
      }
    }
    reader.endObject()
    // When favourites never appeared, the call without it lets the constructor supply an empty
    // list. An explicit null has already thrown above.
    return if (favourites != null) {
      FavouriteQuotesResponse(
        favourites = favourites,
        adFrequency = adFrequency
      )
    } else {
      FavouriteQuotesResponse(adFrequency=adFrequency)
    }
  }
  

  override fun toJson(writer: JsonWriter, value_: FavouriteQuotesResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("favourites")
    mutableListOfQuoteAdapter.toJson(writer, value_.favourites)
    writer.name("adFrequency")
    nullableIntAdapter.toJson(writer, value_.adFrequency)
    writer.endObject()
  }
}
