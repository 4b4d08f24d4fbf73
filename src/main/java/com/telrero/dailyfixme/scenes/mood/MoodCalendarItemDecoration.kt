/*
 * Sets only the bottom offset of each item, 8dp turned into pixels via the RecyclerView's context,
 * so items gain vertical spacing and no horizontal gap.
 */
package com.telrero.dailyfixme.scenes.mood

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.telrero.dailyfixme.utils.toDp

/**
 * Spaces the rows of the mood calendar grid.
 */
class MoodCalendarItemDecoration(private val recyclerView: RecyclerView) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.bottom = 8.toDp(recyclerView.context)
    }
}
