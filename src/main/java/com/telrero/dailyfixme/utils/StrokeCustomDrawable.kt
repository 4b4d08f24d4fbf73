/*
 * A Drawable that strokes two 2-pixel black lines across its bounds, one along the top edge and
 * one along the bottom, leaving the sides open. Alpha and colour filter go to the shared Paint.
 */
package com.telrero.dailyfixme.utils

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.drawable.Drawable

class StrokeCustomDrawable() : Drawable() {

    private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.BLACK
        style = Paint.Style.STROKE
        strokeWidth = 2f // Adjust the stroke weight as needed
    }

    private val path = Path()

    override fun draw(canvas: Canvas) {
        val width = bounds.width()
        val height = bounds.height()

        // The path is reset on each draw so that lines from earlier bounds do not pile up. For
        // bounds of 100x40, the lines run from (0,0) to (100,0) and from (0,40) to (100,40).
        path.reset()
        path.moveTo(0f, 0f)
        path.lineTo(width.toFloat(), 0f)

        path.moveTo(0f, height.toFloat())
        path.lineTo(width.toFloat(), height.toFloat())

        canvas.drawPath(path, paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    override fun getOpacity(): Int {
        return paint.alpha
    }

    override fun setBounds(bounds: Rect) {
        super.setBounds(bounds)
        invalidateSelf() // Request a redraw when the bounds change
    }
}
