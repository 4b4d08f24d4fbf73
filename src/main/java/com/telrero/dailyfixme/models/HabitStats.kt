/*
 * Models the five habit statistics in the API's stats payload, each a HabitStatsCount; it is the
 * nullable habitStats part of HabitStatsAndAchievementResponse.
 */
package com.telrero.dailyfixme.models

import androidx.annotation.Keep
import com.telrero.dailyfixme.api.interfaces.DfmApiResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The property totalStreaks is read from and written to the JSON key totalStreaksAchieved.
 */
@Keep
@JsonClass(generateAdapter = true)
data class HabitStats(
        @Json(name = "totalCreated")
        var totalCreated: HabitStatsCount,
        @Json(name = "totalStreaksAchieved")
        var totalStreaks: HabitStatsCount,
        @Json(name = "missedDays")
        var missedDays: HabitStatsCount,
        @Json(name = "missedWeeks")
        var missedWeeks: HabitStatsCount,
        @Json(name = "completionConsistency")
        var completionConsistency: HabitStatsCount
) : DfmApiResponse
