/*
 * Describes one habit for check-in with required ids, text and counts, and nullable
 * presetHabitVariantUuid, imageUrl and deletedAt. createdAt and deletedAt stay raw strings.
 */
package com.telrero.dailyfixme.api.responses

import androidx.annotation.Keep

import com.squareup.moshi.JsonClass

import java.io.Serializable

@JsonClass(generateAdapter = true)  @Keep  data class HabitCheckIn(
  val uuid: String,
  val presetHabitVariantUuid: String?,
  val type: String,
  val title: String,
  val motivationText: String,
  val frequency: Int,
  val checkinCount: Int,
  val isPaused: Boolean,
  val imageUrl: String?,
  val createdAt: String,
  val deletedAt: String?,
) : Serializable
