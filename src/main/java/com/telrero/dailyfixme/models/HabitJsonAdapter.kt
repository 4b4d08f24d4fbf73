/*
 * Converts Habit objects to and from JSON objects with nineteen named properties, passing each
 * value to a Moshi adapter that is created in the constructor and reused on every call. fromJson
 * accepts names in any order, skips unknown names, and records in a bit mask which of six
 * defaulted properties were present. If all six were present, it calls Habit's constructor
 * directly; otherwise it calls the Kotlin default-arguments constructor through reflection, and
 * that constructor is cached after the first lookup. toJson writes every property in a fixed order
 * and rejects a null Habit.
 */
package com.telrero.dailyfixme.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class HabitJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Habit>() {
  /**
   * Caches the reflective default-arguments constructor so the lookup happens at most once in
   * normal use; it is volatile so other threads see the cached value, and a race only repeats the
   * same lookup.
   */
  @Volatile
  private var constructorRef: Constructor<Habit>? = null

  /**
   * Each name's index is the branch number in fromJson, from 0 for uuid to 18 for
   * presetHabitVariants; the indices 5–7 and 13–15 are also tied to the mask bits, so the order
   * must not change independently.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("uuid", "presetHabitVariantUuid",
      "type", "title", "motivationText", "frequency", "checkinCount", "topStreak", "isPaused",
      "imageUrl", "video", "startDate", "createdAt", "notificationDay", "notificationTime",
      "notificationEnabled", "histories", "deletedAt", "presetHabitVariants")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "uuid")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "presetHabitVariantUuid")

  /**
   * Adapter for primitive Int, shared by frequency, checkinCount and topStreak; it cannot yield
   * null, so a JSON null for these fields throws.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "frequency")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isPaused")

  private val nullableVideoAdapter: JsonAdapter<Video?> = moshi.adapter(Video::class.java,
      emptySet(), "video")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "notificationDay")

  private val nullableListOfHabitHistoryAdapter: JsonAdapter<List<HabitHistory>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, HabitHistory::class.java),
      emptySet(), "histories")

  private val nullableListOfPresetHabitVariantsAdapter: JsonAdapter<List<PresetHabitVariants>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, PresetHabitVariants::class.java),
      emptySet(), "presetHabitVariants")

  override fun toString(): String = buildString(27) {
      append("GeneratedJsonAdapter(").append("Habit").append(')') }

  override fun fromJson(reader: JsonReader): Habit {
    var uuid: String? = null
    var presetHabitVariantUuid: String? = null
    var type: String? = null
    var title: String? = null
    var motivationText: String? = null
    // These 0 values only fill the primitive int slots handed to the default-arguments
    // constructor; for any of these fields left unread, its mask bit stays set and Habit's own
    // default is used instead.
    var frequency: Int? = 0
    var checkinCount: Int? = 0
    var topStreak: Int? = 0
    var isPaused: Boolean? = null
    var imageUrl: String? = null
    var video: Video? = null
    var startDate: String? = null
    var createdAt: String? = null
    var notificationDay: Int? = null
    var notificationTime: String? = null
    var notificationEnabled: Boolean? = null
    var histories: List<HabitHistory>? = null
    var deletedAt: String? = null
    var presetHabitVariants: List<PresetHabitVariants>? = null
    // Starts with all bits set; reading a defaulted field clears its bit (bits 5–7 for frequency,
    // checkinCount and topStreak, bits 13–15 for the notification fields). Reading all six clears
    // 0xe0e0, which leaves 0xffff1f1f.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // uuid, type and title are required: a JSON null throws here, and an absent name throws
        // after endObject.
        0 -> uuid = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("uuid", "uuid", reader)
        // Plain nullable fields are not tracked in the mask, so an explicit JSON null and a
        // missing name both leave null.
        1 -> presetHabitVariantUuid = nullableStringAdapter.fromJson(reader)
        2 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)
        3 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        4 -> motivationText = nullableStringAdapter.fromJson(reader)
        5 -> {
          frequency = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("frequency",
              "frequency", reader)
          // Clearing the bit marks frequency as supplied, so the JSON value is used instead of
          // Habit's default.
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          checkinCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("checkinCount",
              "checkinCount", reader)
          mask0 = mask0 and 0x40.inv()
        }
        7 -> {
          topStreak = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("topStreak",
              "topStreak", reader)
          mask0 = mask0 and 0x80.inv()
        }
        8 -> isPaused = nullableBooleanAdapter.fromJson(reader)
        9 -> imageUrl = nullableStringAdapter.fromJson(reader)
        10 -> video = nullableVideoAdapter.fromJson(reader)
        11 -> startDate = nullableStringAdapter.fromJson(reader)
        12 -> createdAt = nullableStringAdapter.fromJson(reader)
        13 -> {
          // The bit is cleared even when the JSON value is null, so an explicit null overrides
          // Habit's default, while an absent name keeps the default.
          notificationDay = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x2000.inv()
        }
        14 -> {
          notificationTime = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x4000.inv()
        }
        15 -> {
          notificationEnabled = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x8000.inv()
        }
        16 -> histories = nullableListOfHabitHistoryAdapter.fromJson(reader)
        17 -> deletedAt = nullableStringAdapter.fromJson(reader)
        18 -> presetHabitVariants = nullableListOfPresetHabitVariantsAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All defaulted properties were present, so the primary constructor can be used.
    if (mask0 == 0xffff1f1f.toInt()) {
      // frequency, checkinCount and topStreak start at 0 and are only reassigned from the non-null
      // int adapter, so these !! assertions cannot fail.
      return Habit(
          uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
          presetHabitVariantUuid = presetHabitVariantUuid,
          type = type ?: throw Util.missingProperty("type", "type", reader),
          title = title ?: throw Util.missingProperty("title", "title", reader),
          motivationText = motivationText,
          frequency = frequency!!,
          checkinCount = checkinCount!!,
          topStreak = topStreak!!,
          isPaused = isPaused,
          imageUrl = imageUrl,
          video = video,
          startDate = startDate,
          createdAt = createdAt,
          notificationDay = notificationDay,
          notificationTime = notificationTime,
          notificationEnabled = notificationEnabled,
          histories = histories,
          deletedAt = deletedAt,
          presetHabitVariants = presetHabitVariants
      )
    } else {
      // The parameter list is the nineteen property types in constructor order, then an Int mask,
      // then the marker class; it must match Habit's synthetic constructor exactly, or
      // getDeclaredConstructor throws NoSuchMethodException.
      @Suppress("UNCHECKED_CAST")
      val constructorRef =
          this.constructorRef ?: Habit::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Boolean::class.javaObjectType, String::class.java, Video::class.java, String::class.java,
          String::class.java, Int::class.javaObjectType, String::class.java, Boolean::class.javaObjectType,
          List::class.java, String::class.java, List::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        // Stores the constructor found on the first call, so later calls skip the reflective
        // lookup.
        this.constructorRef = it }
      // Example: JSON that lacks only topStreak gives mask0 = 0xffff1f9f, because bit 7 is still
      // set. Habit then applies its default topStreak, the 0 passed in that slot is ignored, and
      // the final null fills the marker parameter.
      return constructorRef.newInstance(
          uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
          presetHabitVariantUuid,
          type ?: throw Util.missingProperty("type", "type", reader),
          title ?: throw Util.missingProperty("title", "title", reader),
          motivationText,
          frequency,
          checkinCount,
          topStreak,
          isPaused,
          imageUrl,
          video,
          startDate,
          createdAt,
          notificationDay,
          notificationTime,
          notificationEnabled,
          histories,
          deletedAt,
          presetHabitVariants,
          mask0,
          null
      )
    }
  }

  /**
   * Writes all nineteen names in a fixed order; nullable properties go through their nullable
   * adapters, so whether a null is actually emitted depends on the writer's serializeNulls
   * setting.
   */
  override fun toJson(writer: JsonWriter, value_: Habit?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("uuid")
    stringAdapter.toJson(writer, value_.uuid)
    writer.name("presetHabitVariantUuid")
    nullableStringAdapter.toJson(writer, value_.presetHabitVariantUuid)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("motivationText")
    nullableStringAdapter.toJson(writer, value_.motivationText)
    writer.name("frequency")
    intAdapter.toJson(writer, value_.frequency)
    writer.name("checkinCount")
    intAdapter.toJson(writer, value_.checkinCount)
    writer.name("topStreak")
    intAdapter.toJson(writer, value_.topStreak)
    writer.name("isPaused")
    nullableBooleanAdapter.toJson(writer, value_.isPaused)
    writer.name("imageUrl")
    nullableStringAdapter.toJson(writer, value_.imageUrl)
    writer.name("video")
    nullableVideoAdapter.toJson(writer, value_.video)
    writer.name("startDate")
    nullableStringAdapter.toJson(writer, value_.startDate)
    writer.name("createdAt")
    nullableStringAdapter.toJson(writer, value_.createdAt)
    writer.name("notificationDay")
    nullableIntAdapter.toJson(writer, value_.notificationDay)
    writer.name("notificationTime")
    nullableStringAdapter.toJson(writer, value_.notificationTime)
    writer.name("notificationEnabled")
    nullableBooleanAdapter.toJson(writer, value_.notificationEnabled)
    writer.name("histories")
    nullableListOfHabitHistoryAdapter.toJson(writer, value_.histories)
    writer.name("deletedAt")
    nullableStringAdapter.toJson(writer, value_.deletedAt)
    writer.name("presetHabitVariants")
    nullableListOfPresetHabitVariantsAdapter.toJson(writer, value_.presetHabitVariants)
    writer.endObject()
  }
}
