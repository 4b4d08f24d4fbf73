/*
 * Declares what the team goal detail presenter can do: update a goal's reminder, load a goal by
 * UUID, complete or revert it, and delete it.
 */
package com.telrero.dailyfixme.scenes.teamgoal.detail

import com.telrero.dailyfixme.models.NewTeamGoal
import com.telrero.dailyfixme.models.TeamGoal
import com.telrero.dailyfixme.scenes.Presenter

/**
 * Presenter for [TeamGoalDetailFragment]
 *
 */
interface TeamGoalDetailPresenter : Presenter {
    fun updateReminder(newTeamGoal: NewTeamGoal)
    fun getTeamGoalByUUID(uuid: String)
    fun completeTeamGoal(teamGoal: TeamGoal)
    fun revertCompletedTeamGoal(teamGoal: TeamGoal)
    fun deleteTeamGoal(uuid: String)
}
