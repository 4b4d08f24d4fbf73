/*
 * A decoded event recording that the event named by redactedEventId was redacted; its id,
 * timestamp and receipts pass to DecodedEvent.
 */
package com.telrero.dailyfixme.matrix

import org.gallarel.android.sdk.api.session.room.model.ReadReceipt

class RedactedMessageEvent(
        eventId: String,
        val redactedEventId: String,
        timestamp: Long,
        readReceipts: MutableList<ReadReceipt>?,
) : DecodedEvent(eventId, timestamp, readReceipts)
