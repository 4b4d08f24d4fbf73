/*
 * Lets the chooser screen start a goal load and ask whether one is running.
 */
package com.telrero.dailyfixme.scenes.newhabitgoalteamselection

interface NewHabitTeamGoalPresenter {
    val isLoading: Boolean

    fun loadGoals()
}
