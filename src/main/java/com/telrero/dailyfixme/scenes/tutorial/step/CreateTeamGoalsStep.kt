/*
 * Declares one step over R.id.goals_fragment that places the tooltip against R.id.create_team_goal
 * and has no next step.
 */
package com.telrero.dailyfixme.scenes.tutorial.step

import android.graphics.drawable.Drawable
import android.view.ViewGroup
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.scenes.tutorial.tutorialInterface.TutorialStep
import com.telrero.dailyfixme.utils.TutorialUtils

sealed class CreateTeamGoalsStep: TutorialStep {

    class CreateTeamGoals : CreateTeamGoalsStep() {
        override fun layoutResource(): Int = R.layout.tutorial_create_team_goal

        override fun getParentLayout(): Int = R.id.goals_fragment

        override fun makeBackground(rootLayout: ViewGroup, overlayView: ViewGroup): Drawable {
            // Follows the same pattern as CreateGoal on the same parent id. It differs only in its
            // target view, its layout and its first number, 15 against 20.
            TutorialUtils.toolTipPosition(rootLayout, overlayView, R.id.create_team_goal, 15, 0, applyVertical = true)
            return TutorialUtils.createBackground(rootLayout, 0.5f)
        }

        override fun requiredPref(): String = "SeenTeamGoalsTutorial"

        override fun nextStep(): TutorialStep? = null
    }
}
