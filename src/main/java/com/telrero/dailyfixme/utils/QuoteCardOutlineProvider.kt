/*
 * Gives quote cards a rounded-rectangle view outline, sized from the cell dimensions and a shared
 * corner radius.
 */
package com.telrero.dailyfixme.utils

import android.content.res.Resources
import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

import com.telrero.dailyfixme.R

class QuoteCardOutlineProvider(
    resources: Resources,
    private val cardMargin: Int,
    private val cellWidth: Int,
    private val cellHeight: Int
) :
    ViewOutlineProvider() {

    private val cornerRadius = resources.getDimensionPixelSize(R.dimen.std_large_card_corner_radius).toFloat()

    override fun getOutline(view: View, outline: Outline) {
        // The height loses the margin at top and bottom, so a 400 px cell with a 16 px margin
        // gives a 368 px outline.
        outline.setRoundRect(0, 0, cellWidth, cellHeight - (cardMargin * 2), cornerRadius)
    }
}
