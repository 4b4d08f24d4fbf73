/*
 * Holds one achievement prompt read from JSON through Moshi. Every field defaults to an empty
 * string, so a missing key yields "" instead of failing. The JSON key badgeImageUrl maps to
 * imgUrl, and Serializable lets an instance be placed in a Bundle.
 */
package com.telrero.dailyfixme.models

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
@Keep
data class AchievementPrompt(@param:Json(name = "uuid")
                             var uuid: String = "",
                             @param:Json(name = "name")
                             var name: String = "",
                             @param:Json(name = "achievementText")
                             var achievementText: String = "",
                             @param:Json(name = "achievementTitle")
                             var achievementTitle: String = "",
                             @param:Json(name = "badgeImageUrl")
                             var imgUrl: String = "") : Serializable
