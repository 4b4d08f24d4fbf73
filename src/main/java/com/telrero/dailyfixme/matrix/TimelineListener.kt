/*
 * Adapts SDK timeline callbacks to two plain function callbacks. Each snapshot is decoded into
 * DecodedEvents and passed on as TimelineData, and new event ids are forwarded and logged.
 */
package com.telrero.dailyfixme.matrix

import com.telrero.dailyfixme.utils.Lg

import org.gallarel.android.sdk.api.session.room.timeline.Timeline
import org.gallarel.android.sdk.api.session.room.timeline.TimelineEvent

class TimelineListener(
    private val messageChunkReceived: (
        TimelineData
    ) -> Unit,
    private val newTimelineEventIds: (List<String>) -> Unit
) : Timeline.Listener {

    override fun onStateUpdated(
        direction: Timeline.Direction,
        state: Timeline.PaginationState
    ) {
        super.onStateUpdated(direction, state)
    }

    /**
     * Events for which tryFromEvent returns null are dropped. A snapshot with no decodable events
     * triggers no callback.
     */
    override fun onTimelineUpdated(snapshot: List<TimelineEvent>) {
        val events = ArrayList<DecodedEvent>()
        snapshot.forEach {
            val decodedEvent = DecodedEvent.tryFromEvent(it)
            if (decodedEvent != null) {
                events.add(decodedEvent)
            }
        }
        if (events.isNotEmpty()) {
            // Both load flags are always set true here, whatever the pagination state.
            val data = TimelineData(
                messages = events,
                futureMightLoad = true,
                pastMightLoad = true
            )
            messageChunkReceived(data)
        }
    }

    override fun onNewTimelineEvents(eventIds: List<String>) {
        super.onNewTimelineEvents(eventIds)
        // The ids are forwarded in the order received, before each one is logged.
        newTimelineEventIds(eventIds)
        eventIds.forEach {
            Lg.d("New message: $it")
        }

    }

    override fun onTimelineFailure(throwable: Throwable) {
        super.onTimelineFailure(throwable)
    }
}
