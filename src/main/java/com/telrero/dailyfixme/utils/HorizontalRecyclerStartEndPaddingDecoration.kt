/*
 * With spacePx 16, only adapter position 0 gets a left offset and every item a right one, giving
 * 16px at both ends and between neighbours.
 */
package com.telrero.dailyfixme.utils

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spaces the items of a horizontal list: spacePx before the first item and after each item.
 */
class HorizontalRecyclerStartEndPaddingDecoration(private val spacePx: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.left = spacePx
        }
        outRect.right = spacePx
    }
}
