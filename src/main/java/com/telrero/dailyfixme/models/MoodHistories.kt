/*
 * Holds one dated mood entry as two non-null strings, mapped to the date and moodType JSON keys.
 */
package com.telrero.dailyfixme.models

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
@Keep
class MoodHistories(
    @Json(name = "date")
    var date: String,

    @Json(name = "moodType")
    var moodType: String
) : Serializable
