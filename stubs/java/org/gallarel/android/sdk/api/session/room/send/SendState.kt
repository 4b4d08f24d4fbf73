// Stand-in for the chat SDK (Matrix Android SDK renamed org.gallarel): where an event is on its way to the homeserver.
package org.gallarel.android.sdk.api.session.room.send

/**
 * A local echo goes UNSENT → (ENCRYPTING →) SENDING → SENT, or ends UNDELIVERED when the
 * homeserver could not be reached or refused it. Events that came from the homeserver are SYNCED.
 */
enum class SendState {
    UNKNOWN,
    UNSENT,
    ENCRYPTING,
    SENDING,
    SENT,
    SYNCED,
    UNDELIVERED;

    fun isSending() = this == UNSENT || this == ENCRYPTING || this == SENDING

    /**
     * Lacks the chat SDK's FAILED_UNKNOWN_DEVICES, which also counts as failed there.
     */
    fun hasFailed() = this == UNDELIVERED
}
