/*
 * Describes the single ToggleClientEmployee tutorial step on the notice board fragment. It shares
 * NoticeBoardStep's parent layout id but has its own layout resource, anchor view and preference
 * string, and nothing follows it.
 */
package com.telrero.dailyfixme.scenes.tutorial.step

import android.graphics.drawable.Drawable
import android.view.ViewGroup

import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.scenes.tutorial.tutorialInterface.TutorialStep
import com.telrero.dailyfixme.utils.TutorialUtils

sealed class NoticeBoardToggleStep : TutorialStep {

    override fun getParentLayout(): Int = R.id.noticeboard_fragment

    class ToggleClientEmployee : NoticeBoardToggleStep() {
        override fun layoutResource(): Int = R.layout.tutorial_toggle_noticeboard

        override fun nextStep(): TutorialStep? = null

        override fun makeBackground(rootLayout: ViewGroup, overlayView: ViewGroup): Drawable {
            // Anchors to noti_board_toggle with offsets -60 and 0, naming applyVertical explicitly
            // rather than passing it positionally.
            TutorialUtils.toolTipPosition(rootLayout, overlayView, R.id.noti_board_toggle, -60, 0, applyVertical = true)
            return TutorialUtils.createBackground(rootLayout, 0.5f)
        }

        override fun requiredPref(): String = "SeenNoticeboardToggleTutorial"
    }
}
