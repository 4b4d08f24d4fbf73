/*
 * Pairs the most and least frequent mood entries, both non-null MoodHighLightFrequencyModel values
 * mapped to same-named JSON keys.
 */
package com.telrero.dailyfixme.models

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
@Keep
class MoodHighlights(
    @Json(name = "mostFrequentMood")
    var mostFrequentMood: MoodHighLightFrequencyModel,

    @Json(name = "leastFrequentMood")
    var leastFrequentMood: MoodHighLightFrequencyModel
) : Serializable
