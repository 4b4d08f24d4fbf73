/*
 * Declares one step on R.id.goals_fragment that sends toolTipPosition to
 * R.id.goals_stat_achivement_button and ends its sequence with a null nextStep.
 */
package com.telrero.dailyfixme.scenes.tutorial.step

import android.graphics.drawable.Drawable
import android.view.ViewGroup
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.scenes.tutorial.tutorialInterface.TutorialStep
import com.telrero.dailyfixme.utils.TutorialUtils

sealed class GoalStep: TutorialStep {
        class StatsHabitsAndGoals : GoalStep() {
        override fun layoutResource(): Int = R.layout.tutorial_view_stats

        override fun getParentLayout(): Int = R.id.goals_fragment

        override fun makeBackground(rootLayout: ViewGroup, overlayView: ViewGroup): Drawable {
            // This is the only call here with a negative first number and a positive second one,
            // and it sets both flags. ViewArticle in BusinessArticleStep uses the mirrored pair,
            // 70 and -60.
            TutorialUtils.toolTipPosition(rootLayout, overlayView, R.id.goals_stat_achivement_button, -70, 60, applyHorizontal = true, applyVertical = true)
            return TutorialUtils.createBackground(rootLayout, 0.5f)
        }

        override fun requiredPref(): String = "SeenAchievementTutorial"

        override fun nextStep(): TutorialStep? = null
    }

}
