/*
 * Pairs a string value with an Int percentage, both defaulting when their JSON key is absent.
 */
package com.telrero.dailyfixme.models

import androidx.annotation.Keep

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class TopVote(
    @Json(name = "value") var value: String = "",
    @Json(name = "percentage") var percentage: Int = 0
)
