/*
 * linkTo must be called first; until then, touches get plain View handling. Afterwards screen
 * readers find this view in the target's place.
 */
package com.telrero.dailyfixme.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * Forwards its touches and clicks to a linked view, scaling the touch position to the target's size.
 */
class TouchDelegateView : View {

    private var targetView: View? = null

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    fun linkTo(target: View) {
        targetView = target
        contentDescription = target.contentDescription
        // Reached through performClick, for example from accessibility actions. Touch taps go to
        // the target's own handling in onTouchEvent instead.
        setOnClickListener { target.performClick() }
        target.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        val target = targetView ?: return super.onTouchEvent(event)
        event ?: return super.onTouchEvent(event)

        val clientWidth = width.toFloat()
        val clientHeight = height.toFloat()
        val childWidth = target.width.toFloat()
        val childHeight = target.height.toFloat()
        // The event is rescaled in place. With this view at 200×100 and the target at 100×50, a
        // touch at (150, 80) reaches the target as (75, 40).
        event.setLocation(
            event.x * childWidth / clientWidth,
            event.y * childHeight / clientHeight
        )

        return target.onTouchEvent(event)
    }
}
