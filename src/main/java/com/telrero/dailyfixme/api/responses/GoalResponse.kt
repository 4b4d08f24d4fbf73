/*
 * Wraps a single Goal as an API response, read and written through GoalResponseJsonAdapter.
 */
package com.telrero.dailyfixme.api.responses

import androidx.annotation.Keep
import com.telrero.dailyfixme.api.interfaces.DfmApiResponse
import com.telrero.dailyfixme.models.Goal
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
class GoalResponse(val goal: Goal) : DfmApiResponse
