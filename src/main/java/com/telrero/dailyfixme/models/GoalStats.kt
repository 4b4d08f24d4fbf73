/*
 * Holds three goal counts (created, completed and missed), each a GoalStatsCount, mapped from JSON
 * keys of the same names.
 */
package com.telrero.dailyfixme.models

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class GoalStats(
    @Json(name = "totalCreated") var totalCreated: GoalStatsCount,
    @Json(name = "totalCompleted") var totalCompleted: GoalStatsCount,
    @Json(name = "totalMissed") var totalMissed: GoalStatsCount
)
