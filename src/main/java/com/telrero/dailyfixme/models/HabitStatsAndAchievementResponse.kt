/*
 * Holds the stats and achievements payload: optional stats, the habits with the best daily and
 * weekly streaks, the required challenges and an optional list of achievement prompts.
 */
package com.telrero.dailyfixme.models

import androidx.annotation.Keep
import com.telrero.dailyfixme.api.interfaces.DfmApiResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only habitChallenges is non-null; its JSON key is challenges, and reading fails if that key is
 * absent or null.
 */
@Keep
@JsonClass(generateAdapter = true)
class HabitStatsAndAchievementResponse(
        @Json(name = "habitStats")
        var habitStats: HabitStats?,
        @Json(name = "bestDailyHabitStreak")
        var bestDailyHabitStreak: Habit?,
        @Json(name= "bestWeeklyHabitStreak")
        var bestWeeklyHabitStreak: Habit?,
        @Json(name = "challenges")
        var habitChallenges: HabitChallenges,
        @Json(name = "achievementPrompts")
        var achievementPrompts: List<AchievementPrompt>?
) : DfmApiResponse
