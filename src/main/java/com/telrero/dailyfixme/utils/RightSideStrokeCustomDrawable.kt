/*
 * Draws an outline with a rounded right end: straight top and bottom strokes joined by a half
 * circle whose diameter is the full height, with no left edge.
 */
package com.telrero.dailyfixme.utils

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable

class RightSideStrokeCustomDrawable : Drawable() {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.BLACK
        style = Paint.Style.STROKE
        strokeWidth = 2f  // Set the stroke width
    }

    private val path = Path()
    private val arcRect = RectF()

    override fun draw(canvas: Canvas) {
        val width = bounds.width().toFloat()
        val height = bounds.height().toFloat()
        // Example: bounds of 100 by 40 give a radius of 20, lines ending at x 80, and an arc in
        // the square from x 60 to 100.
        val radius = height / 2f

        // Draw top line
        canvas.drawLine(0f, 0f, width - radius, 0f, paint)

        // Draw bottom line
        canvas.drawLine(0f, height, width - radius, height, paint)

        // Draw right side arc
        arcRect.set(width - 2 * radius, 0f, width, height)
        path.reset()
        // The arc starts at the top (-90 degrees) and sweeps 180 degrees clockwise to the bottom,
        // meeting both lines. The reset above clears the arc from the previous draw.
        path.arcTo(arcRect, -90f, 180f)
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
        // Every coordinate comes from bounds, so a size change triggers a redraw.
        invalidateSelf()
    }
}
