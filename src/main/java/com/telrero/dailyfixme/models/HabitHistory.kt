/*
 * One history entry with required date and status strings, bound to the JSON keys of the same
 * names.
 */
package com.telrero.dailyfixme.models

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class HabitHistory(
    @Json(name = "date") @field:Json(name = "date") var date: String,
    @Json(name = "status") @field:Json(name = "status") var status: String,
)
