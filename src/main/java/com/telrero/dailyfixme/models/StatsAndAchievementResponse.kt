package com.telrero.dailyfixme.models

import androidx.annotation.Keep
import com.telrero.dailyfixme.api.interfaces.DfmApiResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * StatsAndAchievementResponse
 *
 * StatsAndAchievements Response
 */
@Keep @JsonClass(generateAdapter = true, ) class StatsAndAchievementResponse(
        /** Goal stats */
        @Json(name = "goalStats") var goalStats: GoalStats?,
        /** Challenge Stats */
        @Json(name = "challenges") var challenges: Challenges?,
        /** The longest goal the user has completed */
        @Json(name = "longestGoalCompleted") var longestGoalCompleted: Goal?,
        /** Achievement prompts */
        @Json(name = "achievementPrompts") var achievementPrompts: List<AchievementPrompt>?
): DfmApiResponse
