// Stand-in for the chat SDK (Matrix Android SDK renamed org.gallarel): one room and its services.
package org.gallarel.android.sdk.api.session.room

import androidx.lifecycle.LiveData
import org.gallarel.android.sdk.api.session.room.model.RoomSummary
import org.gallarel.android.sdk.api.session.room.read.ReadService
import org.gallarel.android.sdk.api.session.room.relation.RelationService
import org.gallarel.android.sdk.api.session.room.send.SendService
import org.gallarel.android.sdk.api.session.room.timeline.TimelineEvent
import org.gallarel.android.sdk.api.session.room.timeline.TimelineService
import org.gallarel.android.sdk.api.session.room.typing.TypingService
import org.gallarel.android.sdk.api.util.Optional

interface Room {
    val roomId: String

    fun roomSummary(): RoomSummary?
    fun getRoomSummaryLive(): LiveData<Optional<RoomSummary>>

    fun sendService(): SendService
    fun readService(): ReadService
    fun relationService(): RelationService
    fun timelineService(): TimelineService
    fun typingService(): TypingService
}

/**
 * An event of this room by id, including the local echo of a message being sent ("$local." ids).
 */
fun Room.getTimelineEvent(eventId: String): TimelineEvent? = timelineService().getTimelineEvent(eventId)
