/*
 * Declares one step on the view id R.id.goals_fragment, which CreateTeamGoals and
 * StatsHabitsAndGoals also return. It aims the tooltip at R.id.create_Layout and ends its
 * sequence.
 */
package com.telrero.dailyfixme.scenes.tutorial.step

import android.graphics.drawable.Drawable
import android.view.ViewGroup
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.scenes.tutorial.tutorialInterface.TutorialStep
import com.telrero.dailyfixme.utils.TutorialUtils

sealed class CreateGoalStep: TutorialStep {

    class CreateGoal : CreateGoalStep() {
        override fun layoutResource(): Int = R.layout.tutorial_tap_create_goal

        override fun getParentLayout(): Int = R.id.goals_fragment

        override fun makeBackground(rootLayout: ViewGroup, overlayView: ViewGroup): Drawable {
            TutorialUtils.toolTipPosition(rootLayout, overlayView, R.id.create_Layout, 20, 0, applyVertical = true)
            return TutorialUtils.createBackground(rootLayout, 0.5f)
        }

        /**
         * Each step here returns a different string, so steps that share goals_fragment can still
         * be told apart by it.
         */
        override fun requiredPref(): String = "SeenCreateGoalsTutorial"

        override fun nextStep(): TutorialStep? = null
    }
}
