// Stand-in for the chat SDK (Matrix Android SDK renamed org.gallarel): timelines and single events of a room.
package org.gallarel.android.sdk.api.session.room.timeline

import androidx.lifecycle.LiveData
import org.gallarel.android.sdk.api.util.Optional

interface TimelineService {
    /**
     * A live timeline; with [eventId] its window reaches back at least to that event.
     */
    fun createTimeline(eventId: String?, settings: TimelineSettings): Timeline

    fun getTimelineEvent(eventId: String): TimelineEvent?

    /**
     * Follows one event (or local echo) while the session syncs.
     */
    fun getTimelineEventLive(eventId: String): LiveData<Optional<TimelineEvent>>
}

data class TimelineSettings(
    val initialSize: Int,
    val buildReadReceipts: Boolean = true
)
