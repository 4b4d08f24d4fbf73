/*
 * Converts between a JSON object and NoticeReactions with Moshi and keeps the data class's Kotlin
 * default values. fromJson records in a bit mask which of the three keys were present. When all
 * three were read, it calls the constructor directly; otherwise it calls the defaults-aware
 * constructor found by reflection and cached in constructorRef. toJson always writes all three
 * keys.
 */
package com.telrero.dailyfixme.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NoticeReactionsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<NoticeReactions>() {
  private val options: JsonReader.Options = JsonReader.Options.of("total", "emojis",
      "currentUserReaction")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "total")

  private val listOfNoticeEmojiReactionAdapter: JsonAdapter<List<NoticeEmojiReaction>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, NoticeEmojiReaction::class.java),
      emptySet(), "emojis")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "currentUserReaction")

  @Volatile
  private var constructorRef: Constructor<NoticeReactions>? = null

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("NoticeReactions").append(')')
    }

  override fun fromJson(reader: JsonReader): NoticeReactions {
    // total starts at 0 only so that a non-null Int can go to the primitive parameter when the key
    // is absent; the constructor then uses the default instead.
    var total: Int? = 0
    var emojis: List<NoticeEmojiReaction>? = null
    var currentUserReaction: String? = null
    // With all bits set, every property still takes its default; reading a key clears its bit: bit
    // 0 for total, bit 1 for emojis, bit 2 for currentUserReaction.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          total = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("total", "total", reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          emojis = listOfNoticeEmojiReactionAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("emojis", "emojis", reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          currentUserReaction = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff8 is -1 with the low three bits cleared, meaning all three keys were read. For
    // {"total":3} alone the mask is 0xfffffffe, so the reflective path fills emojis with
    // emptyList() and currentUserReaction with null.
    if (mask == 0xfffffff8.toInt()) {
      // Non-null constructor fast path
      return NoticeReactions(
        total = total!!,
        emojis = emojis!!,
        currentUserReaction = currentUserReaction
      )
    } else {
      // The result of the reflective lookup is stored in the volatile field, so later calls on any
      // thread reuse it.
      val localConstructor = this.constructorRef ?: NoticeReactions::class.java.getDeclaredConstructor(kotlin.Int::class.javaPrimitiveType,
          List::class.java, String::class.java, kotlin.Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(total, emojis, currentUserReaction, mask, null)
    }
  }

  override fun toJson(writer: JsonWriter, value: NoticeReactions?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("total")
    intAdapter.toJson(writer, value.total)
    writer.name("emojis")
    listOfNoticeEmojiReactionAdapter.toJson(writer, value.emojis)
    writer.name("currentUserReaction")
    nullableStringAdapter.toJson(writer, value.currentUserReaction)
    writer.endObject()
  }
}
