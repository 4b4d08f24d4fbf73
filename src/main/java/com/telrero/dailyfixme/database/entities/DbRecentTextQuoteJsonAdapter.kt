/*
 * Converts a DbRecentTextQuote to and from a JSON object through Moshi, reading and writing its
 * six fields under their property names. Each value goes to a per-type adapter that is built once
 * from the given Moshi. fromJson skips unknown names and builds the object only after the whole
 * object is read, so a missing or null field ends in an exception.
 */
package com.telrero.dailyfixme.database.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DbRecentTextQuoteJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DbRecentTextQuote>() {
  /**
   * Each position in this list is a case number in fromJson's when block, so reordering these
   * names would put values into the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id",
      "uuid", "quote", "author", "isFavorite", "publishDate")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  /**
   * This one String adapter serves uuid, quote and author.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "uuid")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "isFavorite")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "publishDate")

  /**
   * The capacity 39 is exactly the length of the result: 21 + 17 + 1 characters.
   */
  public override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("DbRecentTextQuote").append(')') }

  public override fun fromJson(reader: JsonReader): DbRecentTextQuote {
    // Null in these locals means the key has not been read yet, whereas an explicit JSON null
    // fails at once in the loop.
    var id: Int? = null
    var uuid: String? = null
    var quote: String? = null
    var author: String? = null
    var isFavorite: Boolean? = null
    var publishDate: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options, or -1 for any name not listed there.
      when (reader.selectName(options)) {
        // A repeated key is read again and overwrites the earlier value.
        0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "uuid",
            reader)
        2 -> quote = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("quote", "quote",
            reader)
        3 -> author = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("author",
            "author", reader)
        4 -> isFavorite = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("isFavorite", "isFavorite", reader)
        5 -> publishDate = longAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("publishDate", "publishDate", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key never seen throws here; for example, {"id":1,"uuid":"a"} fails on quote, the first of
    // the remaining properties to be checked.
    return DbRecentTextQuote(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
        quote = quote ?: throw Util.missingProperty("quote", "quote", reader),
        author = author ?: throw Util.missingProperty("author", "author", reader),
        isFavorite = isFavorite ?: throw Util.missingProperty("isFavorite", "isFavorite", reader),
        publishDate = publishDate ?: throw Util.missingProperty("publishDate", "publishDate",
            reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: DbRecentTextQuote?) {
    // Nulls are refused here and not written as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Fields are written in declaration order, and every field is always present.
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("uuid")
    stringAdapter.toJson(writer, value_.uuid)
    writer.name("quote")
    stringAdapter.toJson(writer, value_.quote)
    writer.name("author")
    stringAdapter.toJson(writer, value_.author)
    writer.name("isFavorite")
    booleanAdapter.toJson(writer, value_.isFavorite)
    writer.name("publishDate")
    longAdapter.toJson(writer, value_.publishDate)
    writer.endObject()
  }
}
