/*
 * A Moshi model holding three nullable lists of ChallengesType, read from the JSON keys named in
 * each @Json.
 */
package com.telrero.dailyfixme.models

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class Challenges(
    @Json(name = "goalAchievementsShared")
    var goalAchievementsShared: List<ChallengesType>?,
    @Json(name = "goalsCreated")
    var goalsCreated: List<ChallengesType>?,
    @Json(name = "goalsCompleted")
    var goalsCompleted: List<ChallengesType>?
)
