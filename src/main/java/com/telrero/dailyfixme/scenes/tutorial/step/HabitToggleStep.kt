/*
 * Declares one step, ToggleGoalHabit, on the habits_mood_selection_fragement id. It aims the
 * tooltip at R.id.notice_card and has no next step.
 */
package com.telrero.dailyfixme.scenes.tutorial.step

import android.graphics.drawable.Drawable
import android.view.ViewGroup
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.scenes.tutorial.tutorialInterface.TutorialStep
import com.telrero.dailyfixme.utils.TutorialUtils

sealed class HabitToggleStep: TutorialStep {
    class ToggleGoalHabit : HabitToggleStep() {
        override fun layoutResource(): Int = R.layout.tutorial_toggle_goals_habits

        override fun getParentLayout(): Int = R.id.habits_mood_selection_fragement

        override fun makeBackground(rootLayout: ViewGroup, overlayView: ViewGroup): Drawable {
            // Unlike SetMood and StartHabit on the same parent id, this call passes a negative
            // first number, -60, with only the vertical flag set.
            TutorialUtils.toolTipPosition(rootLayout, overlayView, R.id.notice_card, -60, 0, applyVertical = true)
            return TutorialUtils.createBackground(rootLayout, 0.5f)
        }

        override fun requiredPref(): String = "SeenToggleTutorial"

        override fun nextStep(): TutorialStep? = null
    }
}
