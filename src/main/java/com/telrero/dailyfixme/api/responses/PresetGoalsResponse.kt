/*
 * Holds the list of preset Goal items read from the "presetGoals" key of an API response.
 */
package com.telrero.dailyfixme.api.responses

import androidx.annotation.Keep
import com.telrero.dailyfixme.api.interfaces.DfmApiResponse
import com.telrero.dailyfixme.models.Goal
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
class PresetGoalsResponse(val presetGoals: List<Goal>): DfmApiResponse
