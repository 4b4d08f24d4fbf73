/*
 * Describes a two-step tutorial chain over the article list: ScrollArticle comes first, and its
 * nextStep hands over a fresh TapArticle, whose null nextStep ends the chain. Both steps name the
 * same parent view id. Each picks its own layout, a target view for toolTipPosition and a
 * requiredPref string.
 */
package com.telrero.dailyfixme.scenes.tutorial.step

import android.graphics.drawable.Drawable
import android.view.ViewGroup
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.scenes.tutorial.tutorialInterface.TutorialStep
import com.telrero.dailyfixme.utils.TutorialUtils

sealed class ArticleStep: TutorialStep {

    class TapArticle : ArticleStep() {
        override fun layoutResource(): Int = R.layout.tutorial_tap_article

        override fun getParentLayout(): Int = R.id.article_list_fragment

        override fun makeBackground(rootLayout: ViewGroup, overlayView: ViewGroup): Drawable {
            // Only the vertical flag is set here, while ScrollArticle's call passes no flags at
            // all.
            TutorialUtils.toolTipPosition(rootLayout, overlayView, R.id.article_list_recycler_view, 50, 0, applyVertical = true)
            return TutorialUtils.createBackground(rootLayout, 0.5f)
        }

        override fun requiredPref(): String = "SeenTapArticle"

        override fun nextStep(): TutorialStep? = null
    }

    class ScrollArticle : ArticleStep() {
        override fun layoutResource(): Int = R.layout.tutorial_scroll_article

        override fun getParentLayout(): Int = R.id.article_list_fragment

        override fun makeBackground(rootLayout: ViewGroup, overlayView: ViewGroup): Drawable {
            TutorialUtils.toolTipPosition(rootLayout, overlayView, R.id.article_list_recycler_view, 0, 0)
            return TutorialUtils.createBackground(rootLayout, 0.5f)
        }

        override fun requiredPref(): String = "SeenArticleTutorial"

        /**
         * Builds a new TapArticle on every call, and that step then returns null, so the chain is
         * exactly two steps long.
         */
        override fun nextStep(): TutorialStep = TapArticle()
    }
}
