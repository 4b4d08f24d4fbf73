/*
 * Handles touches on a TextView so that only touches landing on a ClickableSpan are consumed, and
 * the span fires on release; other touches fall through to the view. setLinkifiedText clears the
 * movement method, so this listener is what makes its links respond.
 */
package com.telrero.dailyfixme.extensions

import android.text.Layout
import android.text.Spannable
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

internal class LinkFilteringTouchListener : View.OnTouchListener {

    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        if (event == null) {
            return false
        }

        val textView = view as TextView
        val action = event.action

        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP) {
            val text = textView.text

            val spannable = Spannable.Factory.getInstance().newSpannable(text)

            // Maps the touch from view coordinates to text-layout coordinates by adding scroll and
            // removing padding; a touch at x 40 with 16 padding and no scroll maps to 24.
            val x = event.x.toInt() +
                textView.scrollX -
                textView.totalPaddingLeft
            val y = event.y.toInt() +
                textView.scrollY -
                textView.totalPaddingTop

            val layout: Layout = textView.layout
            val line = layout.getLineForVertical(y)
            val offset = layout.getOffsetForHorizontal(line, x.toFloat())

            val clickableSpans =
                spannable.getSpans(offset, offset, ClickableSpan::class.java)

            if (clickableSpans.isNotEmpty()) {
                if (action == MotionEvent.ACTION_UP) {
                    clickableSpans[0].onClick(textView)
                }
                // Consume the touch event!
                return true
            }
        }

        // Let the TextView handle the touch event as usual
        return false
    }
}
