/*
 * Holds six lists of ChallengesType read from JSON; the first four are required, while
 * achieveWeeklyHabits and achieveDailyHabits default to null when absent.
 */
package com.telrero.dailyfixme.models

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class HabitChallenges(
    val habitsAchievementShared: List<ChallengesType>,
    val habitsCreated: List<ChallengesType>,
    val weeklyHabitStreak: List<ChallengesType>,
    val dailyHabitStreak: List<ChallengesType>,
    val achieveWeeklyHabits: List<ChallengesType>? = null,
    val achieveDailyHabits: List<ChallengesType>? = null
)
