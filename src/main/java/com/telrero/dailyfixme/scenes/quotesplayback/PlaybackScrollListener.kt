/*
 * Watches a snapping RecyclerView. Each time scrolling stops, it asks the SnapHelper which item
 * sits in the snap spot; a new position is remembered and passed to the fragment's playNewQuote.
 */
package com.telrero.dailyfixme.scenes.quotesplayback

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper

/**
 * Once the pager settles on another quote, by a swipe or by onTimerCompleted's scroll, that quote
 * is played. Settling back on the quote already playing starts nothing.
 */
class PlaybackScrollListener(
    private val snapHelper: SnapHelper,
    private val callback: QuotesPlaybackFullScreenFragment,
) : RecyclerView.OnScrollListener() {
    // Playback starts on the first quote.
    private var snappedPosition = 0

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        // Only the idle state is checked, so items passed mid-drag or mid-fling never start
        // playback.
        if (newState != RecyclerView.SCROLL_STATE_IDLE) return
        val layoutManager = recyclerView.layoutManager ?: return
        // With no layout manager or no snap view nothing has settled, so nothing plays.
        val snapView = snapHelper.findSnapView(layoutManager) ?: return
        val position = layoutManager.getPosition(snapView)
        if (position == RecyclerView.NO_POSITION || position == snappedPosition) return
        snappedPosition = position
        callback.playNewQuote(position)
    }
}
