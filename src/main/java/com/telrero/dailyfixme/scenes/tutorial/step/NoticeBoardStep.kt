/*
 * Describes the one tutorial step shown over the notice board fragment. The sealed base fixes the
 * parent layout id, and the single subclass supplies the layout, tooltip anchor, background and
 * preference string, with no following step.
 */
package com.telrero.dailyfixme.scenes.tutorial.step

import android.graphics.drawable.Drawable
import android.view.ViewGroup

import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.scenes.tutorial.tutorialInterface.TutorialStep
import com.telrero.dailyfixme.utils.TutorialUtils

sealed class NoticeBoardStep : TutorialStep {

    override fun getParentLayout(): Int = R.id.noticeboard_fragment

    class AccessChatAndNoticeboard : NoticeBoardStep() {
        override fun layoutResource(): Int = R.layout.tutorial_access_chat_noticeboard

        override fun nextStep(): TutorialStep? = null

        override fun makeBackground(rootLayout: ViewGroup, overlayView: ViewGroup): Drawable {
            // Positions the tooltip against noti_dummy_button with offsets 0 and -120 before
            // building the background drawable from the same root layout.
            TutorialUtils.toolTipPosition(rootLayout, overlayView, R.id.noti_dummy_button, 0, -120, true)
            return TutorialUtils.createBackground(rootLayout,0.5f)
        }

        override fun requiredPref(): String = "SeenNoticeboardTutorial"
    }
}
