// Stand-in for the chat SDK (Matrix Android SDK renamed org.gallarel): a room event as the homeserver sends it.
package org.gallarel.android.sdk.api.session.events.model

import org.gallarel.android.sdk.api.session.crypto.model.OlmDecryptionResult
import org.gallarel.android.sdk.api.session.room.send.SendState
import org.gallarel.android.sdk.standin.ContentParser

typealias JsonDict = Map<String, @JvmSuppressWildcards Any>

typealias Content = JsonDict

/**
 * Numbers in [content] are Doubles, as parsed from JSON. An m.room.encrypted event the session
 * could decrypt carries the clear type and content in [mxDecryptionResult].
 */
data class Event(
    val type: String? = null,
    val eventId: String? = null,
    val content: Content? = null,
    val originServerTs: Long? = null,
    val senderId: String? = null,
    val stateKey: String? = null,
    val roomId: String? = null,
    val redacts: String? = null,
    val unsignedData: UnsignedData? = null,
    var mxDecryptionResult: OlmDecryptionResult? = null,
    var sendState: SendState = SendState.UNKNOWN
) {
    /**
     * Null when neither the decrypted payload nor the event has a type; the chat SDK returns a
     * non-null placeholder missing-type string instead.
     */
    fun getClearType(): String? = mxDecryptionResult?.payload?.get("type") as? String ?: type

    @Suppress("UNCHECKED_CAST")
    fun getClearContent(): Content? = mxDecryptionResult?.payload?.get("content") as? Content ?: content

    fun isEncrypted() = type == EventType.ENCRYPTED

    fun isRedacted() = unsignedData?.redactedEvent != null
}

/**
 * [transactionId] is only given to the sender; [redactedEvent] is the redaction of this event.
 */
data class UnsignedData(
    val transactionId: String? = null,
    val redactedEvent: Event? = null
)

/**
 * Reads message contents (the MessageContent types) and relation blocks from a content map; null
 * when the content is not of type T.
 */
inline fun <reified T> Content?.toModel(): T? = ContentParser.toModel(this, T::class.java)
