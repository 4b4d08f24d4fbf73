// Stand-in for the chat SDK (Matrix Android SDK renamed org.gallarel): a live, paginated window on a room's events.
package org.gallarel.android.sdk.api.session.room.timeline

interface Timeline {
    val timelineID: String
    val isLive: Boolean

    /**
     * Loads the window and follows the room until [dispose].
     */
    fun start()

    fun dispose()

    /**
     * A listener added to a started timeline gets the current snapshot at once.
     */
    fun addListener(listener: Listener): Boolean
    fun removeListener(listener: Listener): Boolean
    fun removeAllListeners()

    /**
     * BACKWARDS adds up to [count] older events to the window; FORWARDS has nothing to add to a
     * live timeline.
     */
    fun paginate(direction: Direction, count: Int)
    fun hasMoreToLoad(direction: Direction): Boolean

    /**
     * The events of the window, most recent first, pending local echoes before them.
     */
    fun getSnapshot(): List<TimelineEvent>
    fun getInitialEventId(): String?

    enum class Direction {
        FORWARDS,
        BACKWARDS
    }

    data class PaginationState(
        val hasMoreToLoad: Boolean = true,
        val loading: Boolean = false,
        val inError: Boolean = false
    )

    /**
     * Called on the main thread.
     */
    interface Listener {
        /** The whole window, each time it changes. */
        fun onTimelineUpdated(snapshot: List<TimelineEvent>) {}

        fun onTimelineFailure(throwable: Throwable) {}

        /** Ids of events (and local echoes) newly added since the previous snapshot, oldest first. */
        fun onNewTimelineEvents(eventIds: List<String>) {}

        fun onStateUpdated(direction: Direction, state: PaginationState) {}
    }
}
