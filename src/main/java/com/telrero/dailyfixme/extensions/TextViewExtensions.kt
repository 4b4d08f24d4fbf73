/*
 * Turns web URLs in a plain string into bold link spans on a TextView. setLinkifiedText linkifies,
 * swaps each URLSpan for a URLSpanBold, colours links like the body text and clears the movement
 * method, leaving LinkFilteringTouchListener to dispatch link taps.
 */
package com.telrero.dailyfixme.extensions

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.style.URLSpan
import android.text.util.Linkify
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.telrero.dailyfixme.R

@Suppress("UNCHECKED_CAST")
private fun emboldenLinkSpans(spannable: Spannable, context: Context) {
  // If the bold font cannot be loaded, links stay as plain URLSpans.
  val typeFace: Typeface = ResourcesCompat.getFont(context, R.font.roboto_bold) ?: return

  val spans = spannable.getSpans(0, spannable.length, URLSpan::class.java) as Array<URLSpan>

  for (i in spans.indices) {
    val span = spans[i]

    // Start and end are read before removal, since a removed span no longer has a position.
    val start = spannable.getSpanStart(span)
    val end = spannable.getSpanEnd(spans[i])

    spannable.removeSpan(span)

    spannable.setSpan(URLSpanBold(span.url, typeFace), start, end, 0)
  }
}

/**
 * Creates a clickable span for http links found in the given String. These spans aren't automatically clickable and need a listener to a call onClick
 */
fun TextView.setLinkifiedText(newText: String) {
  val spannable = Spannable.Factory.getInstance().newSpannable(newText)
  Linkify.addLinks(spannable, Linkify.WEB_URLS)
  emboldenLinkSpans(spannable, this.context)

  this.text = spannable

  this.setLinkTextColor(this.currentTextColor)
  this.movementMethod = null
  this.setOnTouchListener(LinkFilteringTouchListener())
}
