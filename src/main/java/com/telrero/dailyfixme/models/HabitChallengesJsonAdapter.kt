/*
 * Converts HabitChallenges to and from a JSON object. fromJson matches keys by index and reads the
 * four required lists with an adapter whose null results are rejected. It reads the two optional
 * lists with a null-accepting adapter and records in mask0 which optional keys appeared. It then
 * calls the constructor directly if both appeared. Otherwise it uses the cached default-arguments
 * constructor so the omitted ones take their defaults. toJson writes all six keys in options
 * order.
 */
package com.telrero.dailyfixme.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class HabitChallengesJsonAdapter(
  moshi: Moshi
) : JsonAdapter<HabitChallenges>() {
  /**
   * Key order here fixes the index selectName returns: 0 to 3 are the required lists and 4 and 5
   * the optional ones, matching the branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("habitsAchievementShared",
      "habitsCreated", "weeklyHabitStreak", "dailyHabitStreak", "achieveWeeklyHabits",
      "achieveDailyHabits")

  /**
   * One instance serves all four required lists; null results are rejected by the callers in
   * fromJson.
   */
  private val listOfChallengesTypeAdapter: JsonAdapter<List<ChallengesType>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ChallengesType::class.java),
      emptySet(), "habitsAchievementShared")

  /**
   * Typed nullable so a JSON null for either optional list is stored as null rather than failing.
   */
  private val nullableListOfChallengesTypeAdapter: JsonAdapter<List<ChallengesType>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ChallengesType::class.java),
      emptySet(), "achieveWeeklyHabits")

  /**
   * Caches the default-arguments constructor after its first reflective lookup; volatile publishes
   * it to other threads, and a race only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<HabitChallenges>? = null

  override fun toString(): String = "GeneratedJsonAdapter(HabitChallenges)"

  override fun fromJson(reader: JsonReader): HabitChallenges {
    reader.beginObject()
    var habitsAchievementShared: List<ChallengesType>? = null
    var habitsCreated: List<ChallengesType>? = null
    var weeklyHabitStreak: List<ChallengesType>? = null
    var dailyHabitStreak: List<ChallengesType>? = null
    var achieveWeeklyHabits: List<ChallengesType>? = null
    var achieveDailyHabits: List<ChallengesType>? = null
    // All bits start set; bit 4 stands for achieveWeeklyHabits and bit 5 for achieveDailyHabits,
    // and a set bit means that parameter still needs its default.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // A key present with value null fails here via unexpectedNull, unlike an absent key,
            // which missingProperty reports after the loop.
            habitsAchievementShared = listOfChallengesTypeAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("habitsAchievementShared",
                    "habitsAchievementShared", reader)
        }
        1 -> {
            habitsCreated = listOfChallengesTypeAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("habitsCreated", "habitsCreated", reader)
        }
        2 -> {
            weeklyHabitStreak = listOfChallengesTypeAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("weeklyHabitStreak", "weeklyHabitStreak", reader)
        }
        3 -> {
            dailyHabitStreak = listOfChallengesTypeAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("dailyHabitStreak", "dailyHabitStreak", reader)
        }
        4 -> {
            achieveWeeklyHabits = nullableListOfChallengesTypeAdapter.fromJson(reader)
            // Clears bit 4: -1 and 0xffffffef leaves 0xffffffef, even when the value read was
            // null.
            mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
            achieveDailyHabits = nullableListOfChallengesTypeAdapter.fromJson(reader)
            mask0 = mask0 and 0xffffffdf.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Equality holds only when both optional keys were read; with only achieveWeeklyHabits
    // present, mask0 is 0xffffffef and the else branch runs.
    if (mask0 == 0xffffffcf.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return HabitChallenges(
          habitsAchievementShared = habitsAchievementShared ?: throw
              Util.missingProperty("habitsAchievementShared", "habitsAchievementShared", reader),
          habitsCreated = habitsCreated ?: throw Util.missingProperty("habitsCreated",
              "habitsCreated", reader),
          weeklyHabitStreak = weeklyHabitStreak ?: throw
              Util.missingProperty("weeklyHabitStreak", "weeklyHabitStreak", reader),
          dailyHabitStreak = dailyHabitStreak ?: throw
              Util.missingProperty("dailyHabitStreak", "dailyHabitStreak", reader),
          achieveWeeklyHabits = achieveWeeklyHabits,
          achieveDailyHabits = achieveDailyHabits)
    } else {
      // The signature is the six List parameters plus the Int mask and marker Kotlin adds for
      // default arguments; set bits in mask0 select which parameters get defaults.
      @Suppress("UNCHECKED_CAST", "RedundantSuppression")
      val localConstructor: Constructor<HabitChallenges> = this.constructorRef ?:
          HabitChallenges::class.java.getDeclaredConstructor(List::class.java, List::class.java,
          List::class.java, List::class.java, List::class.java, List::class.java, Int::class.java,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Required lists are still checked, so a missing required key throws before any instance is
      // made; the trailing null fills the marker slot.
      return localConstructor.newInstance(
          habitsAchievementShared ?: throw Util.missingProperty("habitsAchievementShared",
              "habitsAchievementShared", reader),
          habitsCreated ?: throw Util.missingProperty("habitsCreated", "habitsCreated", reader),
          weeklyHabitStreak ?: throw Util.missingProperty("weeklyHabitStreak",
              "weeklyHabitStreak", reader),
          dailyHabitStreak ?: throw Util.missingProperty("dailyHabitStreak", "dailyHabitStreak",
              reader),
          achieveWeeklyHabits,
          achieveDailyHabits,
          mask0,
          null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: HabitChallenges?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("habitsAchievementShared")
    listOfChallengesTypeAdapter.toJson(writer, value_.habitsAchievementShared)
    writer.name("habitsCreated")
    listOfChallengesTypeAdapter.toJson(writer, value_.habitsCreated)
    writer.name("weeklyHabitStreak")
    listOfChallengesTypeAdapter.toJson(writer, value_.weeklyHabitStreak)
    writer.name("dailyHabitStreak")
    listOfChallengesTypeAdapter.toJson(writer, value_.dailyHabitStreak)
    writer.name("achieveWeeklyHabits")
    nullableListOfChallengesTypeAdapter.toJson(writer, value_.achieveWeeklyHabits)
    writer.name("achieveDailyHabits")
    nullableListOfChallengesTypeAdapter.toJson(writer, value_.achieveDailyHabits)
    writer.endObject()
  }
}
