/*
 * Clips the layout's children to a rounded rectangle the size of the view; the corner radius comes
 * from XML attributes, and the clip path is rebuilt whenever the size changes.
 */
package com.telrero.dailyfixme.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.LinearLayout

import com.telrero.dailyfixme.R

class RoundedLinearLayout : LinearLayout {

    private var clipPath: Path = Path()
    private var cornerRadius: Float = 0f
    private var backgroundRect = RectF()

    /**
     * Both constructors need an AttributeSet, so the radius is always read from styled attributes.
     */
    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        // Handle custom corner radius from attrs.xml
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundedLinearLayout)
        // This reads index 0 of the styleable; without the attribute, the default is 8dp in
        // pixels, for example 16f on a density-2.0 screen.
        cornerRadius = typedArray.getDimension(
            0,
            8f * context.resources.displayMetrics.density
        ) // Default corner radius
        typedArray.recycle()
    }

    override fun dispatchDraw(canvas: Canvas?) {
        // The view's background and onDraw content are drawn before dispatchDraw, so they are not
        // clipped; only the children are.
        canvas?.clipPath(clipPath) // Clip the canvas to the rounded rect

        super.dispatchDraw(canvas)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // A new path per size keeps the rounded rectangle matching the current bounds, and equal x
        // and y radii give circular corners.
        clipPath = Path().apply {
            addRoundRect(
                RectF(0f, 0f, w.toFloat(), h.toFloat()),
                cornerRadius,
                cornerRadius,
                Path.Direction.CW
            )
        }
        backgroundRect = RectF(0f, 0f, w.toFloat(), h.toFloat())
    }
}
