/*
 * Actions the goal detail screen can request; GoalsDetail implements them and answers through
 * GoalsDetailView.
 */
package com.telrero.dailyfixme.scenes.goalsdetail

import com.telrero.dailyfixme.models.Goal
import com.telrero.dailyfixme.scenes.Presenter

interface GoalsDetailPresenter : Presenter {
    fun showEditScreen(goal: Goal)
    fun confirmAndDeleteGoal(goal: Goal)
    fun completeGoal(goal: Goal)
    fun fetchGoal(uuid: String)
}
