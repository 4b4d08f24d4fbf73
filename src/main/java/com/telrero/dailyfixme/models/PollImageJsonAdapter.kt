/*
 * Converts PollImage objects to and from JSON objects with the keys imageUrl and
 * isUsingCompanyLogo, passing each value to a string or boolean adapter from the supplied Moshi
 * instance. Reading skips unknown keys and requires both known keys with non-null values, and
 * writing always emits both keys in this order.
 */
package com.telrero.dailyfixme.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PollImageJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PollImage>() {
  /**
   * selectName returns a key's position in this list, so the order here must match the numbered
   * branches in fromJson. A key that is not listed yields -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("imageUrl", "isUsingCompanyLogo")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "imageUrl")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "isUsingCompanyLogo")

  /**
   * 31 is the exact length of "GeneratedJsonAdapter(PollImage)": 21 + 9 + 1 characters.
   */
  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("PollImage").append(')') }

  override fun fromJson(reader: JsonReader): PollImage {
    var imageUrl: String? = null
    var isUsingCompanyLogo: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          imageUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imageUrl",
              "imageUrl", reader)
        }
        1 -> {
          isUsingCompanyLogo = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("isUsingCompanyLogo", "isUsingCompanyLogo", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A local that is still null here means its key never appeared, so missingProperty is thrown.
    // A key that appeared with a null value already failed with unexpectedNull.
    return PollImage(
        imageUrl = imageUrl ?: throw Util.missingProperty("imageUrl", "imageUrl", reader),
        isUsingCompanyLogo = isUsingCompanyLogo ?: throw
            Util.missingProperty("isUsingCompanyLogo", "isUsingCompanyLogo", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: PollImage?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("imageUrl")
    stringAdapter.toJson(writer, value_.imageUrl)
    writer.name("isUsingCompanyLogo")
    booleanAdapter.toJson(writer, value_.isUsingCompanyLogo)
    writer.endObject()
  }
}
