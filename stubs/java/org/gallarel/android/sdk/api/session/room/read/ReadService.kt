// Stand-in for the chat SDK (Matrix Android SDK renamed org.gallarel): read receipts and the read marker of a room.
package org.gallarel.android.sdk.api.session.room.read

interface ReadService {
    enum class MarkAsReadParams {
        READ_RECEIPT,
        READ_MARKER,
        BOTH
    }

    /**
     * Moves the user's read receipt and/or read marker to the room's latest event.
     */
    suspend fun markAsRead(params: MarkAsReadParams = MarkAsReadParams.BOTH, mainTimeLineOnly: Boolean = true)

    /**
     * The event id the user's read receipt is on, if any.
     */
    fun getUserReadReceipt(userId: String): String?
}
