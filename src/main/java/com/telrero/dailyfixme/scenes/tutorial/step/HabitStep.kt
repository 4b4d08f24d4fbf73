/*
 * Declares one step, SetMood, on the habits_mood_selection_fragement id. It points the tooltip at
 * R.id.emoji_cardview and returns null from nextStep, so nothing follows it.
 */
package com.telrero.dailyfixme.scenes.tutorial.step

import android.graphics.drawable.Drawable
import android.view.ViewGroup
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.scenes.tutorial.tutorialInterface.TutorialStep
import com.telrero.dailyfixme.utils.TutorialUtils

sealed class HabitStep: TutorialStep {

    class SetMood : HabitStep() {
        override fun layoutResource(): Int = R.layout.tutorial_set_mood

        override fun getParentLayout(): Int = R.id.habits_mood_selection_fragement

        override fun makeBackground(rootLayout: ViewGroup, overlayView: ViewGroup): Drawable {
            TutorialUtils.toolTipPosition(rootLayout, overlayView, R.id.emoji_cardview, 80, 0, applyVertical = true)
            return TutorialUtils.createBackground(rootLayout, 0.5f)
        }

        /**
         * The key SeenHabitsTutorial is distinct from SeenCreateHabitsTutorial, which StartHabit
         * returns on the same parent id.
         */
        override fun requiredPref(): String = "SeenHabitsTutorial"

        override fun nextStep(): TutorialStep? = null
    }
}
