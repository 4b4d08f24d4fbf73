// Stand-in for the chat SDK (Matrix Android SDK renamed org.gallarel): replies to events of a room.
package org.gallarel.android.sdk.api.session.room.relation

import org.gallarel.android.sdk.api.session.room.timeline.TimelineEvent
import org.gallarel.android.sdk.api.util.Cancelable

interface RelationService {
    /**
     * Sends [replyText] as a reply to [eventReplied], with the quoted fallback in body and
     * formatted_body. Returns null when the replied event has no id or sender yet.
     */
    fun replyToMessage(
        eventReplied: TimelineEvent,
        replyText: CharSequence,
        replyFormattedText: CharSequence? = null,
        autoMarkdown: Boolean = false,
        showInThread: Boolean = false,
        rootThreadEventId: String? = null
    ): Cancelable?
}
