/*
 * Save-or-update entry point a team goal screen calls on its presenter.
 */
package com.telrero.dailyfixme.scenes.teamgoal

import com.telrero.dailyfixme.models.NewTeamGoal

interface NewTeamGoalPresenterImpl  {
    fun saveUpdateTeamGoal(teamGoal: NewTeamGoal)
}
