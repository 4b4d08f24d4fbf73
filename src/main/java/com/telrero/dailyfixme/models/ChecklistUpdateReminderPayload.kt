/*
 * Carries a reminder schedule: an integer day, a time string and an on/off flag, all required.
 */
package com.telrero.dailyfixme.models

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
@Keep
data class ChecklistUpdateReminderPayload(
    val notificationDay: Int,
    val notificationTime: String,
    val isNotificationEnabled: Boolean
) : Serializable
