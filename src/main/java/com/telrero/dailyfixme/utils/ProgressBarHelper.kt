/*
 * Sizes and fills a ProgressBar for a progress value of 0 to 100, widening the bar in proportion
 * to the progress and switching its drawable to the complete one at 100.
 */
package com.telrero.dailyfixme.utils

import android.content.Context
import android.widget.ProgressBar

import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.view.updateLayoutParams

object ProgressBarHelper {
    fun updateProgressBar(
        context: Context,
        progressBar: ProgressBar,
        progress: Int,
        @DrawableRes inProgressDrawable: Int,
        @DrawableRes completeDrawable: Int,
        progressBarWidth: Int
    ) {
        // The value is clamped for the width and the bar's progress, so 150 counts as 100.
        val safeProgress = progress.coerceIn(0, 100)
        // The drawable check uses the raw value: at 0 the current drawable is kept, and anything
        // at or above 100 gets completeDrawable.
        if (progress != 0) {
            progressBar.progressDrawable = ContextCompat.getDrawable(
                context,
                if (progress < 100) {
                    inProgressDrawable
                } else {
                    completeDrawable
                }
            )
        }
        // Example: a full width of 300 px at 40 gives 300 * 40 / 100 = 120 px.
        val widthPx = progressBarWidth * safeProgress / 100
        progressBar.updateLayoutParams { width = widthPx }
        progressBar.progress = safeProgress
    }
}
