/*
 * Watches each new local echo (ids starting "$local.") by adding its live timeline event as a
 * source of the model's hasNewLocalEcho. Once an update decodes into a DecodedEvent, the event
 * goes into the room timeline and the source is removed, so it is added only once.
 */
package com.telrero.dailyfixme.viewmodels

import com.telrero.dailyfixme.matrix.DecodedEvent
import org.gallarel.android.sdk.api.session.room.Room

internal class ActiveTimelineListener(private val room: Room, private val model: MatrixViewModel) :
    Function1<List<String>, Unit> {

    override fun invoke(newEventIds: List<String>) {
        val localEchoIds = newEventIds.filter { it.startsWith("\$local.") }

        localEchoIds.forEach {
            // Each echo has its own counter, captured by its callback, so updates for one echo
            // never count toward another.
            var trigger = 0
            val echo = room.timelineService().getTimelineEventLive(it)
            model.hasNewLocalEcho.addSource(echo) { opt ->
                trigger++
                val newLocalEchoEvent = opt.orNull()
                val decodedEvent = newLocalEchoEvent?.let { event ->
                    DecodedEvent.tryFromLocalEchoEvent(event)
                }
                if (decodedEvent != null) {
                    model.addLocalEchoToRoomTimeline(decodedEvent)
                    model.hasNewLocalEcho.removeSource(echo)
                } else {
                    // Give up on this echo after the second update without a decodable event
                    if (trigger >= 2) {
                        model.hasNewLocalEcho.removeSource(echo)
                    }
                }
            }
        }

    }

}
