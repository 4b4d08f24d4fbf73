/*
 * Contract through which the new-goal screen asks its presenter to save a goal.
 */
package com.telrero.dailyfixme.scenes.newgoal

import com.telrero.dailyfixme.models.Goal

interface NewGoalPresenterAbstract {
    fun saveGoal(newGoalData: Goal, goal: Goal?)
}
