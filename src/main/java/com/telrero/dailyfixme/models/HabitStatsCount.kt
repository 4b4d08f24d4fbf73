package com.telrero.dailyfixme.models

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

// Object that represents information for a specific Habit stat ( such as a count )
@Keep
@JsonClass(generateAdapter = true)
data class HabitStatsCount(
        @Json(name = "count")
        var count: Int,
        @Json(name = "imageUrl")
        var imageUrl: String
)
