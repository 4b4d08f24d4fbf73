// Stand-in for the chat SDK (Matrix Android SDK renamed org.gallarel): an event as shown in a timeline.
package org.gallarel.android.sdk.api.session.room.timeline

import org.gallarel.android.sdk.api.session.events.model.Content
import org.gallarel.android.sdk.api.session.events.model.Event
import org.gallarel.android.sdk.api.session.events.model.RelationType
import org.gallarel.android.sdk.api.session.room.model.ReadReceipt
import org.gallarel.android.sdk.api.session.room.sender.SenderInfo

/**
 * [readReceipts] are the receipts that sit on this event. [annotations] holds the edits of it.
 */
data class TimelineEvent(
    val root: Event,
    val localId: Long,
    val eventId: String,
    val displayIndex: Int,
    val senderInfo: SenderInfo,
    val annotations: EventAnnotationsSummary? = null,
    val readReceipts: MutableList<ReadReceipt> = mutableListOf()
)

data class EventAnnotationsSummary(val editSummary: EditAggregatedSummary? = null)

/**
 * [latestEdit] is the most recent m.replace event of the original's sender that is not redacted.
 */
data class EditAggregatedSummary(
    val latestEdit: Event?,
    val sourceEvents: List<String>
)

/**
 * m.new_content of the latest edit, if the event was edited.
 */
@Suppress("UNCHECKED_CAST")
fun TimelineEvent.getLastEditNewContent(): Content? {
    return annotations?.editSummary?.latestEdit?.getClearContent()?.get("m.new_content") as? Content
}

/**
 * The id of the latest edit, or the event's own id when it was not edited.
 */
fun TimelineEvent.getLatestEventId(): String {
    return annotations?.editSummary?.latestEdit?.eventId ?: eventId
}

/**
 * Clear content only; the chat SDK reads an encrypted event's m.relates_to from its wire content.
 */
private fun TimelineEvent.relatesTo(): Map<*, *>? = root.getClearContent()?.get("m.relates_to") as? Map<*, *>

/**
 * Any m.in_reply_to map counts here; the chat SDK also requires its event_id.
 */
fun TimelineEvent.isReply(): Boolean = relatesTo()?.get("m.in_reply_to") is Map<*, *>

fun TimelineEvent.isEdition(): Boolean = relatesTo()?.get("rel_type") == RelationType.REPLACE
