/*
 * Holds one named variant of a preset habit and its motivation text, linked to its preset by
 * presetHabitUuid; Moshi maps each field to a matching JSON key.
 */
package com.telrero.dailyfixme.models

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@Keep
@JsonClass(generateAdapter = true)
data class PresetHabitVariants(
    @Json(name = "uuid")
    var uuid: String,
    @Json(name = "presetHabitUuid")
    var presetHabitUuid: String,
    @Json(name = "motivationText")
    var motivationText: String,
    @Json(name = "variantName")
    var variantName: String
) : Serializable
