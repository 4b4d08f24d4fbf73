/*
 * Extends LinearLayoutManager with a runtime flag that, when false, makes both axis checks report
 * no scrolling.
 */
package com.telrero.dailyfixme

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

class ExtendedLinearLayoutManager(context: Context, orientation: Int, reverseLayout: Boolean) :
    LinearLayoutManager(context, orientation, reverseLayout) {
    var isScrollEnabled: Boolean = true
    /**
     * The property already generates a JVM setter named setScrollEnabled, so this function needs a
     * different JVM name to compile.
     */
    @JvmName("assignScrollEnabled") fun setScrollEnabled(value: Boolean) { isScrollEnabled = value }
    fun canScroll(): Boolean {
        return canScrollHorizontally() || canScrollVertically()
    }

    override fun canScrollHorizontally(): Boolean {
        return isScrollEnabled && super.canScrollHorizontally()
    }

    override fun canScrollVertically(): Boolean {
        return isScrollEnabled && super.canScrollVertically()
    }
}
