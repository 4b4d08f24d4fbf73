/*
 * Wraps exactly one required Habit as a DfmApiResponse for JSON decoding.
 */
package com.telrero.dailyfixme.models

import androidx.annotation.Keep
import com.telrero.dailyfixme.api.interfaces.DfmApiResponse
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
class HabitDetailResponse(
    val habit: Habit
): DfmApiResponse
