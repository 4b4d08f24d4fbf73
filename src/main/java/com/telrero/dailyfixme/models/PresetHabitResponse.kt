/*
 * An API response carrying the list of preset habits, which Moshi's generated adapter reads and
 * writes.
 */
package com.telrero.dailyfixme.models

import androidx.annotation.Keep
import com.telrero.dailyfixme.api.interfaces.DfmApiResponse
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
class PresetHabitResponse(val presetHabits: List<Habit>) : DfmApiResponse
