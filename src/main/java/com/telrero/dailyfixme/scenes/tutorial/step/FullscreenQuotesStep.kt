/*
 * Describes a two-step chain on the fullscreen quotes view: QuotesOptions runs first, and its
 * nextStep creates QuotesFullscreenSwipe, which returns null and so ends the chain. Both steps
 * name R.id.quotes_fullscreen_fragment as their parent. Each aims toolTipPosition at a different
 * view and returns its own requiredPref string.
 */
package com.telrero.dailyfixme.scenes.tutorial.step

import android.graphics.drawable.Drawable
import android.view.ViewGroup
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.scenes.tutorial.tutorialInterface.TutorialStep
import com.telrero.dailyfixme.utils.TutorialUtils

sealed class FullscreenQuotesStep : TutorialStep {

    class QuotesOptions : FullscreenQuotesStep() {
        override fun layoutResource(): Int = R.layout.tutorial_fullscreen_option

        override fun getParentLayout(): Int = R.id.quotes_fullscreen_fragment

        override fun makeBackground(rootLayout: ViewGroup, overlayView: ViewGroup): Drawable {
            TutorialUtils.toolTipPosition(rootLayout, overlayView, R.id.quote_fullscreen_favourite, 80, 0, applyVertical = true)
            return TutorialUtils.createBackground(rootLayout, 0.5f)
        }

        override fun requiredPref(): String = "SeenFullscreenQuotesTutorial"

        /**
         * Returns a fresh QuotesFullscreenSwipe on every call, so the two steps share no instance
         * state.
         */
        override fun nextStep(): TutorialStep = QuotesFullscreenSwipe()
    }

    class QuotesFullscreenSwipe : FullscreenQuotesStep() {
        override fun layoutResource(): Int = R.layout.tutorial_fullscreen_swipe

        override fun getParentLayout(): Int = R.id.quotes_fullscreen_fragment

        override fun makeBackground(rootLayout: ViewGroup, overlayView: ViewGroup): Drawable {
            // The first number, 180, is the largest passed by any of the steps here.
            TutorialUtils.toolTipPosition(rootLayout, overlayView, R.id.quote_list_fullscreen, 180, 0, applyVertical = true)
            return TutorialUtils.createBackground(rootLayout, 0.5f)
        }

        override fun requiredPref(): String = "SeenFullscreenSwipeTutorial"

        override fun nextStep(): TutorialStep? = null
    }
}
