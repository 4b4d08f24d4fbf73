package com.telrero.dailyfixme.extensions

import android.animation.ValueAnimator
import android.view.View
import android.view.ViewPropertyAnimator
import android.view.animation.DecelerateInterpolator
import android.view.animation.OvershootInterpolator
import com.telrero.dailyfixme.utils.ApplicationUtil

private const val QUOTE_SLIDE_IN_DELAY = 200L
private const val QUOTE_STANDARD_DURATION = 400L
private const val QUOTE_PULSATE_LOOP_TIME = 1200L

/**
 * An interface that encapsulates the animations of quote card views.
 */
interface AnimatedQuoteExtensions {


    /**
     * Animates this quote card as it first appears, growing and fading in.
     */
    fun View.animateAppearingQuote() {
        // 1. Set the initial state.
        scaleX = 0.8f
        scaleY = 0.8f
        // Starts from alpha 0.2 at 80% scale; the overshoot interpolator briefly carries scale
        // past 1.0 before settling.
        alpha = 0.0f + 0.2f
        // 2. Animate the quote.
        animateFor(QUOTE_STANDARD_DURATION) {
            scaleX(1.0f)
            scaleY(1.0f)
            alpha(1.0f)
            interpolator = OvershootInterpolator(1.5f)
        }
    }

    /**
     * Animates this quote as a new one slides from the left to replace an old one.
     */
    fun View.animateAsQuoteFromLeft() {
        // 1. Position this card offscreen.
        val screenSize = ApplicationUtil.screenSize
        // Starts half the screenSize x to the left, using integer division, e.g. 1080 gives -540
        // px.
        translationX = -(screenSize.x / 2).toFloat()
        // 2. Animate it on screen from the left.
        animateFor(QUOTE_STANDARD_DURATION) {
            translationX(0.0f)
            startDelay = QUOTE_SLIDE_IN_DELAY
            interpolator = DecelerateInterpolator()
        }
    }

    /**
     * Animates this quote card as a new one slides from the right to replace an old one.
     */
    fun View.animateAsQuoteFromRight() {
        // 1. Position this card offscreen.
        val screenSize = ApplicationUtil.screenSize
        // Mirror of the left slide: starts half the screenSize x to the right.
        translationX = (screenSize.x / 2).toFloat()
        // 2. Animate it on screen from the right.
        animateFor(QUOTE_STANDARD_DURATION) {
            translationX(0.0f)
            startDelay = QUOTE_SLIDE_IN_DELAY
            interpolator = DecelerateInterpolator()
        }
    }

    private fun View.animateFor(
        duration: Long,
        block: ViewPropertyAnimator.() -> Unit
    ): ViewPropertyAnimator {
        // The block runs before duration is set, so a duration set inside the block is
        // overwritten; the animator starts by itself once configured.
        val viewPropertyAnimator = animate()
        viewPropertyAnimator.block()
        viewPropertyAnimator.duration = duration
        return viewPropertyAnimator
    }

    /**
     * Animates this quote card as if to indicate to the user that content is being loaded in.
     * The pulse repeats until the returned animator is cancelled.
     */
    fun View.pulsateAsLoadingCard(duration: Long = QUOTE_PULSATE_LOOP_TIME): ValueAnimator {
        val animator = ValueAnimator.ofFloat(0.0f, 1.0f)
        animator.repeatMode = ValueAnimator.RESTART
        // RESTART jumps back to fraction 0, where timeFunction gives 1.0, matching the held end
        // value.
        animator.repeatCount = ValueAnimator.INFINITE
        animator.duration = duration
        animator.addUpdateListener {
            val animFraction = it.animatedFraction
            // Calculate the scale factor using an easing function, hold for the last quarter.
            val scaleFactor = if (animFraction > 0.75f) 1.0f else timeFunction((animFraction / 0.75f))
            scaleX = scaleFactor
            scaleY = scaleFactor
        }
        animator.start()
        return animator
    }

    /**
     * Some easing function.
     */
    private fun timeFunction(x: Float): Float {
        // Input 0..1 maps to 0..22. The polynomial gives exactly 1.0 at x = 0 and about 1.0 at x =
        // 1, so the scale meets the held 1.0 without a jump.
        val x1 = x * 22.0
        return (2.41949493E-7 * x1 * x1 * x1 * x1 * x1 * x1 -
                0.00001705790426 * x1 * x1 * x1 * x1 * x1 +
                0.0004368016325 * x1 * x1 * x1 * x1 -
                0.00475630763342 * x1 * x1 * x1 +
                0.0181812220348 * x1 * x1 + 1).toFloat()
    }
}
