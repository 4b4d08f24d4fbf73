package com.telrero.dailyfixme.extensions

import android.view.View
import android.view.ViewGroup

fun ViewGroup.measureFullyWrappedHeight(): Int {
  // Keep a record of the views current height parameter, so that it is reset after calculation
  val height = this.layoutParams.height
  // Set the views layout height parameter to wrap content
  this.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
    // Perform the measurement operation on the view
    val widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(
        this.width,
        View.MeasureSpec.EXACTLY)
    // UNSPECIFIED lets the content take its full height, unconstrained by the parent.
    val heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(
        0,
        View.MeasureSpec.UNSPECIFIED)
    this.measure(widthMeasureSpec, heightMeasureSpec)
    // Store the newly calculated height value for the view
    val newWrappedHeight = this.measuredHeight
    // Reset the params height (if this is not done causes issues)
    this.layoutParams.height = height

    return newWrappedHeight
}
