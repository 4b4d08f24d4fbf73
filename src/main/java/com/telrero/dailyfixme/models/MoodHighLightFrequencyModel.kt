/*
 * Holds one mood type with its percentage; the mood type may be null and the percentage is a plain
 * Int.
 */
package com.telrero.dailyfixme.models

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
@Keep
class MoodHighLightFrequencyModel(
    @Json(name = "moodType")
    var moodType: String?,
    @Json(name = "percentage")
    var percentage: Int
) : Serializable
