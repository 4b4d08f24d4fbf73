// Stand-in for the chat SDK (Matrix Android SDK renamed org.gallarel): a logged-in chat user's session.
package org.gallarel.android.sdk.api.session

import org.gallarel.android.sdk.api.session.crypto.CryptoService
import org.gallarel.android.sdk.api.session.file.FileService
import org.gallarel.android.sdk.api.session.presence.PresenceService
import org.gallarel.android.sdk.api.session.room.RoomService
import org.gallarel.android.sdk.api.session.sync.SyncService

interface Session {
    val myUserId: String
    val deviceId: String?
    val isOpen: Boolean

    /**
     * Throws [AssertionError] when the session is already open.
     */
    fun open()

    /**
     * Stops the sync; the session can be opened again.
     */
    fun close()

    fun syncService(): SyncService
    fun roomService(): RoomService
    fun fileService(): FileService
    fun presenceService(): PresenceService
    fun cryptoService(): CryptoService
}
