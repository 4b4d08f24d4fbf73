/*
 * A serializable poll option with an id, its text, a selected flag, a vote percentage and a
 * top-vote flag; every property has a default, which fills fields missing from JSON.
 */
package com.telrero.dailyfixme.models

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
@Keep
data class PollOptions(
  @Json(name = "uuid") var uuid: String = "",
  @Json(name = "value") var value: String = "",
  @Json(name = "isOptionSelected") var isOptionSelected: Boolean = false,
  @Json(name = "percentage") var percentage: Int = 0,
  @Json(name = "isTopVote") var isTopVote: Boolean = false
): Serializable
