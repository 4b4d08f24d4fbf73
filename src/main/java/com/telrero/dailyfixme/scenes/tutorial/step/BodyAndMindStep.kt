/*
 * Declares the only step for the body and mind screen. It targets R.id.content_container under the
 * body_and_mind_fragment id and, because its nextStep returns null, ends the sequence straight
 * after itself.
 */
package com.telrero.dailyfixme.scenes.tutorial.step

import android.graphics.drawable.Drawable
import android.view.ViewGroup
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.scenes.tutorial.tutorialInterface.TutorialStep
import com.telrero.dailyfixme.utils.TutorialUtils

sealed class BodyAndMindStep : TutorialStep {

    class ScrollBodyAndMind : BodyAndMindStep() {
        override fun layoutResource(): Int = R.layout.tutorial_scroll_body_and_mind

        override fun getParentLayout(): Int = R.id.body_and_mind_fragment

        override fun makeBackground(rootLayout: ViewGroup, overlayView: ViewGroup): Drawable {
            // The result of toolTipPosition is unused; the Drawable returned comes only from
            // createBackground with 0.5f.
            TutorialUtils.toolTipPosition(rootLayout, overlayView, R.id.content_container, 70, 0, applyVertical = true)
            return TutorialUtils.createBackground(rootLayout, 0.5f)
        }

        override fun requiredPref(): String = "SeenBodyAndMindTutorial"

        override fun nextStep(): TutorialStep? = null
    }
}
