/*
 * Wraps a progress spinner row. Its indeterminate drawable is tinted black once in init, and bind
 * toggles its visibility on each reuse.
 */
package com.telrero.dailyfixme.adapters.viewholders

import android.graphics.Color
import android.view.View
import android.widget.ProgressBar
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.recyclerview.widget.RecyclerView
import com.telrero.dailyfixme.R

class LoadingIndicatorViewHolder(view: View): RecyclerView.ViewHolder(view) {

    private val indicator: ProgressBar = itemView.findViewById(R.id.loading_indicator)

    init {
        // SRC_IN keeps the drawable's shape but replaces its colours with solid black.
        val colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
            Color.BLACK,
            BlendModeCompat.SRC_IN
        )

        indicator.indeterminateDrawable?.colorFilter = colorFilter
    }

    /**
     * INVISIBLE rather than GONE keeps the spinner's space in the layout, so the row keeps its
     * height while hidden.
     */
    fun bind(shouldShow: Boolean) {
        val newVisibility = when (shouldShow) {
            true -> View.VISIBLE
            else -> View.INVISIBLE
        }

        indicator.visibility = newVisibility
    }
}
