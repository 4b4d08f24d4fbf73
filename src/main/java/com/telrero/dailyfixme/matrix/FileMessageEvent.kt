/*
 * Decrypted message event that also carries a file attachment; the constructor forwards the shared
 * fields to DecryptedMessageEvent and passes null in the slot between relations and read receipts.
 */
package com.telrero.dailyfixme.matrix

import org.gallarel.android.sdk.api.session.room.model.ReadReceipt
import org.gallarel.android.sdk.api.session.room.send.SendState

class FileMessageEvent(eventId: String, timestamp : Long, senderId : String, message : String, sendState: SendState, relations: List<DecryptedMessageRelation>?, readReceipts : List<ReadReceipt>?,
                       val attachment : FileAttachment)
    : DecryptedMessageEvent(eventId, timestamp, senderId, message, sendState, relations, null, readReceipts) {
}
