package com.telrero.dailyfixme.widgets

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ui.PlayerView
import kotlin.math.abs

class TappableToroPlayer: PlayerView {


    constructor(context: Context) : super(context) {
        // Four dp in pixels, e.g. density 3 gives 12 px. Without resources, 2.5 gives 10 px.
        touchSlop = (this.context?.resources?.displayMetrics?.density ?: 2.5F) * 4
    }
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        touchSlop = (this.context?.resources?.displayMetrics?.density ?: 2.5F) * 4
    }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        touchSlop = (this.context?.resources?.displayMetrics?.density ?: 2.5F) * 4
    }

    private var touchDownCallback: (() -> Unit)? = null
    private var touchSlop: Float



    fun setTouchDownCallback(touchDownCallback: (() -> Unit)? ) {
        this.touchDownCallback = touchDownCallback
    }

    /**
     * For complex reasons its very hard to determine whether a scroll has taken place while the
     * user holds his finger on the screen. Android makes this even harder with its tendency to
     * to consume the sequence of events leading up to the scroll.
     *
     * So we use a delay and then check again. Fairly gross tho I guess it's the best we can do.
     * This also has the advantage of introducing a cancel-the-tap feature, giving the user a
     * chance to press on a UI element then drag off of it to cancel the action.
     */
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        val action = ev.action
        val actionMasked = action and MotionEvent.ACTION_MASK

        val rect = Rect()
        // Only ACTION_DOWN schedules the callback; other events are swallowed.
        if (touchDownCallback != null && actionMasked == MotionEvent.ACTION_DOWN) {
            if (this.getGlobalVisibleRect(rect)) {
                val saveTop = rect.top
                val saveHeight = rect.height()

                // we use the save position to detect a scroll that happened after the initial touch
                this.postDelayed({
                    if (!parentHasScrolledFrom(saveTop, saveHeight)) {
                        // The field is read when the delay ends, so clearing the callback within
                        // 200 ms stops it.
                        touchDownCallback?.invoke()
                    }
                }, 200)
            }
        }

        // Always consumes the event and never calls super, so PlayerView's own touch handling does
        // not run.
        return true
    }

    private fun parentHasScrolledFrom(originalTop: Int, originalHeight: Int): Boolean {
        val rect = Rect()
        if (this.getGlobalVisibleRect(rect)) {
            val newTop = rect.top
            val newHeight = rect.height()

            // A height change also counts, since a scrolling parent can clip the view while its
            // visible top stays pinned.
            return originalHeight != newHeight || abs(newTop - originalTop) > touchSlop
        } else {
            // When the view is no longer visible, this reports no scroll.
            return false
        }
    }




    // performs a soft rewind by jumping back to the start of the current window
    fun rewindPlayer() {
        // we ask the player to jump to the current index zero (not actual zero) but to the start of that index
        player?.seekTo(player!!.currentWindowIndex, C.TIME_UNSET)
    }

}
