/*
 * A URLSpan that draws its link text in a given typeface over the default link styling.
 */
package com.telrero.dailyfixme.extensions

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.URLSpan

internal class URLSpanBold(url: String, private val font: Typeface) : URLSpan(url) {
  override fun updateDrawState(ds: TextPaint) {
    super.updateDrawState(ds)

    ds.typeface = font
  }
}
