/*
 * Converts Video to and from a JSON object with four optional string fields using Moshi. Reading
 * walks the object's names through the options table, stores each value and clears one bit in a
 * mask per field read. The mask then chooses between Video's plain constructor and its
 * default-argument constructor, which is found by reflection once and cached. Writing emits all
 * four names in a fixed order through the same string adapter.
 */
package com.telrero.dailyfixme.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class VideoJsonAdapter(moshi: Moshi) : JsonAdapter<Video>() {
  /**
   * Each name's index here is both the case number in fromJson's when block and the mask bit it
   * clears, so the order must stay in step with both.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("videoUrl", "previewImageUrl",
      "aspectRatio", "videoKey")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "videoUrl")

  /**
   * Volatile so a constructor found on one thread is visible to others; a race only repeats the
   * same lookup.
   */
  @Volatile
  private var constructorRef: Constructor<Video>? = null

  override fun toString(): String = buildString(27) {
      append("GeneratedJsonAdapter(").append("Video").append(')') }

  override fun fromJson(reader: JsonReader): Video {
    var videoUrl: String? = null
    var previewImageUrl: String? = null
    var aspectRatio: String? = null
    var videoKey: String? = null
    // All bits start set; bit n is cleared when the field with option index n is read, so a bit
    // still set marks a field absent from the JSON.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          videoUrl = nullableStringAdapter.fromJson(reader)
          mask = mask and (1 shl 0).inv()
        }
        1 -> {
          previewImageUrl = nullableStringAdapter.fromJson(reader)
          mask = mask and (1 shl 1).inv()
        }
        2 -> {
          aspectRatio = nullableStringAdapter.fromJson(reader)
          mask = mask and (1 shl 2).inv()
        }
        3 -> {
          videoKey = nullableStringAdapter.fromJson(reader)
          mask = mask and (1 shl 3).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: all four names present clears bits 0 to 3 of -1, giving 0xfffffff0, so the plain
    // constructor runs; a JSON null still counts as present and is passed on as null.
    if (mask == 0xfffffff0.toInt()) {
      return Video(
          videoUrl = videoUrl,
          previewImageUrl = previewImageUrl,
          aspectRatio = aspectRatio,
          videoKey = videoKey
      )
    } else {
      // Example: with only videoUrl and videoKey read, the mask is 0xfffffff6; bits 1 and 2 stay
      // set, so Video's defaults fill previewImageUrl and aspectRatio, and the trailing marker
      // argument is passed as null.
      @Suppress("UNCHECKED_CAST")
      var constructor = this.constructorRef
      if (constructor == null) {
        constructor = Video::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = constructor
      }
      return constructor.newInstance(
          videoUrl,
          previewImageUrl,
          aspectRatio,
          videoKey,
          mask,
          null)
    }
  }

  override fun toJson(writer: JsonWriter, value: Video?) {
    // Rejects null instead of writing a JSON null; wrapping the adapter with nullSafe() handles
    // it.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("videoUrl")
    nullableStringAdapter.toJson(writer, value.videoUrl)
    writer.name("previewImageUrl")
    nullableStringAdapter.toJson(writer, value.previewImageUrl)
    writer.name("aspectRatio")
    nullableStringAdapter.toJson(writer, value.aspectRatio)
    writer.name("videoKey")
    nullableStringAdapter.toJson(writer, value.videoKey)
    writer.endObject()
  }
}
