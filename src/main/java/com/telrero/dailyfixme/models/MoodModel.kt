/*
 * Pairs a mood type with an integer percentage, mapped by Moshi to the keys moodType and
 * percentage.
 */
package com.telrero.dailyfixme.models

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
@Keep
class MoodModel(
    @Json(name = "moodType") var moodType: String,
    @Json(name = "percentage") var percentage: Int,
) : Serializable
