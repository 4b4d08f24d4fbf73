/*
 * Link span that draws its text underlined in the given color and, when tapped, opens the stored
 * url through ApplicationUtil.openInBrowser.
 */
package com.telrero.dailyfixme.utils

import android.content.Context
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

import androidx.annotation.ColorInt

class CustomClickableSpan(
    private val context: Context,
    private val url: String,
    @ColorInt private val textColor: Int
) : ClickableSpan() {

    override fun onClick(widget: View) {
        ApplicationUtil.openInBrowser(url)
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.color = textColor
        ds.isUnderlineText = true
    }
}
