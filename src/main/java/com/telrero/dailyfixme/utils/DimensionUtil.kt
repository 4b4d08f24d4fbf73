/*
 * Converts dp to whole pixels, as a function and an Int extension; a null context uses the system
 * display metrics.
 */
package com.telrero.dailyfixme.utils

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue

/**
 * Converts a size in dp into pixels for the context's display.
 */
fun toDp(value: Int, context: Context?): Int {
    val metrics = (context?.resources ?: Resources.getSystem()).displayMetrics
    // toInt truncates: 6dp at density 1.33 is 7.98, giving 7px.
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value.toFloat(), metrics).toInt()
}

@JvmName("toDpOf") fun Int.toDp(context: Context?): Int = toDp(this, context)
