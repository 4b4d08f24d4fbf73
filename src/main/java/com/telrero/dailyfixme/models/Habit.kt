/*
 * Represents one habit as a JSON object, read and written by a Moshi-generated adapter that maps
 * each constructor property to the key named in its @Json annotation. The two @Transient flags in
 * the body are kept out of both JSON and Java serialization.
 */
package com.telrero.dailyfixme.models

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * If the JSON omits frequency, checkinCount or topStreak, the generated adapter uses the Kotlin
 * default of 0.
 */
@JsonClass(generateAdapter = true)
@Keep
data class Habit(
    @Json(name = "uuid") var uuid: String,
    @Json(name = "presetHabitVariantUuid") var presetHabitVariantUuid: String?,
    @Json(name = "type") var type: String,
    @Json(name = "title") var title: String,
    @Json(name = "motivationText") var motivationText: String?,
    @Json(name = "frequency") var frequency: Int = 0,
    @Json(name = "checkinCount") var checkinCount: Int = 0,
    @Json(name = "topStreak") var topStreak: Int = 0,
    @Json(name = "isPaused") var isPaused: Boolean?,
    @Json(name = "imageUrl") var imageUrl: String?,
    @Json(name = "video") var video: Video?,
    @Json(name = "startDate") var startDate: String?,
    @Json(name = "createdAt") var createdAt: String?,
    @Json(name = "notificationDay") var notificationDay: Int? = null,
    @Json(name = "notificationTime") var notificationTime: String? = null,
    @Json(name = "notificationEnabled") var notificationEnabled: Boolean? = null,
    @Json(name = "histories") var histories: List<HabitHistory>?,
    @Json(name = "deletedAt") var deletedAt: String?,
    @Json(name = "presetHabitVariants")
    var presetHabitVariants: List<PresetHabitVariants>?
) : Serializable {
    /**
     * Being transient, this flag is false on every freshly decoded or deserialized habit.
     */
    @Transient
    var habitCheckInIsNo: Boolean = false

    /**
     * Like the flag above, this is excluded from JSON and from Java serialization.
     */
    @Transient
    var setHabitToActive: Boolean = false
}
