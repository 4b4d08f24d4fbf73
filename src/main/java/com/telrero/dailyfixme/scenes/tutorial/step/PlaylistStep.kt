/*
 * Chains two tutorial steps on the playlist fragment: PlaylistSwipe returns a fresh PlaylistTap
 * from nextStep, and PlaylistTap returns null, which ends the chain. Both anchor their tooltip to
 * pl_playlist_list and build the same background. They differ only in layout resource, first
 * offset (120 versus 100) and preference string.
 */
package com.telrero.dailyfixme.scenes.tutorial.step

import android.graphics.drawable.Drawable
import android.view.ViewGroup

import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.scenes.tutorial.tutorialInterface.TutorialStep
import com.telrero.dailyfixme.utils.TutorialUtils

sealed class PlaylistStep : TutorialStep {

    override fun getParentLayout(): Int = R.id.playlist_fragment

    class PlaylistSwipe : PlaylistStep() {
        override fun layoutResource(): Int = R.layout.tutorial_swipe_playlist

        /**
         * Each call creates a new PlaylistTap instance rather than reusing one.
         */
        override fun nextStep(): TutorialStep =
            PlaylistTap()

        override fun makeBackground(rootLayout: ViewGroup, overlayView: ViewGroup): Drawable {
            TutorialUtils.toolTipPosition(rootLayout, overlayView, R.id.pl_playlist_list, 120, 0, applyVertical = true)
            return TutorialUtils.createBackground(rootLayout,0.5f)
        }

        override fun requiredPref(): String = "SeenPlaylistTutorial"
    }

    class PlaylistTap : PlaylistStep() {
        override fun layoutResource(): Int = R.layout.tutorial_tap_playlist

        override fun nextStep(): TutorialStep? = null
        override fun makeBackground(rootLayout: ViewGroup, overlayView: ViewGroup): Drawable {
            TutorialUtils.toolTipPosition(rootLayout, overlayView, R.id.pl_playlist_list, 100, 0, applyVertical = true)
            return TutorialUtils.createBackground(rootLayout,0.5f)
        }

        /**
         * Unlike the other step strings in these files, this one has no Seen prefix, though it is
         * still distinct from every other step's string.
         */
        override fun requiredPref(): String = "TapPlaylistTutorial"
    }
}
