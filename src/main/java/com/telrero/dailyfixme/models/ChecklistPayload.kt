/*
 * Carries a checklist's title, type, schedule, image, members, task items and attachments, for
 * Moshi JSON and Java serialization.
 */
package com.telrero.dailyfixme.models

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * Keeping the class lets the adapter find its constructors by reflection.
 */
@Keep
@JsonClass(generateAdapter = true)
data class ChecklistPayload(
  val title: String,
  val type: String,
  val dueDate: String = "",
  val notificationDay: Int = 7,
  val notificationTime: String = "",
  val isNotificationEnabled: Boolean = false,
  val image: ChecklistImage? = null,
  val members: List<String>,
  val items: List<TaskPayload>,
  val attachments: List<MediaAttachment>? = null
) : Serializable
