package com.telrero.dailyfixme.scenes.goals

import com.telrero.dailyfixme.models.Goal
import com.telrero.dailyfixme.models.TeamGoal
import com.telrero.dailyfixme.scenes.Presenter

/**
 * Defines what the goals screen asks of its presenter: loading all goal data, saving and reading
 * back a GoalsState, and trimming goal lists to those shown by date or completion.
 */
interface GoalsPresenter : Presenter {
    val state: GoalsState?
    fun loadGoals()
    fun sortGoalByFinishOrCompletionDate(goals: List<Goal>,isCompleted: Boolean): List<Goal>
    fun sortTeamGoalByFinishOrCompletionDate(goals: List<TeamGoal>,isCompleted: Boolean): List<TeamGoal>

    fun sortTeamGoalByLeastDays(completedTeamGoals: List<TeamGoal>): List<TeamGoal>

    fun saveState(state: GoalsState)
}
