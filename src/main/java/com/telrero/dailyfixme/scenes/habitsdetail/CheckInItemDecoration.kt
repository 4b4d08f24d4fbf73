/*
 * Adds the same fixed gap after every item, with no special case for the first or last one; the dp
 * value is turned into pixels through the context of the RecyclerView passed in.
 */
package com.telrero.dailyfixme.scenes.habitsdetail

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.telrero.dailyfixme.utils.toDp

/**
 * Puts a 6dp gap to the right of every check-in dot, as on the active habit card.
 */
class CheckInItemDecoration(private val recyclerView: RecyclerView) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.right = 6.toDp(recyclerView.context)
    }
}
