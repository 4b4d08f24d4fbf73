/*
 * Reads and writes Image as a JSON object with four optional keys, using one nullable adapter for
 * strings and one for integers. While reading, a bit mask records which keys appeared. When all
 * four did, the plain constructor is called; otherwise Kotlin's default-argument constructor is
 * called by reflection so absent fields take Image's defaults. That constructor is looked up once
 * and kept in constructorRef.
 */
package com.telrero.dailyfixme.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ImageJsonAdapter(moshi: Moshi) : JsonAdapter<Image>() {
  private val options: JsonReader.Options = JsonReader.Options.of("imageUrl", "width", "height",
      "imageKey")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "imageUrl")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "width")

  /**
   * Volatile so that a constructor cached by one thread is visible to others; two threads making a
   * first call together may each look it up.
   */
  @Volatile
  private var constructorRef: Constructor<Image>? = null

  override fun toString(): String = buildString(27) {
      append("GeneratedJsonAdapter(").append("Image").append(')')
  }

  override fun fromJson(reader: JsonReader): Image {
      var imageUrl: String? = null
      var width: Int? = null
      var height: Int? = null
      var imageKey: String? = null
      // All bits start set. Reading imageUrl, width, height or imageKey clears bit 0, 1, 2 or 3,
      // so any bit still set means that key was absent.
      var mask0 = -1
      reader.beginObject()
      while (reader.hasNext()) {
        when (reader.selectName(options)) {
          0 -> {
            imageUrl = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0x0000FFFE
          }
          1 -> {
            width = nullableIntAdapter.fromJson(reader)
            mask0 = mask0 and 0x0000FFFD
          }
          2 -> {
            height = nullableIntAdapter.fromJson(reader)
            mask0 = mask0 and 0x0000FFFB
          }
          3 -> {
            imageKey = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0x0000FFF7
          }
          -1 -> {
            reader.skipName()
            reader.skipValue()
          }
        }
      }
      reader.endObject()
      // Example: if only imageUrl and width appear, the mask is 0xFFFC, not 0xFFF0. The else
      // branch then runs with bits 2 and 3 set, and height and imageKey get their defaults.
      return if (mask0 == 0x0000FFF0) {
          Image(
              imageUrl = imageUrl,
              width = width,
              height = height,
              imageKey = imageKey
            )
        } else {
          // The parameters are the four fields, then the int mask, then the marker type that
          // selects Kotlin's default-argument constructor instead of the primary one.
          val localConstructor: Constructor<Image> = this.constructorRef ?:
              Image::class.java.getDeclaredConstructor(String::class.java, Int::class.javaObjectType,
              Int::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
          localConstructor.newInstance(
              imageUrl,
              width,
              height,
              imageKey,
              mask0,
              null
            )
        }
  }

  override fun toJson(writer: JsonWriter, value: Image?) {
      if (value == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("imageUrl")
      nullableStringAdapter.toJson(writer, value.imageUrl)
      writer.name("width")
      nullableIntAdapter.toJson(writer, value.width)
      writer.name("height")
      nullableIntAdapter.toJson(writer, value.height)
      writer.name("imageKey")
      nullableStringAdapter.toJson(writer, value.imageKey)
      writer.endObject()
  }
}
