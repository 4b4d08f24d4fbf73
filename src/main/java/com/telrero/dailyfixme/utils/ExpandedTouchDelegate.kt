/*
 * Enlarges the touch areas of a group of views so that each accepts touches across at least 64 dp
 * in both directions. It wraps one standard TouchDelegate per view, installs the wrapper on the
 * parent of the first view, and replays each touch to every wrapped delegate.
 */
package com.telrero.dailyfixme.utils

import android.graphics.Rect
import android.view.MotionEvent
import android.view.TouchDelegate
import android.view.View

/**
 * The array must not be empty, and the first view's parent must be a View, or construction throws.
 */
internal class ExpandedTouchDelegate private constructor(
    views: Array<View>) : TouchDelegate(Rect(), views[0])
{

    private val delegates = ArrayList<TouchDelegate>()

    init {
        views.forEach {
            delegates += createTouchDelegate(it)
        }

        (views[0].parent as View).touchDelegate = this
    }

    companion object Applicator {

        fun createTouchDelegateForViews(views: Array<View>)
        {
            // Deferred through post so that getHitRect reads the views' bounds after the current
            // UI work has run.
            views[0].post {
                (views[0].parent as View).touchDelegate = ExpandedTouchDelegate(views)
            }
        }

    }

    override fun onTouchEvent(event: MotionEvent): Boolean
    {
        val x = event.x
        val y = event.y
        var handled = false

        delegates.forEach {
            // A delegate may move the event, so restore the original location first
            event.setLocation(x, y)
            // Because || short-circuits, once one delegate handles the event the later ones are
            // not called.
            handled = handled || it.onTouchEvent(event)
        }

        return handled
    }

    private fun createTouchDelegate(view: View): TouchDelegate
    {
        // Smallest allowed touch size, in dp
        val fitThreshold = (view.resources.displayMetrics.density * 64.0f).toInt()
        val rect = Rect()
        view.getHitRect(rect)

        val width = rect.right - rect.left
        val height = rect.bottom - rect.top

        // Enlarge if too small
        if (width < fitThreshold) {

            // With density 2 the threshold is 128 px, so a view 20 px wide gets 54 px added on
            // each side and becomes 128 px wide.
            val increment = (fitThreshold - width) / 2
            rect.left -= increment
            rect.right += increment
        }

        if (height < fitThreshold) {

            val increment = (fitThreshold - height) / 2
            rect.top -= increment
            rect.bottom += increment
        }

        return TouchDelegate(rect, view)
    }

}
