/*
 * Converts TextQuote objects to and from five-key JSON objects using Moshi. Reading walks the
 * object once, sends each known key to its type's adapter, skips other keys, and records in a
 * bitmask which of quoteText, uuid and author appeared. If all three appeared, the plain
 * constructor is called; otherwise a constructor taking that mask is found once, cached and
 * reused. Writing emits every key in a fixed order.
 */
package com.telrero.dailyfixme.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TextQuoteJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TextQuote>() {
  /**
   * selectName returns an index into this list, which the when branches in fromJson match on, so
   * the order must stay the same.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "quoteText",
      "uuid",
      "author",
      "quoteCategories",
      "favourite")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "quoteText")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "author")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "quoteCategories")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "favourite")

  /**
   * Volatile so a constructor cached by one thread is seen by others; threads making their first
   * call at the same time may each look it up and store the same constructor.
   */
  @Volatile
  private var constructorRef: Constructor<TextQuote>? = null

  override fun toString(): kotlin.String {
    return buildString (31) {
      append("GeneratedJsonAdapter(").append("TextQuote").append(')')
    }
  }

  override fun fromJson(reader: JsonReader): TextQuote {
    // All bits start set. Bits 0, 1 and 2 are cleared when quoteText, uuid and author are read,
    // while quoteCategories and favourite have no bit and must be present.
    var mask0 = -1
    var quoteText: String? = null
    var uuid: String? = null
    var author: String? = null
    var quoteCategories: List<String>? = null
    var favourite: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          quoteText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("quoteText",
              "quoteText", reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "uuid", reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          // Unlike the other keys, this one accepts JSON null and still clears its bit, because
          // the key was given.
          author = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          quoteCategories = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "quoteCategories", "quoteCategories", reader)
        }
        4 -> {
          favourite = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("favourite",
              "favourite", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -1 with bits 0 to 2 cleared is -8, meaning every key that has a default was present. If only
    // author is missing, the mask is -1 and ~3 = -4, which takes the else branch.
    if (mask0 == -8) {
      return TextQuote(
        quoteText = quoteText!!,
        uuid = uuid!!,
        author = author,
        quoteCategories = quoteCategories ?: throw Util.missingProperty("quoteCategories",
            "quoteCategories", reader),
        favourite = favourite ?: throw Util.missingProperty("favourite", "favourite", reader)
      )
    } else {
      val localConstructor: Constructor<TextQuote>? = this.constructorRef
      // The parameters are the five properties, then the int mask and the marker type; the final
      // null argument fills the marker slot.
      val constructorFinal: Constructor<TextQuote> = localConstructor ?: TextQuote::class.java.getDeclaredConstructor(
          String::class.java, String::class.java, String::class.java, List::class.java,
          Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also{
            this.constructorRef = it
          }
      // quoteText or uuid can be null here only when its bit is still set, and then TextQuote's
      // default is used instead.
      return constructorFinal.newInstance(
          quoteText,
          uuid,
          author,
          quoteCategories ?: throw Util.missingProperty("quoteCategories", "quoteCategories", reader),
          favourite ?: throw Util.missingProperty("favourite", "favourite", reader),
          mask0,
          null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: TextQuote?) {
    // Null values are rejected here; callers that need to write null wrap this adapter with
    // nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("quoteText")
    stringAdapter.toJson(writer, value_.quoteText)
    writer.name("uuid")
    stringAdapter.toJson(writer, value_.uuid)
    writer.name("author")
    nullableStringAdapter.toJson(writer, value_.author)
    writer.name("quoteCategories")
    listOfStringAdapter.toJson(writer, value_.quoteCategories)
    writer.name("favourite")
    booleanAdapter.toJson(writer, value_.favourite)
    writer.endObject()
  }
}
