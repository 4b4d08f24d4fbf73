/*
 * Pairs an integer count with an image URL string, both required and non-null when read from JSON.
 */
package com.telrero.dailyfixme.models

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class GoalStatsCount(
    @Json(name = "count") var count: Int,
    @Json(name = "imageUrl") var imageUrl: String
)
