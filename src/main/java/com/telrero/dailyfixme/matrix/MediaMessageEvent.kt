/*
 * Decrypted message event carrying a MediaAttachment; like FileMessageEvent, it forwards the
 * shared fields to DecryptedMessageEvent, passes null between relations and read receipts, and
 * keeps the attachment as its own property.
 */
package com.telrero.dailyfixme.matrix

import org.gallarel.android.sdk.api.session.room.model.ReadReceipt
import org.gallarel.android.sdk.api.session.room.send.SendState

class MediaMessageEvent(eventId: String,
                        timestamp: Long,
                        senderId: String,
                        message: String,
                        sendState: SendState,
                        relations: List<DecryptedMessageRelation>?,
                        readReceipts: List<ReadReceipt>?,
                        val attachment: MediaAttachment) :
    DecryptedMessageEvent(eventId, timestamp, senderId, message, sendState, relations, null, readReceipts) {

}
