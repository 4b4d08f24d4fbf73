/*
 * Returns the inclusive adapter positions on screen; the RecyclerView must use a
 * LinearLayoutManager or the cast throws.
 */
package com.telrero.dailyfixme.extensions

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

fun RecyclerView.getVisibleAdapterRange(): IntRange {
    val layoutManager = this.layoutManager as LinearLayoutManager
    val first = layoutManager.findFirstVisibleItemPosition()
    val last = layoutManager.findLastVisibleItemPosition()

    return when {
        // Position -1 means nothing is visible, giving an empty range.
        first == -1 -> IntRange.EMPTY
        last == -1 -> IntRange.EMPTY
        first > last -> IntRange.EMPTY
        else -> first..last
    }
}
