/*
 * A ScrollView that reports, after each scroll, whenever its ability to scroll up or down changes.
 * It draws no bottom fading edge.
 */
package com.telrero.dailyfixme.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView

class ScrollabilityAwareScrollView: ScrollView {
    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    // up, down
    private lateinit var scrollabilityChangedListener: (Boolean, Boolean) -> Unit

    /**
     * Last reported state. Both start false, so scrolling 10 px down from the top of long content
     * reports (true, true).
     */
    private var canScrollUp: Boolean = false
    private var canScrollDown: Boolean = false

    fun setOnScrollabilityChangedListener(scrollabilityChangedListener: (Boolean, Boolean) -> Unit) {
        this.scrollabilityChangedListener = scrollabilityChangedListener
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        val canScrollUpNow = canScrollVertically(-1)
        val canScrollDownNow = canScrollVertically(1)

        // if either value has changed then fire the callback
        if ((canScrollUp != canScrollUpNow) || (canScrollDown != canScrollDownNow)) {
            // A listener may never be set. The state below is still updated, so a listener set
            // later hears only of later changes.
            if (::scrollabilityChangedListener.isInitialized)
                scrollabilityChangedListener(canScrollUpNow, canScrollDownNow)
        }

        canScrollUp = canScrollUpNow
        canScrollDown = canScrollDownNow
    }

    override fun getBottomFadingEdgeStrength(): Float {
        return 0F
    }
}
