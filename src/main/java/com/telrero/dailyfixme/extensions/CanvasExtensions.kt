package com.telrero.dailyfixme.extensions

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.GradientDrawable
import androidx.core.graphics.ColorUtils
import kotlin.math.max

/**
 * Clears the rect, then paints a radial gradient centered on one of its corners. It stays clear
 * for the first third of the radius (the larger side of the rect), then fades up to full color at
 * the radius.
 */
private fun punchInQuarterCircle(canvas: Canvas, rect: Rect, quadrant: Quadrant, color: Int) {
    val colorArray = intArrayOf(
        Color.TRANSPARENT,
        Color.TRANSPARENT,
        ColorUtils.blendARGB(color, Color.TRANSPARENT, 0.5f),
        color
    )
    val gradient: GradientDrawable = GradientDrawable()
    gradient.bounds = rect
    gradient.shape = GradientDrawable.RECTANGLE
    gradient.colors = colorArray
    gradient.gradientType = GradientDrawable.RADIAL_GRADIENT
    gradient.gradientRadius = max(rect.width().toFloat(), rect.height().toFloat())

    // Each quadrant puts the center on the rect corner nearest the shape's interior, e.g. TOP_LEFT
    // centers on the bottom-right corner.
    when (quadrant) {
        Quadrant.TOP_LEFT -> {
            gradient.setGradientCenter(1.0f, 1.0f)
        }
        Quadrant.TOP_RIGHT -> {
            gradient.setGradientCenter(0.0f, 1.0f)
        }
        Quadrant.BOTTOM_RIGHT -> {
            gradient.setGradientCenter(0.0f, 0.0f)
        }
        Quadrant.BOTTOM_LEFT -> {
            gradient.setGradientCenter(1.0f, 0.0f)
        }
    }

    // save and restore keep the clip to this one piece. A transparent color with SRC_IN clears
    // every pixel in the clip before the gradient is drawn.
    canvas.save()
    canvas.clipRect(rect)
    canvas.drawColor(0, PorterDuff.Mode.SRC_IN)
    gradient.draw(canvas)
    canvas.restore()
}

private fun punchInRectangleEdge(canvas: Canvas, rect: Rect, orientation: GradientDrawable.Orientation, color: Int) {
    // Reverse of the quarter circle: full color at the orientation's start edge, clear from
    // two-thirds of the way across.
    val colorArray = intArrayOf(
        color,
        ColorUtils.blendARGB(color, Color.TRANSPARENT, 0.5f),
        Color.TRANSPARENT,
        Color.TRANSPARENT
    )

    val gradient = GradientDrawable()
    gradient.bounds = rect
    gradient.shape = GradientDrawable.RECTANGLE
    gradient.colors = colorArray
    gradient.gradientType = GradientDrawable.LINEAR_GRADIENT
    gradient.orientation = orientation

    canvas.save()
    canvas.clipRect(rect)
    canvas.drawColor(0, PorterDuff.Mode.SRC_IN)
    gradient.draw(canvas)
    canvas.restore()
}

/**
 * Adds a capsule-shaped hole to this canvas.
 */
fun Canvas.punchInCapsule(bounds: Rect, color: Int) {
    // 1. Determine the radius for the corner cutout sections.
    val cutoutRadius = bounds.height() / 2
    // For 200 x 40 bounds at the origin: radius 20, surround 40, so the first rect is (-40, -40,
    // 20, 20) and its bottom-right corner (20, 20) is the left cap's center.
    val surroundSize = cutoutRadius * 2 // Surround the quarter circles.
    val quarterCircleRect = Rect(bounds.left - surroundSize,
        bounds.top - surroundSize,
        bounds.left + cutoutRadius,
        bounds.top + cutoutRadius)
    // 2. Clip the top left corner and draw a corresponding gradient circle.
    punchInQuarterCircle(this, quarterCircleRect, Quadrant.TOP_LEFT, color)
    // 3. Modify the rect to handle the next rectangle.
    quarterCircleRect.top = quarterCircleRect.bottom
    // Each later step edits this same rect in place, so the order matters: here (-40, 20, 20, 80),
    // centered on its top-right corner, (20, 20) again.
    quarterCircleRect.bottom = bounds.bottom + surroundSize
    // 4. Clip the bottom left corner and draw a corresponding gradient circle.
    punchInQuarterCircle(this, quarterCircleRect, Quadrant.BOTTOM_LEFT, color)
    // 5. Clip the bottom right corner and draw a corresponding gradient circle.
    quarterCircleRect.left = bounds.right - cutoutRadius
    // Moves to the right cap: (180, 20, 240, 80), centered on its top-left corner (180, 20).
    quarterCircleRect.right = bounds.right + surroundSize
    punchInQuarterCircle(this, quarterCircleRect, Quadrant.BOTTOM_RIGHT, color)
    // 6. Clip the top right corner and draw a corresponding gradient circle.
    quarterCircleRect.bottom = quarterCircleRect.top
    // Bottom is set first because it reads the old top: (180, -40, 240, 20).
    quarterCircleRect.top = bounds.top - surroundSize
    punchInQuarterCircle(this, quarterCircleRect, Quadrant.TOP_RIGHT, color)
    // 7. For this next part, we just need a rect for the edges as a frame.
    val edgeRect = Rect(
        bounds.left + cutoutRadius,
        bounds.top - surroundSize,
        bounds.right - cutoutRadius,
        bounds.top + cutoutRadius
    )
    // 8. Add a gradient border on the top side.
    punchInRectangleEdge(this, edgeRect, GradientDrawable.Orientation.TOP_BOTTOM, color)
    // 9. Add a gradient border on the bottom side.
    edgeRect.top = edgeRect.bottom
    // The top band (20, -40, 180, 20) fades down toward the middle line; this bottom band (20, 20,
    // 180, 80) fades up toward it.
    edgeRect.bottom = bounds.bottom + surroundSize
    punchInRectangleEdge(this, edgeRect, GradientDrawable.Orientation.BOTTOM_TOP, color)
}

/**
 * Adds a hole that is rounded rect to this canvas.
 */
fun Canvas.punchInRoundedRect(cornerRadius: Int, bounds: Rect, color: Int) {
    // 1. Determine the radius for the corner cutout sections and surrounding areas.
    val cornerRadiusHalf = cornerRadius / 2
    // cornerRadius is halved with integer division (25 gives 12). Each corner rect has side 2 x
    // half and is centered on a bounds corner, so TOP_LEFT's gradient centers on (left + half, top
    // + half).
    val quarterCircleRect = Rect(bounds.left - cornerRadiusHalf,
        bounds.top - cornerRadiusHalf,
        bounds.left + cornerRadiusHalf,
        bounds.top + cornerRadiusHalf)
    // 2. Clip the top left corner and draw a corresponding gradient circle.
    punchInQuarterCircle(this, quarterCircleRect, Quadrant.TOP_LEFT, color)
    // 3. Clip the top right corner and draw a corresponding gradient circle.
    quarterCircleRect.left = bounds.right - cornerRadiusHalf
    quarterCircleRect.right = bounds.right + cornerRadiusHalf
    punchInQuarterCircle(this, quarterCircleRect, Quadrant.TOP_RIGHT, color)
    // 4. Clip the bottom right corner and draw a corresponding gradient circle.
    quarterCircleRect.top = bounds.bottom - cornerRadiusHalf
    quarterCircleRect.bottom = bounds.bottom + cornerRadiusHalf
    // Steps 3 to 5 keep the sides the previous step left, so only the changed sides are
    // reassigned.
    punchInQuarterCircle(this, quarterCircleRect, Quadrant.BOTTOM_RIGHT, color)
    // 5. Clip the bottom left corner and draw a corresponding gradient circle.
    quarterCircleRect.left = bounds.left - cornerRadiusHalf
    quarterCircleRect.right = bounds.left + cornerRadiusHalf
    punchInQuarterCircle(this, quarterCircleRect, Quadrant.BOTTOM_LEFT, color)
    // 6. For this next part, we just need a rect for the edges as a frame.
    val edgeRect = Rect(
        bounds.left + cornerRadiusHalf,
        bounds.top - cornerRadiusHalf,
        bounds.right - cornerRadiusHalf,
        bounds.top + cornerRadiusHalf
    )
    // 7. Add a gradient border on the top side.
    punchInRectangleEdge(this, edgeRect, GradientDrawable.Orientation.TOP_BOTTOM, color)
    // 8. Add a gradient border on the bottom side.
    edgeRect.top = bounds.bottom - cornerRadiusHalf
    edgeRect.bottom = bounds.bottom + cornerRadiusHalf
    punchInRectangleEdge(this, edgeRect, GradientDrawable.Orientation.BOTTOM_TOP, color)
    // 9. Add a gradient border on the left side.
    edgeRect.left = bounds.left - cornerRadiusHalf
    // All four sides are reset because the top and bottom bands used different rows.
    edgeRect.top = bounds.top + cornerRadiusHalf
    edgeRect.right = bounds.left + cornerRadiusHalf
    edgeRect.bottom = bounds.bottom - cornerRadiusHalf
    punchInRectangleEdge(this, edgeRect, GradientDrawable.Orientation.LEFT_RIGHT, color)
    // 10. Add a gradient border on the right side.
    edgeRect.left = bounds.right - cornerRadiusHalf
    edgeRect.right = bounds.right + cornerRadiusHalf
    punchInRectangleEdge(this, edgeRect, GradientDrawable.Orientation.RIGHT_LEFT, color)
    // 11. Do a final rect to punch in the solid transparent center.
    edgeRect.left = bounds.left + cornerRadiusHalf
    // The center, inset by half on every side, is cleared flat; the bands and corners cover only
    // the border.
    edgeRect.top = bounds.top + cornerRadiusHalf
    edgeRect.right = bounds.right - cornerRadiusHalf
    edgeRect.bottom = bounds.bottom - cornerRadiusHalf
    save()
    clipRect(edgeRect)
    drawColor(Color.TRANSPARENT, PorterDuff.Mode.SRC_IN)
    restore()
}

/**
 * Adds an oval hole to this canvas.
 */
fun Canvas.punchInOval(gradientWidth: Int, bounds: Rect, color: Int) {
    // 1. Grow the bounds by the gradient width, stretched along the shorter side by the aspect ratio.
    val boundsWidth = (bounds.right - bounds.left).toFloat()
    val boundsHeight = (bounds.bottom - bounds.top).toFloat()
    // A side grows by more than gradientWidth only when the other side is over about three times
    // longer. E.g. 100 x 400 bounds with width 20 grow 26 px left and right and 20 px top and
    // bottom, giving 152 x 440.
    val horizontalFactor = max(1.0f, boundsHeight * 0.33f / boundsWidth)
    val verticalFactor = max(1.0f, boundsWidth * 0.33f / boundsHeight)
    val horizontalGrowth = (horizontalFactor * gradientWidth).toInt()
    val verticalGrowth = (gradientWidth * verticalFactor).toInt()
    val adjustedRect = Rect(
        bounds.left - horizontalGrowth,
        bounds.top - verticalGrowth,
        bounds.right + horizontalGrowth,
        bounds.bottom + verticalGrowth)

    // 2. A scale factor is used to apply to the canvas.
    val adjustedWidthPx = adjustedRect.right - adjustedRect.left
    val adjustedHeightPx = adjustedRect.bottom - adjustedRect.top
    var scaleX = 1.0f
    var scaleY = 1.0f
    // 3. Determine scale factor for canvas.
    if (adjustedWidthPx > adjustedHeightPx) {
        // Only the shorter axis is scaled below 1; equal sides give 1 on both.
        scaleY = adjustedHeightPx.toFloat() / adjustedWidthPx
    } else {
        scaleX = adjustedWidthPx.toFloat() / adjustedHeightPx
    }
    // 4. Divide the rect by the scale so it lines up once the canvas is scaled.
    val scaledRect = Rect()
    // Dividing by the scale turns adjustedRect into a square of the longer side, e.g. 152 x 440
    // with scaleX 0.345 becomes about 440 x 440. Positions are divided too because scale() works
    // about the origin; scaling the canvas maps the square back, so the circular gradient lands as
    // the oval.
    scaledRect.left = (adjustedRect.left / scaleX).toInt()
    scaledRect.top = (adjustedRect.top / scaleY).toInt()
    scaledRect.right = (adjustedRect.right / scaleX).toInt()
    scaledRect.bottom =  (adjustedRect.bottom / scaleY).toInt()

    // 5. Create the gradient colors, this will let us have a fade to empty.
    val colorArray = intArrayOf(
        Color.TRANSPARENT,
        Color.TRANSPARENT,
        ColorUtils.blendARGB(color, Color.TRANSPARENT, 0.5f),
        color
    )

    // 6. Use a radial gradient to smoothly transition to empty at the edge of the passed in edge.
    val gradient = GradientDrawable()
    gradient.bounds = scaledRect
    gradient.shape = GradientDrawable.OVAL
    gradient.colors = colorArray
    gradient.gradientType = GradientDrawable.RADIAL_GRADIENT
    // 7. Make sure the radius expands to the longest edge.
    gradient.gradientRadius = max(adjustedWidthPx.toFloat(), adjustedHeightPx.toFloat()) * 0.5f
    // 8. Gradient draws from the center to the edge.
    gradient.setGradientCenter(0.5f, 0.5f)

    // 9. The paint is used to actually punch the hole.
    val paint = Paint()
    paint.color = Color.TRANSPARENT
    // Transparent paint with SRC_IN clears the whole oval before the gradient paints its rim back
    // in.
    paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)

    // 10. Draw the oval drawable.
    drawOval(RectF(
        adjustedRect.left.toFloat(),
        adjustedRect.top.toFloat(),
        adjustedRect.right.toFloat(),
        adjustedRect.bottom.toFloat()),
        paint)

    // 11. Clip to make sure the gradient does not affect anything outside the adjusted rect.
    save()
    // The clip is set before scale(), so it stays in unscaled adjustedRect coordinates.
    clipRect(adjustedRect)
    // 12. Allow the adjusted x, y radius to handle most oblong ovals.
    scale(scaleX, scaleY)
    // 13. It draws on top of the canvas given prior operations.
    gradient.draw(this)
    // 14. The state has taken the brunt of these operations, so let's reset.
    restore()
}
