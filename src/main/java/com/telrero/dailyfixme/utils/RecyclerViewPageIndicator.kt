/*
 * Draws a row of page dots as a RecyclerView item decoration. There is a dim dot for each adapter
 * item, then one solid dot for the first visible item, which slides toward the next dot as that
 * item scrolls off. Drawing happens in onDrawOver, after the items, so the dots sit on top of
 * them. With showBelowItems set, getItemOffsets adds bottom space under every item and the row is
 * drawn lower, into that space. updateColour resets both colours.
 */
package com.telrero.dailyfixme.utils

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator

import androidx.annotation.ColorInt
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.telrero.dailyfixme.R

/**
 * A page indicator that we can draw over or below the items of a RecyclerView
 */
class RecyclerViewPageIndicator
/**
 * indicatorMargin raises the row off the bottom edge when it is drawn over the items, and adds to
 * the reserved space when it is drawn below them.
 */
constructor(context: Context, private val indicatorMargin: Int, private val showBelowItems: Boolean) :
    RecyclerView.ItemDecoration() {

    private val indicatorItemSize: Int = context.resources.getDimensionPixelSize(R.dimen.std_page_indicator_dot_size)
    private val indicatorItemSpacing: Int =
        context.resources.getDimensionPixelSize(R.dimen.std_page_indicator_dot_spacing)
    private val paint = Paint().apply {
        style = Paint.Style.FILL
        isAntiAlias = true
    }
    private val interpolator = AccelerateDecelerateInterpolator()
    private var colourActive = Color.WHITE
    // Inactive dots use the active colour blended halfway to transparent, and updateColour keeps
    // the pair in step.
    private var colourInactive = ColorUtils.blendARGB(colourActive, Color.TRANSPARENT, 0.5f)

    fun updateColour(@ColorInt colourActive: Int) {
        this.colourActive = colourActive
        colourInactive = ColorUtils.blendARGB(colourActive, Color.TRANSPARENT, 0.5f)
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        val adapter = parent.adapter ?: return
        val itemCount = adapter.itemCount

        // center horizontally, calculate width and subtract half from center
        val totalLength = indicatorItemSize * itemCount
        // Spacing counts the gaps, one fewer than the dots and never below zero. Example: 4 dots
        // of 8 px with 4 px spacing give 32 + 12 = 44 px, so on a 300 px wide list the row starts
        // at 128.
        val paddingBetweenItems = 0.coerceAtLeast(itemCount - 1) * indicatorItemSpacing
        val indicatorTotalWidth = totalLength + paddingBetweenItems
        val indicatorStartX = (parent.width - indicatorTotalWidth) / 2F

        // vertical position of the indicator row
        val indicatorPosY = (if (showBelowItems) {
            // Below the items, the dot centres sit half a dot above the bottom edge, inside the
            // space reserved by getItemOffsets. Over the items, they are raised by indicatorMargin
            // more.
            parent.height - indicatorItemSize / 2
        } else {
            parent.height - indicatorItemSize / 2 - indicatorMargin
        }).toFloat()

        drawInactiveIndicators(c, indicatorStartX, indicatorPosY, itemCount)

        // find active page (which should be highlighted)
        val layoutManager = parent.layoutManager as? LinearLayoutManager ?: return
        // The first visible item counts as the active page. With another layout manager, or no
        // visible item, only the inactive dots are drawn.
        val activePosition = layoutManager.findFirstVisibleItemPosition()
        if (activePosition == RecyclerView.NO_POSITION) {
            return
        }

        // find offset of active page (if the user is scrolling)
        val activeChild = layoutManager.findViewByPosition(activePosition) ?: return
        val firstViewLeft = activeChild.left
        val pageWidth = activeChild.width
        // This is how far the active item has scrolled left, as a fraction of its width, and it is
        // negative while the item leaves. Example: a left of -150 on a 300 px item with no padding
        // gives -0.5, negated to 0.5, which the accelerate-decelerate curve maps to 0.5, so the
        // highlight sits halfway to the next dot.
        val positionOffset = (firstViewLeft - parent.paddingLeft) / pageWidth.toFloat()
        val progressInterpolated = interpolator.getInterpolation(positionOffset * -1F)
        drawHighlights(c, indicatorStartX, indicatorPosY, activePosition, progressInterpolated)
    }

    private fun drawInactiveIndicators(c: Canvas, indicatorStartX: Float, indicatorPosY: Float, itemCount: Int) {
        paint.color = colourInactive
        // draw all inactive pages
        val itemWidth = indicatorItemSize + indicatorItemSpacing
        for (i in 0 until itemCount) {
            // cx is each dot's centre, with one dot plus one gap between neighbours.
            val cx = indicatorStartX + i * itemWidth
            c.drawCircle(cx, indicatorPosY, indicatorItemSize / 2F, paint)
        }
    }

    private fun drawHighlights(
        c: Canvas,
        indicatorStartX: Float,
        indicatorPosY: Float,
        highlightPosition: Int,
        progress: Float
    ) {
        paint.color = colourActive

        val itemWidth = indicatorItemSize + indicatorItemSpacing

        // calculate partial position of this indicator
        var highlightStart = indicatorStartX + itemWidth * highlightPosition
        // progress moves the highlight by that fraction of a dot plus a gap, which is the same
        // step as between two dots.
        if (progress != 0F) {
            highlightStart += indicatorItemSize * progress
            highlightStart += indicatorItemSpacing * progress
        }
        c.drawCircle(highlightStart, indicatorPosY, indicatorItemSize / 2F, paint)
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        if (showBelowItems) {
            // Reserves room under every item for the dot row and its margin.
            outRect.bottom = indicatorItemSize + indicatorMargin
        }
    }
}
