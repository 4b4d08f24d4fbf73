// Stand-in for the chat SDK (Matrix Android SDK renamed org.gallarel): a live, paginated window on a room's events.
package org.gallarel.android.sdk.standin

import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import org.gallarel.android.sdk.api.session.room.model.Membership
import org.gallarel.android.sdk.api.session.room.timeline.Timeline
import org.gallarel.android.sdk.api.session.room.timeline.TimelineEvent
import org.gallarel.android.sdk.api.session.room.timeline.TimelineSettings
import org.gallarel.android.sdk.homeserver.StandInHomeserver

/**
 * The window holds every event from [windowStartPos] on (all later events join it as they come),
 * plus the session's pending local echoes. For a room the user has left it ends at the leave.
 */
internal class DefaultTimeline(
    private val session: DefaultSession,
    private val room: DefaultRoom,
    private val initialEventId: String?,
    private val settings: TimelineSettings
) : Timeline, Watcher {

    override val timelineID: String = UUID.randomUUID().toString()
    /**
     * This is always true here, because the window always reaches the newest event and forward
     * pagination never has more to load; the SDK's timeline, opened at an older event, is not live
     * until it has been paginated forward.
     */
    override val isLive: Boolean = true

    private val listeners = CopyOnWriteArrayList<Timeline.Listener>()
    private var started = false
    private var windowStartPos = 0L
    private var snapshot: List<TimelineEvent>? = null
    private var newestPos = 0L
    private val knownEchoIds = HashSet<String>()

    override fun start() {
        synchronized(this) {
            if (started) return
            started = true
            StandInHomeserver.read {
                val events = room.record()?.events.orEmpty()
                var start = events.getOrNull(events.size - settings.initialSize)?.pos ?: 0L
                initialEventId?.let { id -> events.firstOrNull { it.eventId == id } }?.let { start = minOf(start, it.pos) }
                windowStartPos = start
            }
            session.addWatcher(this)
        }
        refresh()
    }

    override fun dispose() {
        synchronized(this) {
            started = false
            snapshot = null
            session.removeWatcher(this)
        }
    }

    override fun addListener(listener: Timeline.Listener): Boolean {
        val added = listeners.addIfAbsent(listener)
        val current = synchronized(this) { snapshot }
        if (added && current != null) session.postToMain { listener.onTimelineUpdated(current) }
        return added
    }

    override fun removeListener(listener: Timeline.Listener): Boolean = listeners.remove(listener)

    override fun removeAllListeners() = listeners.clear()

    override fun paginate(direction: Timeline.Direction, count: Int) {
        if (direction == Timeline.Direction.BACKWARDS) {
            synchronized(this) {
                if (!started) return
                StandInHomeserver.read {
                    val events = room.record()?.events.orEmpty()
                    val first = events.indexOfFirst { it.pos >= windowStartPos }.let { if (it < 0) events.size else it }
                    val newFirst = (first - count).coerceAtLeast(0)
                    windowStartPos = if (newFirst == 0) 0L else events[newFirst].pos
                }
            }
        }
        val state = Timeline.PaginationState(hasMoreToLoad = hasMoreToLoad(direction))
        session.postToMain { listeners.forEach { it.onStateUpdated(direction, state) } }
        refresh()
    }

    override fun hasMoreToLoad(direction: Timeline.Direction): Boolean {
        if (direction == Timeline.Direction.FORWARDS) return false
        val start = synchronized(this) { windowStartPos }
        return StandInHomeserver.read { room.record()?.events.orEmpty().any { it.pos < start } }
    }

    override fun getSnapshot(): List<TimelineEvent> = synchronized(this) { snapshot }.orEmpty()

    override fun getInitialEventId(): String? = initialEventId

    override fun refresh() {
        val update: Pair<List<TimelineEvent>, List<String>> = synchronized(this) {
            if (!started) return
            val current = build()
            val previous = snapshot
            if (current == previous) return
            val remoteIds = current.filter { it.localId > newestPos }.sortedBy { it.localId }.map { it.eventId }
            val echoIds = current.filter { it.localId < 0 && it.eventId !in knownEchoIds }.sortedBy { -it.localId }.map { it.eventId }
            snapshot = current
            newestPos = maxOf(newestPos, current.maxOfOrNull { it.localId } ?: 0L)
            knownEchoIds.addAll(echoIds)
            current to if (previous == null) emptyList() else remoteIds + echoIds
        }
        val (current, newIds) = update
        session.postToMain {
            listeners.forEach { listener ->
                listener.onTimelineUpdated(current)
                if (newIds.isNotEmpty()) listener.onNewTimelineEvents(newIds)
            }
        }
    }

    /** Most recent first, pending local echoes before the homeserver's events. */
    private fun build(): List<TimelineEvent> = StandInHomeserver.read {
        val record = room.record() ?: return@read emptyList()
        val member = record.members[session.myUserId]
        val endPos = if (member?.membership == Membership.JOIN) Long.MAX_VALUE else member?.pos ?: 0L
        val firstIndex = record.events.indexOfFirst { it.pos >= windowStartPos }
        val remote = if (firstIndex < 0) {
            emptyList()
        } else {
            (firstIndex until record.events.size)
                .filter { record.events[it].pos <= endPos }
                .map { session.mapper.timelineEvent(record, record.events[it], it) }
        }
        (remote + room.pendingEchoes(record)).reversed()
    }
}
