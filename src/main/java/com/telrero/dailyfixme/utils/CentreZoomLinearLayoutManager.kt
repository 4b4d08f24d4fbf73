/*
 * Linear layout manager that scales each visible child by its horizontal distance from the centre.
 * Scaling runs after every layout pass and every horizontal scroll.
 */
package com.telrero.dailyfixme.utils

import android.content.Context

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import kotlin.math.abs

class CentreZoomLinearLayoutManager(ctx: Context, orientation: Int) :
    LinearLayoutManager(ctx, orientation, false) {
    override fun onLayoutCompleted(state: RecyclerView.State?) {
        super.onLayoutCompleted(state)
        scaleChildren()
    }

    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler?, state: RecyclerView.State?): Int {
        if (orientation == HORIZONTAL) {
            val scrolled = super.scrollHorizontallyBy(dx, recycler, state)
            scaleChildren()
            return scrolled
        }
        // In vertical orientation no horizontal scroll is consumed.
        return 0
    }

    /**
     * Scale each recyclerview children according to its center distance to
     * recyclerview center
     */
    private fun scaleChildren() {
        val recyclerViewCenter = width / 2f
        // Scaling stops growing beyond 0.9 of half the width.
        val zoomInCenterDistance = recyclerViewCenter * SHRINK_DISTANCE
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            // Decorated edges include item-decoration insets.
            val childCenter = (getDecoratedRight(child!!) + getDecoratedLeft(child)) / 2f
            val fromCenter = abs(recyclerViewCenter - childCenter).coerceAtMost(zoomInCenterDistance)
            // Example: width 1000 gives centre 500 and limit 450. A child centred at 275 is 225
            // away, so 1 - 225*0.2/450 = 0.9. A child 450 or more away gets 0.8.
            val scale = 1f - fromCenter * SHRINK_AMOUNT / zoomInCenterDistance
            child.scaleX = scale
            child.scaleY = scale
        }
    }

}
