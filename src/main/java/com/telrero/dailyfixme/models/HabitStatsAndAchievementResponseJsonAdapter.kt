/*
 * Converts HabitStatsAndAchievementResponse to and from JSON with Moshi. fromJson reads the object
 * key by key and sends each known key through a sub-adapter set up at construction, collecting the
 * values in locals. It builds the response only after the object ends. toJson writes the five keys
 * in a fixed order with the same sub-adapters. The options table and the when branches rely on the
 * same index order, so they must change together.
 */
package com.telrero.dailyfixme.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class HabitStatsAndAchievementResponseJsonAdapter(moshi: Moshi) : JsonAdapter<HabitStatsAndAchievementResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("habitStats",
            "bestDailyHabitStreak",
            "bestWeeklyHabitStreak",
            "challenges",
            "achievementPrompts")

    /**
     * Sub-adapters are looked up once here and reused for every read and write.
     */
    private val nullableHabitStatsAdapter: JsonAdapter<HabitStats?> = moshi.adapter(HabitStats::class.java, emptySet(), "habitStats")

    /**
     * One Habit adapter serves both the daily and the weekly streak fields.
     */
    private val nullableHabitAdapter: JsonAdapter<Habit?> = moshi.adapter(Habit::class.java, emptySet(), "bestDailyHabitStreak")

    private val habitChallengesAdapter: JsonAdapter<HabitChallenges> = moshi.adapter(HabitChallenges::class.java, emptySet(), "habitChallenges")

    private val nullableListOfAchievementPromptAdapter: JsonAdapter<List<AchievementPrompt>?> = moshi.adapter(Types.newParameterizedType(List::class.java, AchievementPrompt::class.java), emptySet(), "achievementPrompts")

    override fun toString(): String {
        // Capacity 54 is the exact length of the result: 21 characters of prefix, 32 of class name
        // and 1 for the parenthesis.
        return buildString(54) {
            append("GeneratedJsonAdapter(")
            append("HabitStatsAndAchievementResponse")
            append(')')
        }
    }

    override fun fromJson(reader: JsonReader): HabitStatsAndAchievementResponse {
        var habitStats: HabitStats? = null
        var bestDailyHabitStreak: Habit? = null
        var bestWeeklyHabitStreak: Habit? = null
        var habitChallenges: HabitChallenges? = null
        var achievementPrompts: List<AchievementPrompt>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the key's index in options, or -1 for an unknown key, whose name
            // and value are then skipped so extra fields don't break parsing; a repeated key
            // overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> habitStats = nullableHabitStatsAdapter.fromJson(reader)
                1 -> bestDailyHabitStreak = nullableHabitAdapter.fromJson(reader)
                2 -> bestWeeklyHabitStreak = nullableHabitAdapter.fromJson(reader)
                // A JSON null here throws unexpectedNull at once; an absent key is caught after
                // the loop as missingProperty.
                3 -> habitChallenges = habitChallengesAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("habitChallenges", "challenges", reader)
                4 -> achievementPrompts = nullableListOfAchievementPromptAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The required check runs after endObject, once the whole object is consumed; optional
        // keys never seen stay null.
        return HabitStatsAndAchievementResponse(
                habitStats,
                bestDailyHabitStreak,
                bestWeeklyHabitStreak,
                habitChallenges
                        ?: throw Util.missingProperty("habitChallenges", "challenges", reader),
                achievementPrompts
        )
    }

    /**
     * A null response throws instead of being written as null; callers that need null output wrap
     * the adapter in nullSafe.
     */
    override fun toJson(writer: JsonWriter, value_: HabitStatsAndAchievementResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("habitStats")
        nullableHabitStatsAdapter.toJson(writer, value_.habitStats)
        writer.name("bestDailyHabitStreak")
        nullableHabitAdapter.toJson(writer, value_.bestDailyHabitStreak)
        writer.name("bestWeeklyHabitStreak")
        nullableHabitAdapter.toJson(writer, value_.bestWeeklyHabitStreak)
        writer.name("challenges")
        habitChallengesAdapter.toJson(writer, value_.habitChallenges)
        writer.name("achievementPrompts")
        nullableListOfAchievementPromptAdapter.toJson(writer, value_.achievementPrompts)
        writer.endObject()
    }
}
