package com.telrero.dailyfixme.api.responses

import androidx.annotation.Keep
import com.telrero.dailyfixme.api.interfaces.DfmApiResponse
import com.telrero.dailyfixme.models.TeamGoal
import com.squareup.moshi.JsonClass

/**
 * One team goal with its members' progress.
 */
@JsonClass(generateAdapter = true)
@Keep
class TeamGoalDetailResponse(
    val teamGoal: TeamGoal,
) : DfmApiResponse
