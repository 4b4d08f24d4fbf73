/*
 * Holds one challenge tier's progress and badge data as parsed from JSON, with every property
 * mutable and defaulted, so a missing key yields an empty string, zero, false or null.
 */
package com.telrero.dailyfixme.models

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * Moshi generates this class's adapter at build time; the JSON key scoreNumber is read into
 * scoreTotal, while userScore keeps its own name, and Serializable lets instances go through Java
 * object serialization.
 */
@JsonClass(generateAdapter = true)
@Keep
data class ChallengesType(
    @Json(name = "tierUuid")
    var tierUuid: String = "",
    @Json(name = "name")
    var name: String = "",
    @Json(name = "achievementPromptUuid")
    var achievementPromptUuid: String? = null,
    @Json(name = "achievementText")
    var achievementText: String = "",
    @Json(name = "achievementTitle")
    var achievementTitle: String = "",
    @Json(name = "scoreNumber")
    var scoreTotal: Int = 0,
    @Json(name = "userScore")
    var userScore: Int = 0,
    @Json(name = "isCompleted")
    var isCompleted: Boolean = false,
    @Json(name = "isCurrentChallenge")
    var isCurrentChallenge: Boolean = false,
    @Json(name = "challengeUuid")
    var challengeUuid: String = "",
    @Json(name = "challengeIdentifier")
    var challengeIdentifier: String = "",
    @Json(name = "badgeImageUrl")
    var badgeImageUrl: String = "",
    @Json(name = "badgePlaceholderImageUrl")
    var badgePlaceholderImageUrl: String = ""
) : Serializable
