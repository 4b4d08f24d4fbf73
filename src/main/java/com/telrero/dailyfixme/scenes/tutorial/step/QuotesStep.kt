/*
 * Chains four tutorial steps on the quotes screen fragment, in the order SwipeQuotes, TapQuotes,
 * TapCategory, AccessSettings. Each nextStep builds a new instance of the following step, and
 * AccessSettings returns null to end the chain. The sealed base supplies one parent layout id for
 * all four. Each step picks its own layout resource, anchor view, offsets and preference string.
 */
package com.telrero.dailyfixme.scenes.tutorial.step

import android.graphics.drawable.Drawable
import android.view.ViewGroup

import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.scenes.tutorial.tutorialInterface.TutorialStep
import com.telrero.dailyfixme.utils.TutorialUtils

sealed class QuotesStep : TutorialStep {
    override fun getParentLayout(): Int = R.id.quotes_screen_fragment

    class SwipeQuotes : QuotesStep() {
        override fun layoutResource() = R.layout.tutorial_swipe_quotes
        override fun nextStep(): TutorialStep = TapQuotes()
        override fun makeBackground(rootLayout: ViewGroup, overlayView: ViewGroup): Drawable {
            // SwipeQuotes and TapQuotes both anchor to qs_quote_list and differ here only in the
            // first offset, 80 versus 130.
            TutorialUtils.toolTipPosition(rootLayout, overlayView, R.id.qs_quote_list, 80, 0, applyVertical = true)
            return TutorialUtils.createBackground(rootLayout,0.5f)
        }

        override fun requiredPref(): String = "SeenQuoteTutorial"
    }

    class TapQuotes() : QuotesStep() {
        override fun layoutResource() = R.layout.tutorial_tap_quotes
        override fun nextStep(): TutorialStep = TapCategory()
        override fun makeBackground(rootLayout: ViewGroup, overlayView: ViewGroup): Drawable {
            TutorialUtils.toolTipPosition(rootLayout, overlayView, R.id.qs_quote_list, 130, 0, applyVertical = true)
            return TutorialUtils.createBackground(rootLayout,0.5f)
        }

        override fun requiredPref(): String = "SeenTapQuotes"
    }

    class TapCategory() : QuotesStep() {
        override fun layoutResource(): Int  = R.layout.tutorial_toggle_quotes

        override fun nextStep(): TutorialStep =
            AccessSettings()

        override fun makeBackground(rootLayout: ViewGroup, overlayView: ViewGroup): Drawable {
            TutorialUtils.toolTipPosition(rootLayout, overlayView, R.id.qs_quote_type_button, 80, 0, applyVertical = true)
            return TutorialUtils.createBackground(rootLayout,0.5f)
        }

        override fun requiredPref(): String = "SeenTapCategory"
    }

    class AccessSettings() : QuotesStep() {
        override fun layoutResource(): Int = R.layout.tutorial_access_settings

        /**
         * Null here means AccessSettings is the last of the four quote steps.
         */
        override fun nextStep(): TutorialStep? = null

        override fun makeBackground(rootLayout: ViewGroup, overlayView: ViewGroup): Drawable {
            // Unlike the other quote steps, this one uses the offset pair 0 and 120, anchors to
            // qs_home_button, and passes the flag positionally.
            TutorialUtils.toolTipPosition(rootLayout, overlayView, R.id.qs_home_button, 0, 120, true)
            return TutorialUtils.createBackground(rootLayout,0.5f)
        }

        override fun requiredPref(): String = "SeenAccessSettings"
    }
}
