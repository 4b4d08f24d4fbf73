/*
 * Converts DbPremiumQuote to and from a JSON object whose ten keys match its properties, using one
 * Moshi adapter per value type. fromJson collects each field into a local, then builds the object
 * in one of two ways, chosen by an int mask that records whether "id" was read. When "id" is
 * present the constructor is called directly; otherwise a reflectively found defaults constructor,
 * cached in constructorRef, lets DbPremiumQuote supply its own id default. toJson writes the same
 * keys back in a fixed order.
 */
package com.telrero.dailyfixme.database.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class DbPremiumQuoteJsonAdapter(
  moshi: Moshi,
): JsonAdapter<DbPremiumQuote>() {
  /**
   * The key order here defines the indices that selectName returns, so the when branches in
   * fromJson must keep the same order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "imageUrl", "quoteText",
      "uuid", "createdAt", "publishDate", "favourite", "articleUuid", "author", "quoteCategories")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "imageUrl")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "publishDate")

  /**
   * javaObjectType gives the boxed Boolean, so a JSON null is read as null instead of being
   * rejected.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "favourite")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "articleUuid")

  @Volatile
  private var constructorRef: Constructor<DbPremiumQuote>? = null

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("DbPremiumQuote").append(')') }

  override fun fromJson(reader: JsonReader): DbPremiumQuote {
    // Placeholder only: when "id" is absent, bit 0 of mask stays set and the defaults constructor
    // ignores this value.
    var id: Int? = 0
    var imageUrl: String? = null
    var quoteText: String? = null
    var uuid: String? = null
    var createdAt: String? = null
    var publishDate: Long? = null
    var favourite: Boolean? = null
    var articleUuid: String? = null
    var author: String? = null
    var quoteCategories: String? = null
    // Starts with all bits set; bit 0 is cleared once "id" is read, so the mask ends as -1 (id
    // absent) or -2 (id present).
    var mask: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives the key's index in options, or -1 for an unknown key; a repeated key
      // simply overwrites the earlier value.
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null for a non-null field fails here at once, while a key that never
          // appears is only reported after the whole object has been read.
          id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          // $mask = $mask and (1 shl 0).inv()
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          imageUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imageUrl",
              "imageUrl", reader)
        }
        2 -> {
          quoteText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("quoteText",
              "quoteText", reader)
        }
        3 -> {
          uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "uuid",
              reader)
        }
        4 -> {
          createdAt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdAt",
              "createdAt", reader)
        }
        5 -> {
          publishDate = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("publishDate",
              "publishDate", reader)
        }
        6 -> {
          // The last four fields accept null or absence alike and stay null if missing.
          favourite = nullableBooleanAdapter.fromJson(reader)
        }
        7 -> articleUuid = nullableStringAdapter.fromJson(reader)
        8 -> author = nullableStringAdapter.fromJson(reader)
        9 -> quoteCategories = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"imageUrl":…} without "id" leaves mask at -1, which is not -2, so control takes
    // the reflective branch.
    if (mask == 0xfffffffe.toInt()) {
      // All parameters with default values are present, so invoke the constructor directly
      return DbPremiumQuote(
        id = id!!,
        imageUrl = imageUrl ?: throw Util.missingProperty("imageUrl", "imageUrl", reader),
        quoteText = quoteText ?: throw Util.missingProperty("quoteText", "quoteText", reader),
        uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
        createdAt = createdAt ?: throw Util.missingProperty("createdAt", "createdAt", reader),
        publishDate = publishDate ?: throw Util.missingProperty("publishDate", "publishDate",
            reader),
        favourite = favourite,
        articleUuid = articleUuid,
        author = author,
        quoteCategories = quoteCategories
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<DbPremiumQuote> = this.constructorRef ?:
          DbPremiumQuote::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          String::class.java, String::class.java, String::class.java, String::class.java,
          Long::class.javaPrimitiveType, Boolean::class.javaObjectType, String::class.java,
          String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // The mask is passed so the constructor substitutes defaults for parameters whose bits are
      // still set; required strings and publishDate still throw if missing.
      return localConstructor.newInstance(
          id,
          imageUrl ?: throw Util.missingProperty("imageUrl", "imageUrl", reader),
          quoteText ?: throw Util.missingProperty("quoteText", "quoteText", reader),
          uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
          createdAt ?: throw Util.missingProperty("createdAt", "createdAt", reader),
          publishDate ?: throw Util.missingProperty("publishDate", "publishDate", reader),
          favourite,
          articleUuid,
          author,
          quoteCategories,
          mask,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: DbPremiumQuote?) {
    // A null value is refused here; callers that need nulls must use the nullSafe wrapper.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written, including the four nullable ones, whose values may be null.
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("imageUrl")
    stringAdapter.toJson(writer, value_.imageUrl)
    writer.name("quoteText")
    stringAdapter.toJson(writer, value_.quoteText)
    writer.name("uuid")
    stringAdapter.toJson(writer, value_.uuid)
    writer.name("createdAt")
    stringAdapter.toJson(writer, value_.createdAt)
    writer.name("publishDate")
    longAdapter.toJson(writer, value_.publishDate)
    writer.name("favourite")
    nullableBooleanAdapter.toJson(writer, value_.favourite)
    writer.name("articleUuid")
    nullableStringAdapter.toJson(writer, value_.articleUuid)
    writer.name("author")
    nullableStringAdapter.toJson(writer, value_.author)
    writer.name("quoteCategories")
    nullableStringAdapter.toJson(writer, value_.quoteCategories)
    writer.endObject()
  }
}
