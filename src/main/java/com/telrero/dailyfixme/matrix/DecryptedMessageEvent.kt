/*
 * Message item carrying body, send state, reply/edit relations and latest edited text. Pending
 * messages are recognised by the "$local." id prefix, and isLocalEchoOf pairs a pending echo with
 * a server copy by equal body and sender.
 */
package com.telrero.dailyfixme.matrix

import org.gallarel.android.sdk.api.session.room.model.ReadReceipt
import org.gallarel.android.sdk.api.session.room.send.SendState

open class DecryptedMessageEvent(
    eventId: String,
    originServerTs: Long,
    override val senderId: String,
    val message: String,
    val sendState: SendState,
    val relation: List<DecryptedMessageRelation>?,
    val latestVersionOfMessage: LatestMessageStatus?,
    readReceipts: List<ReadReceipt>?
) : DecodedEvent(eventId, originServerTs, readReceipts) {

    fun isLocalEcho() = eventId?.startsWith("\$local.") == true
    /**
     * Renamed on the JVM because this property's getter would otherwise clash with the
     * isLocalEcho() function's signature.
     */
    val isLocalEcho: Boolean @JvmName("isLocalEchoValue") get() = isLocalEcho()

    fun isLocalEchoOf(other: DecodedEvent): Boolean {
        return isLocalEcho()
                && other is DecryptedMessageEvent
                && !other.isLocalEcho()
                && message == other.message
                && senderId == other.senderId
    }
}
