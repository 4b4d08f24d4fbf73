/*
 * A SwipeLayout from the daimajia swipe library whose constructors only forward to the parent.
 * startListener sets pull-out mode, stops clicks from closing the layout and registers a listener.
 * Every callback of that listener is empty.
 */
package com.telrero.dailyfixme.widgets

import android.content.Context
import android.util.AttributeSet
import com.daimajia.swipe.SwipeLayout

class DfmSwipeLayout : SwipeLayout {

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Each call registers one more listener, so repeated calls stack them.
     */
    fun startListener() {

        // PullOut slides the bottom view in alongside the surface.
        showMode = ShowMode.PullOut
        // Clicking the surface does not close an open layout.
        isClickToClose = false

        val swipeListener :SwipeListener = object: SwipeListener {
            override fun onStartOpen(layout: com.daimajia.swipe.SwipeLayout?) {}
            override fun onUpdate(layout: com.daimajia.swipe.SwipeLayout?, leftOffset: Int, topOffset: Int) {}
            override fun onHandRelease(layout: com.daimajia.swipe.SwipeLayout?, xvel: Float, yvel: Float) {}
            override fun onClose(layout: com.daimajia.swipe.SwipeLayout?) {}
            override fun onStartClose(layout: com.daimajia.swipe.SwipeLayout?) {}
            override fun onOpen(layout: com.daimajia.swipe.SwipeLayout?) {}
        }

        addSwipeListener(swipeListener)
    }
}
