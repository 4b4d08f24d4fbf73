/*
 * Declares a single step for the quotes screen that points toolTipPosition at
 * R.id.qs_article_button and has no follow-up step.
 */
package com.telrero.dailyfixme.scenes.tutorial.step

import android.graphics.drawable.Drawable
import android.view.ViewGroup
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.scenes.tutorial.tutorialInterface.TutorialStep
import com.telrero.dailyfixme.utils.TutorialUtils

sealed class BusinessArticleStep: TutorialStep {

    class ViewArticle : BusinessArticleStep() {
        override fun layoutResource(): Int = R.layout.tutorial_show_article

        override fun getParentLayout(): Int = R.id.quotes_screen_fragment

        override fun makeBackground(rootLayout: ViewGroup, overlayView: ViewGroup): Drawable {
            // Unlike most of the steps here, this call sets both flags, and its second number,
            // -60, is nonzero rather than 0.
            TutorialUtils.toolTipPosition(rootLayout, overlayView, R.id.qs_article_button, 70, -60, applyHorizontal = true, applyVertical = true)
            return TutorialUtils.createBackground(rootLayout, 0.5f)
        }

        override fun requiredPref(): String = "SeenBusinessArticleTutorial"

        override fun nextStep(): TutorialStep? = null
    }
}
