/*
 * Declares one step for the view id habits_mood_selection_fragement, the same id that SetMood and
 * ToggleGoalHabit return, with the tooltip placed against R.id.create_habit.
 */
package com.telrero.dailyfixme.scenes.tutorial.step

import android.graphics.drawable.Drawable
import android.view.ViewGroup
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.scenes.tutorial.tutorialInterface.TutorialStep
import com.telrero.dailyfixme.utils.TutorialUtils

sealed class CreateHabitStep: TutorialStep {

    class StartHabit : CreateHabitStep() {
        override fun layoutResource(): Int = R.layout.tutorial_tap_create_habit

        override fun getParentLayout(): Int = R.id.habits_mood_selection_fragement

        override fun makeBackground(rootLayout: ViewGroup, overlayView: ViewGroup): Drawable {
            TutorialUtils.toolTipPosition(rootLayout, overlayView, R.id.create_habit, 25, 0, applyVertical = true)
            return TutorialUtils.createBackground(rootLayout, 0.5f)
        }

        override fun requiredPref(): String = "SeenCreateHabitsTutorial"

        /**
         * Returns null, so StartHabit starts and ends its own chain; no step here links to it from
         * its nextStep.
         */
        override fun nextStep(): TutorialStep? = null
    }
}
