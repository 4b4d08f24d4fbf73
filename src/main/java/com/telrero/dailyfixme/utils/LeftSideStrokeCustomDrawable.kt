package com.telrero.dailyfixme.utils

import android.annotation.SuppressLint
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable

class LeftSideStrokeCustomDrawable : Drawable() {
    /**
     * Only the size of the bounds is used; drawing always starts at 0,0.
     */
    override fun draw(canvas: Canvas) {
        val width = bounds.width()
        val height = bounds.height()
        val leftRadius = (height / 2f)

        // Square of side height at the left edge; e.g. height 40 gives radius 20 and rect (0, 0,
        // 40, 40).
        arcRect.set(0f, leftRadius - leftRadius, 2 * leftRadius, leftRadius + leftRadius)

        path.reset()
        // Sweeps 180 degrees clockwise from the bottom (90) past the left side to the top.
        path.arcTo(arcRect, 90f, 180f) // Left semicircle

        path.moveTo(leftRadius, 0f) // Move to the edge of the semicircle for top stroke
        path.lineTo(width.toFloat(), 0f) // Top border of the small rectangle

        // A new subpath, so no line joins the top and bottom strokes; the right side stays open.
        path.moveTo(
            leftRadius,
            height.toFloat()
        ) // Move to the edge of the semicircle for bottom stroke
        path.lineTo(width.toFloat(), height.toFloat()) // Bottom border of the small rectangle

        canvas.drawPath(path, paint)
    }

    /**
     * Triggers a redraw, since draw reads its geometry from the bounds.
     */
    override fun setBounds(bounds: Rect) {
        super.setBounds(bounds)
        invalidateSelf()
    }

    @SuppressLint("WrongConstant")
    @Deprecated(
        "Deprecated in Java",
        ReplaceWith("PixelFormat.UNKNOWN", "android.graphics.PixelFormat")
    )
    override fun getOpacity(): Int {
        return paint.alpha
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.BLACK // Stroke color
        style = Paint.Style.STROKE
        strokeWidth = 2f
    }

    private val path = Path()
    private val arcRect = RectF()
}
