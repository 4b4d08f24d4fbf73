/*
 * Android calls updateDrawState for drawing and updateMeasureState for measuring, so both apply
 * the same typeface and scaling to keep measured and drawn text consistent.
 */
package com.telrero.dailyfixme.utils

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

// Applies a typeface and, when fontSize is non-zero, scales the text size by it.
class TypefacePaintSpan : MetricAffectingSpan {

    /**
     * Multiplier applied to the paint's current size, so 1.5 turns 20px into 30px.
     */
    private var fontSize = 0f
    private val typeface: Typeface

    constructor(typeface: Typeface, fontSize : Float = 0.0f) : super() {
        this.typeface = typeface
        this.fontSize = fontSize
    }

    override fun updateDrawState(tp: TextPaint) {
        tp.typeface = typeface
        if (fontSize!=0.0f) resizeFontSize(tp)
    }

    override fun updateMeasureState(textPaint: TextPaint) {
        textPaint.typeface = typeface
        if (fontSize!=0.0f) resizeFontSize(textPaint)
    }

    private fun resizeFontSize(paint: TextPaint)
    {
        paint.textSize *= fontSize
    }
}
