package com.telrero.dailyfixme.api.responses

import androidx.annotation.Keep
import com.telrero.dailyfixme.api.interfaces.DfmApiResponse
import com.telrero.dailyfixme.models.TeamGoal
import com.squareup.moshi.JsonClass

/**
 * The team goals the user takes part in.
 */
@JsonClass(generateAdapter = true)
@Keep
class TeamGoalResponse(
    val teamGoals: List<TeamGoal>,
) : DfmApiResponse
