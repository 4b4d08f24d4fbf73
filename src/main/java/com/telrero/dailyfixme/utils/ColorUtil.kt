package com.telrero.dailyfixme.utils

import android.graphics.Color

import androidx.annotation.ColorInt

/**
 * Color Utility for DailyFixMe application
 *
 * Functions in the ColorUtil can be used to calculate related changes
 * in color required by the application.
 */
object ColorUtil {

    /**
     * Gets the Color at an integral number of steps of movement around
     * the color wheel.
     *
     * @param color base color used to measure offset
     * @param offset integral number of color wheel steps to move
     * @return new color value
     */
    fun getColorOnWheel(
        @ColorInt color: Int,
        offset: Int
    ): Int {
        val hsv = FloatArray(3)
        Color.colorToHSV(color, hsv)
        // Adding 360 before the modulo keeps the hue in 0 to 360 for offsets of -360 or more. Hue
        // 10 with offset -30 becomes 340, and hue 350 with offset 20 becomes 10.
        hsv[0] = (hsv[0] + offset + 360) % 360
        return Color.HSVToColor(hsv)
    }
}
