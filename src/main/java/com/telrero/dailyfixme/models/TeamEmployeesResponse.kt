/*
 * Holds a team's mutable list of TeamGoalEmployee entries as a DfmApiResponse that Moshi maps from
 * an "employees" key.
 */
package com.telrero.dailyfixme.models

import androidx.annotation.Keep
import com.telrero.dailyfixme.api.interfaces.DfmApiResponse
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
class TeamEmployeesResponse(val employees: MutableList<TeamGoalEmployee>) : DfmApiResponse
