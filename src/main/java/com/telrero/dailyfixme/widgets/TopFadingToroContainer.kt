/*
 * A Toro Container that draws no bottom fading edge, so only a top fade can appear.
 */
package com.telrero.dailyfixme.widgets

import android.content.Context
import android.util.AttributeSet
import im.ene.toro.widget.Container

class TopFadingToroContainer: Container {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun getBottomFadingEdgeStrength(): Float {
        return 0F
    }
}
