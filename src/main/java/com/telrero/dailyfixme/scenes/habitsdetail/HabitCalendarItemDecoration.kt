/*
 * Gives every item an 8dp bottom offset, converted to pixels with the given context. Left, right
 * and top stay zero, which is what keeps the cells of one row touching.
 */
package com.telrero.dailyfixme.scenes.habitsdetail

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.telrero.dailyfixme.utils.toDp

/**
 * Spaces the rows of the habit calendar grid. Cells in a row stay side by side, so a weekly span
 * drawn across seven cells stays joined.
 */
class HabitCalendarItemDecoration(private val context: Context) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.bottom = 8.toDp(context)
    }
}
