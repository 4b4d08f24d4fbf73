/*
 * Carries a nullable mood string and two required lists of habit and goal check-ins, with a
 * Moshi-generated JSON adapter.
 */
package com.telrero.dailyfixme.api.responses

import androidx.annotation.Keep

import com.telrero.dailyfixme.api.interfaces.DfmApiResponse
import com.squareup.moshi.JsonClass

import java.io.Serializable

@JsonClass(generateAdapter = true)  @Keep  data class GoalsHabitsCheckInResponse(
  val moodToday: String?,
  val availableHabits: List<HabitCheckIn>,
  val availableGoals: List<GoalCheckIn>,
) : DfmApiResponse, Serializable
