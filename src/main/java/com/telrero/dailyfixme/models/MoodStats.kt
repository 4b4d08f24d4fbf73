/*
 * Groups a filter string with a mutable list of per-mood percentages, keyed by Moshi as filter and
 * moods.
 */
package com.telrero.dailyfixme.models

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
@Keep
class MoodStats(
    @Json(name = "filter") var filter: String,
    @Json(name = "moods") var moods: MutableList<MoodModel>,
): Serializable
