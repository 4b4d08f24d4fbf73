/*
 * Converts Quote objects to and from JSON, mapping the created_at key to createdAt. imageUrl,
 * quoteText, uuid and created_at reject null values, while the other five keys accept null.
 * fromJson records in the bit mask mask0 which of the nine keys it has seen. It then builds Quote
 * through the normal constructor, or, when any key was absent, through the Kotlin defaults
 * constructor, which it finds by reflection and caches in constructorRef. toJson writes the same
 * nine keys in the same order.
 */
package com.telrero.dailyfixme.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Implementation of the Quote Json Adapter
 */
class QuoteJsonAdapter(moshi: Moshi) : JsonAdapter<Quote>() {
  /**
   * Positions here are both the when branch numbers in fromJson and the bit positions cleared in
   * mask0, so reordering the keys means changing both.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("imageUrl", "quoteText", "uuid",
      "created_at", "publishDate", "favourite", "article", "author", "quoteCategories")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "imageUrl")

  @Volatile
  private var constructorRef: Constructor<Quote>? = null

  override fun toString(): String = buildString(27) {
      append("GeneratedJsonAdapter(").append("Quote").append(')')
  }

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "publishDate")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "favourite")

  private val nullableArticleAdapter: JsonAdapter<Article?> = moshi.adapter(Article::class.java,
      emptySet(), "article")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
          "quoteCategories")

  override fun fromJson(reader: JsonReader): Quote {
    reader.beginObject()
    // Starts with all 32 bits set. Each key read clears its own bit: for example, imageUrl clears
    // bit 0 with 0xfffffffe, and quoteCategories clears bit 8 with 0xfffffeff.
    var mask0 = -1
    var imageUrl: String? = null
    var quoteText: String? = null
    var uuid: String? = null
    var createdAt: String? = null
    var publishDate: String? = null
    var favourite: Boolean? = null
    var article: Article? = null
    var author: String? = null
    var quoteCategories: List<String>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          imageUrl =
              stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imageUrl", "imageUrl",
                 reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          quoteText =
              stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("quoteText",
                  "quoteText", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "uuid", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          createdAt =
              stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdAt", "created_at",
                  reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          // An explicit null still clears the bit, so a null that is present is passed through as
          // the value rather than replaced by a default.
          publishDate = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          favourite = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          article = nullableArticleAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          author = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          quoteCategories = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Once all nine keys are read, bits 0 to 8 are cleared and bits 9 to 31 stay set, giving
    // 0xfffffe00. The four !! calls below then cannot fail, because those keys were present and
    // their adapters rejected null. If publishDate was absent, for example, bit 4 stays set and
    // the reflective path is taken.
    return if (mask0 == 0xfffffe00.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      Quote(
          imageUrl = imageUrl!!,
          quoteText = quoteText!!,
          uuid = uuid!!,
          createdAt = createdAt!!,
          publishDate = publishDate,
          favourite = favourite,
          article = article,
          author = author,
          quoteCategories = quoteCategories
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?: Quote::class.java.getDeclaredConstructor(
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, Boolean::class.javaObjectType, Article::class.java,
          String::class.java, List::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The mask goes in the Int slot, so each parameter whose bit is still set receives its
      // default instead of the null passed here.
      localConstructor.newInstance(
          imageUrl,
          quoteText,
          uuid,
          createdAt,
          publishDate,
          favourite,
          article,
          author,
          quoteCategories,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  /**
   * Writes the keys in the order of options and maps createdAt back to created_at, so that the
   * output can be read back by fromJson.
   */
  override fun toJson(writer: JsonWriter, value_: Quote?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("imageUrl")
    stringAdapter.toJson(writer, value_.imageUrl)
    writer.name("quoteText")
    stringAdapter.toJson(writer, value_.quoteText)
    writer.name("uuid")
    stringAdapter.toJson(writer, value_.uuid)
    writer.name("created_at")
    stringAdapter.toJson(writer, value_.createdAt)
    writer.name("publishDate")
    nullableStringAdapter.toJson(writer, value_.publishDate)
    writer.name("favourite")
    nullableBooleanAdapter.toJson(writer, value_.favourite)
    writer.name("article")
    nullableArticleAdapter.toJson(writer, value_.article)
    writer.name("author")
    nullableStringAdapter.toJson(writer, value_.author)
    writer.name("quoteCategories")
    nullableListOfStringAdapter.toJson(writer, value_.quoteCategories)
    writer.endObject()
  }
}
