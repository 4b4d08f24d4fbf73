/*
 * An ItemTouchHelper callback that lets an item in the full-screen quotes list be swiped downward
 * only, with long-press drag and reordering turned off. A finished swipe reaches the fragment as a
 * quote click at the item's adapter position. While the item moves, the fragment is told whether
 * it has moved farther than the touch slop.
 */
package com.telrero.dailyfixme.utils

import android.graphics.Canvas
import android.view.ViewConfiguration
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.telrero.dailyfixme.scenes.quotes.QuotesFullScreenFragment
import kotlin.math.abs

class SwipeDismissHelper(private val fragment: QuotesFullScreenFragment): ItemTouchHelper.Callback() {

    private val touchSlop = ViewConfiguration.get(fragment.requireContext()).scaledTouchSlop

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: ViewHolder): Int {
        return makeMovementFlags(0, ItemTouchHelper.DOWN)
    }

    override fun onSwiped(viewHolder: ViewHolder, direction: Int) {
        fragment.onClickQuote(viewHolder.adapterPosition, true)
    }

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean,
    ) {
        // abs(dY) is a distance in pixels, compared with the scaled touch slop. With a slop of 24
        // px, a dY of 30 or -30 reports true and a dY of 10 reports false. This runs on every
        // drawn frame of the swipe.
        val displacementRatio = abs(dY)
        fragment.onViewHolderDisplacedBySwipe(displacementRatio > touchSlop)

        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
    }

    override fun isItemViewSwipeEnabled() = true
    override fun isLongPressDragEnabled() = false

    override fun onMove(recyclerView: RecyclerView, viewHolder: ViewHolder, target: ViewHolder): Boolean {
        return false
    }
}
