/*
 * Holds one goal check-in: required strings and team flag, plus optional preset id, completion
 * date and employee list, mapped to JSON through GoalCheckInJsonAdapter and marked Serializable.
 */
package com.telrero.dailyfixme.api.responses

import androidx.annotation.Keep
import com.telrero.dailyfixme.models.TeamGoalEmployee
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
@Keep
data class GoalCheckIn(
    val uuid: String,
    val presetUuid: String?,
    val title: String,
    val body: String,
    val reward: String,
    val startDate: String,
    val finishDate: String,
    val completedDate: String?,
    val isTeamGoal: Boolean,
    val teamGoalEmployees: List<TeamGoalEmployee>?,
): Serializable
