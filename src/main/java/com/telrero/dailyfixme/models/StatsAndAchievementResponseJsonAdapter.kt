/*
 * Maps StatsAndAchievementResponse to and from JSON, with all four properties optional. Each
 * member is read through a nullable delegate, so a missing key and an explicit JSON null both
 * leave the matching property null. No missing-property check runs, and toJson writes the four
 * names in a fixed order.
 */
package com.telrero.dailyfixme.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class StatsAndAchievementResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<StatsAndAchievementResponse>() {
    /**
     * Positions 0 to 3 correspond to the four when branches in fromJson, so the two must be kept
     * in step.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("goalStats", "challenges", "longestGoalCompleted",
        "achievementPrompts")

    private val nullableGoalStatsAdapter: JsonAdapter<GoalStats?> =
            moshi.adapter(GoalStats::class.java, emptySet(), "goalStats")

    private val nullableChallengesAdapter: JsonAdapter<Challenges?> =
            moshi.adapter(Challenges::class.java, emptySet(), "challenges")

    private val nullableGoalAdapter: JsonAdapter<Goal?> =
            moshi.adapter(Goal::class.java, emptySet(), "longestGoalCompleted")

    /**
     * The list type is built with Types.newParameterizedType so that the delegate decodes
     * AchievementPrompt items rather than untyped values.
     */
    private val nullableListOfAchievementPromptAdapter: JsonAdapter<List<AchievementPrompt>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, AchievementPrompt::class.java), emptySet(), "achievementPrompts")

    /**
     * 49 equals 21 prefix characters, plus 27 for the class name, plus 1 closing parenthesis.
     */
    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("StatsAndAchievementResponse").append(')')
    }

    /**
     * Nothing is checked after endObject, so an empty object yields a response with all four
     * properties null. A repeated key overwrites the earlier value.
     */
    override fun fromJson(reader: JsonReader): StatsAndAchievementResponse {
        var goalStats: GoalStats? = null
        var challenges: Challenges? = null
        var longestGoalCompleted: Goal? = null
        var achievementPrompts: List<AchievementPrompt>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> goalStats = nullableGoalStatsAdapter.fromJson(reader)
                1 -> challenges = nullableChallengesAdapter.fromJson(reader)
                2 -> longestGoalCompleted = nullableGoalAdapter.fromJson(reader)
                3 -> achievementPrompts = nullableListOfAchievementPromptAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return StatsAndAchievementResponse(
                goalStats = goalStats,
                challenges = challenges,
                longestGoalCompleted = longestGoalCompleted,
                achievementPrompts = achievementPrompts
        )
    }

    /**
     * A null response throws, but null properties are passed on to their delegates, so whether a
     * null member appears in the output depends on those delegates and the writer.
     */
    override fun toJson(writer: JsonWriter, value_: StatsAndAchievementResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("goalStats")
        nullableGoalStatsAdapter.toJson(writer, value_.goalStats)
        writer.name("challenges")
        nullableChallengesAdapter.toJson(writer, value_.challenges)
        writer.name("longestGoalCompleted")
        nullableGoalAdapter.toJson(writer, value_.longestGoalCompleted)
        writer.name("achievementPrompts")
        nullableListOfAchievementPromptAdapter.toJson(writer, value_.achievementPrompts)
        writer.endObject()
    }
}
