package com.telrero.dailyfixme.utils

import android.content.Context
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import kotlin.math.abs

/**
 * RecyclerViews scroll a child item into view using {@link #requestChildRectangleOnScreen}.
 * LinearLayoutManager scrolls exactly the distance required to contain the requested rectangle in the
 * view, without consideration of the distance.
 * By overriding the call, requests that would scroll further than half the screen height are ignored,
 * otherwise the default implementation is used.
 */
class ScrollLimitingLayoutManager(context: Context) : LinearLayoutManager(context) {


    override fun requestChildRectangleOnScreen(
        parent: RecyclerView,
        child: View,
        rect: Rect,
        immediate: Boolean,
        focusedChildVisible: Boolean
    ): Boolean {
        val distanceWillScroll = getChildRectangleOnScreenScrollAmountY(child, rect)
        // With a 2000 pixel display height, any request needing more than 1000 pixels of scroll is
        // refused.
        val heightBounds = parent.resources.displayMetrics.heightPixels
        return if (abs(distanceWillScroll) > heightBounds / 2) {
            // prevent scroll
            false
        } else super.requestChildRectangleOnScreen(parent, child, rect, immediate, focusedChildVisible)
    }

    /**
     * A negative result scrolls up to reveal the top, a positive one scrolls down.
     */
    private fun getChildRectangleOnScreenScrollAmountY(child: View, rect: Rect): Int {
        val parentTop = paddingTop
        val parentBottom = height - paddingBottom
        val childTop = child.top + rect.top - child.scrollY
        val childBottom = childTop + rect.height()
        val offScreenTop = childTop - parentTop
        val offScreenBottom = Math.max(0, childBottom - parentBottom)
        // When the rect's top is above the parent's top, for example 50 against a padding of 100,
        // the answer is -50.
        val dY = Math.min(0, offScreenTop)
        if (dY != 0) {
            return dY
        }

        // Otherwise, scroll just enough to reveal the bottom of the rect,
        // without moving its top above the parent's top.
        return Math.min(offScreenTop, offScreenBottom)
    }
}
