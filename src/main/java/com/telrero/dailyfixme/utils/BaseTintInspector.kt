/*
 * Renders a background drawable to a bitmap once and then samples areas of it. A view's laid-out
 * position is mapped into bitmap pixels using the ratio of bitmap width to layout width. The
 * average luminance of the pixels under the view is then compared with LUMINANCE_THRESHOLD.
 * checkAreaIsDark is protected, so only subclasses can use it, and generateFlags returns their own
 * DarkenFlags type.
 */
package com.telrero.dailyfixme.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.View

import androidx.core.graphics.ColorUtils

import kotlin.math.max
import kotlin.math.min

/**
 * This is a helper class that allows to know if areas of the bkg image are dark or not.
 */
abstract class BaseTintInspector<T : BaseTintInspector.DarkenFlags>(
    drawable: Drawable,
    // fragment's Root View
    private val fragmentRootView: View,
    // width the image is laid out at
    private val immediateParentWidth: Int
) {
    abstract class DarkenFlags
    abstract fun generateFlags(): T

    /**
     * Created during construction. createBitmap throws for non-positive sizes, such as drawables
     * whose intrinsic size is -1.
     */
    private val bitmap: Bitmap = bitmapFromDrawable(drawable)

    private fun bitmapFromDrawable(drawable: Drawable): Bitmap {
        val bitmap = if(drawable is BitmapDrawable){
            drawable.bitmap
        }
        else{
            val result = Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(result)
            drawable.setBounds(0, 0, canvas.width, canvas.height)
            drawable.draw(canvas)
            result
        }

        return bitmap
    }


    protected fun checkAreaIsDark(viewId: Int): Boolean {
        val view = fragmentRootView.findViewById<View?>(viewId)
            ?: return false

        // Example: bitmap 1080 wide, layout 360 wide gives scale 3. A view at left 100 and width
        // 50 maps to left 300 and size 150.
        val scale = bitmap.width.toFloat() / immediateParentWidth
        // Width also sets the region's height, so the sampled area is square.
        val viewSize = (view.width * scale).toInt()
        val viewRect = Rect()
        viewRect.left = max((view.left * scale).toInt(), 0)
        viewRect.top = max((view.top * scale).toInt(), 0)
        // Clamped to the last valid index because the loops below include both ends.
        viewRect.right = min(viewRect.left + viewSize, bitmap.width - 1)
        viewRect.bottom = min(viewRect.top + viewSize, bitmap.height - 1)

        var sumLuminance = 0.0
        var count = 0
        val bitmapRect = Rect(0, 0, bitmap.width, bitmap.height)
        // Without overlap count stays 0, the division gives NaN and the comparison returns false.
        if (bitmapRect.intersect(viewRect)) {
            for (x in viewRect.left..viewRect.right) {
                for (y in viewRect.top..viewRect.bottom) {
                    val pixelColor = bitmap.getPixel(x, y)
                    sumLuminance += ColorUtils.calculateLuminance(pixelColor)
                    count++
                }
            }
        }

        // Returns true when the mean luminance exceeds 0.4, meaning the area is lighter than the
        // threshold.
        return sumLuminance / count > LUMINANCE_THRESHOLD
    }


}
