/*
 * Reads and writes GeneratePhotoUrlResponse, whose only field url is nullable and defaults to
 * null. fromJson records in a bitmask whether url appeared. It then either calls the constructor
 * directly or reflectively invokes Kotlin's synthetic defaults constructor, so the class's own
 * default applies.
 */
package com.telrero.dailyfixme.api.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GeneratePhotoUrlResponseJsonAdapter(moshi: Moshi) : JsonAdapter<GeneratePhotoUrlResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("url")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "url")

  /**
   * Cached defaults constructor; volatile so other threads see it once set, and a race only
   * repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<GeneratePhotoUrlResponse>? = null

  public override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("GeneratePhotoUrlResponse").append(')')
  }

  public override fun fromJson(reader: JsonReader): GeneratePhotoUrlResponse {
    var url: String? = null
    // All bits start set; bit 0 still set means url was absent and should take its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          url = nullableStringAdapter.fromJson(reader)
          // Clearing bit 0 turns -1 into -2 (0xfffffffe), marking url as supplied even when its
          // JSON value is null.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
      }
    }
    reader.endObject()
    if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return GeneratePhotoUrlResponse(url)
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<GeneratePhotoUrlResponse> = this.constructorRef ?:
          GeneratePhotoUrlResponse::class.java.getDeclaredConstructor(String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
      }
      // The trailing null fills the marker parameter; mask0 can only be -1 here, so the
      // constructor uses url's default.
      return localConstructor.newInstance(
          url,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, response: GeneratePhotoUrlResponse?) {
    if (response == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("url")
    nullableStringAdapter.toJson(writer, response.url)
    writer.endObject()
  }
}
