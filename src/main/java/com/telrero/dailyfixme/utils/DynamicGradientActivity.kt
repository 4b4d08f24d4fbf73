/*
 * Contract for an activity that reports its real screen size as a Point.
 */
package com.telrero.dailyfixme.utils

import android.graphics.Point

interface DynamicGradientActivity {
    fun getRealScreenSize(): Point
}
