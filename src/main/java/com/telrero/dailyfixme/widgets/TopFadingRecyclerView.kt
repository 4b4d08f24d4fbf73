/*
 * A RecyclerView whose top fading edge starts at the view's own top edge rather than below its top
 * padding. It draws no bottom fading edge.
 */
package com.telrero.dailyfixme.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

class TopFadingRecyclerView: RecyclerView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun getTopPaddingOffset(): Int {
        // Cancels the top padding from the fade position; this takes effect because
        // isPaddingOffsetRequired returns true.
        return -getPaddingTop()
    }

    override fun getBottomFadingEdgeStrength(): Float {
        return 0F
    }

    override fun isPaddingOffsetRequired(): Boolean {
        return true
    }

}
