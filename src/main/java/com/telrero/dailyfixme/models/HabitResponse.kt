/*
 * API response that pairs a list of habits with the total number of habits created, parsed by a
 * generated Moshi adapter.
 */
package com.telrero.dailyfixme.models

import androidx.annotation.Keep
import com.telrero.dailyfixme.api.interfaces.DfmApiResponse
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
class HabitResponse(
  val habits: List<Habit>,
  val totalHabitsCreated: Int,
) : DfmApiResponse
