/*
 * Defines two independent tutorial steps, one for the body and mind subcategory fragment and one
 * for the move fragment. Unlike the other step families, the sealed base sets no parent layout id,
 * so each subclass returns its own. The two steps otherwise share the layout resource, anchor and
 * offsets, and differ only in parent id and preference string.
 */
package com.telrero.dailyfixme.scenes.tutorial.step

import android.graphics.drawable.Drawable
import android.view.ViewGroup

import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.scenes.tutorial.tutorialInterface.TutorialStep
import com.telrero.dailyfixme.utils.TutorialUtils

sealed class SubBodyAndMindStep : TutorialStep {
    class ScrollBodyAndMindSubcategories : SubBodyAndMindStep() {
        override fun layoutResource(): Int = R.layout.tutorial_tap_sub_category

        override fun getParentLayout(): Int = R.id.body_and_mind_subcategory_fragment

        /**
         * Both steps return null, so neither leads into the other and each is a one-step tutorial.
         */
        override fun nextStep(): TutorialStep? = null

        override fun makeBackground(rootLayout: ViewGroup, overlayView: ViewGroup): Drawable {
            TutorialUtils.toolTipPosition(rootLayout, overlayView, R.id.header_video, -100, 0, applyVertical = true)
            return TutorialUtils.createBackground(rootLayout,0.5f)
        }

        override fun requiredPref(): String = "SeenSubBodyAndMindTutorial"
    }

    class ScrollBodyAndMindMove : SubBodyAndMindStep() {
        override fun layoutResource(): Int = R.layout.tutorial_tap_sub_category

        /**
         * Apart from its preference string, this parent id is the only thing that separates this
         * step from ScrollBodyAndMindSubcategories.
         */
        override fun getParentLayout(): Int = R.id.body_and_mind_move_fragment

        override fun nextStep(): TutorialStep? = null

        override fun makeBackground(rootLayout: ViewGroup, overlayView: ViewGroup): Drawable {
            TutorialUtils.toolTipPosition(rootLayout, overlayView, R.id.header_video, -100, 0, applyVertical = true)
            return TutorialUtils.createBackground(rootLayout,0.5f)
        }

        override fun requiredPref(): String = "SeenMoveBodyAndMindTutorial"
    }
}
