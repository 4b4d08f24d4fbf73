/*
 * Receives the goals response for the chooser screen on top of DfmView.
 */
package com.telrero.dailyfixme.scenes.newhabitgoalteamselection

import com.telrero.dailyfixme.api.responses.GoalsResponse
import com.telrero.dailyfixme.scenes.DfmView

interface NewHabitTeamGoalView: DfmView {
    fun onGetGoalSuccessful(response: GoalsResponse?)
}
