// Stand-in for the chat SDK (Matrix Android SDK renamed org.gallarel): a logged-in session and its sync with the stand-in homeserver.
package org.gallarel.android.sdk.standin

import android.content.Context
import android.os.Handler
import android.os.Looper
import java.util.concurrent.CopyOnWriteArraySet
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import org.gallarel.android.sdk.api.MatrixConfiguration
import org.gallarel.android.sdk.api.auth.data.Credentials
import org.gallarel.android.sdk.api.auth.data.HomeServerConnectionConfig
import org.gallarel.android.sdk.api.failure.Failure
import org.gallarel.android.sdk.api.session.Session
import org.gallarel.android.sdk.api.session.crypto.CryptoService
import org.gallarel.android.sdk.api.session.file.FileService
import org.gallarel.android.sdk.api.session.presence.PresenceService
import org.gallarel.android.sdk.api.session.room.model.Membership
import org.gallarel.android.sdk.api.session.room.RoomService
import org.gallarel.android.sdk.api.session.sync.SyncService
import org.gallarel.android.sdk.api.session.sync.model.SyncResponse
import org.gallarel.android.sdk.homeserver.StandInHomeserver

/**
 * Room data is read straight from the homeserver's store, which stands in for the SDK's local
 * database that the sync keeps. While the sync runs, every change on the homeserver is synced:
 * [syncFlow] gets the new events, receipts and typing, and the session's LiveData and timelines
 * are refreshed.
 */
internal class DefaultSession(
    internal val context: Context,
    configuration: MatrixConfiguration,
    private val credentials: Credentials,
    val homeServerConnectionConfig: HomeServerConnectionConfig
) : Session, SyncService {

    override val myUserId: String
        get() = credentials.userId

    override val deviceId: String?
        get() = credentials.deviceId

    internal val accessToken: String
        get() = credentials.accessToken

    internal val mapper = ModelMapper(credentials.userId, configuration.roomDisplayNameFallbackProvider)
    internal val echoes = LocalEchoStore()

    private val mainHandler = Handler(Looper.getMainLooper())
    private val watchers = CopyOnWriteArraySet<Watcher>()
    private val syncResponses = MutableSharedFlow<SyncResponse>(extraBufferCapacity = 256)
    private val syncLock = Any()
    private val serverListener: () -> Unit = { sync() }

    @Volatile
    private var open = false

    /** null: not syncing; true: foreground sync; false: background sync. */
    @Volatile
    private var syncMode: Boolean? = null
    private var since = 0L

    private val roomService = DefaultRoomService(this)
    private val fileService = DefaultFileService(this)
    private val presenceService = DefaultPresenceService(this)
    private val cryptoService = DefaultCryptoService(this)

    override val isOpen: Boolean
        get() = open

    override fun open() {
        synchronized(syncLock) {
            if (open) throw AssertionError("The session of $myUserId is already open")
            open = true
        }
    }

    override fun close() {
        stopSync()
        open = false
    }

    override fun syncService(): SyncService = this
    override fun roomService(): RoomService = roomService
    override fun fileService(): FileService = fileService
    override fun presenceService(): PresenceService = presenceService
    override fun cryptoService(): CryptoService = cryptoService

    /**
     * Unlike the SDK, which long-polls the homeserver from a sync thread, this syncs once now and
     * afterwards only when the homeserver reports a change through the listener registered here.
     */
    override fun startSync(fromForeground: Boolean) {
        synchronized(syncLock) {
            check(open) { "The session of $myUserId is not open" }
            if (syncMode == null) StandInHomeserver.addChangeListener(serverListener)
            syncMode = fromForeground
        }
        sync()
    }

    override fun stopSync() {
        synchronized(syncLock) {
            syncMode = null
            StandInHomeserver.removeChangeListener(serverListener)
        }
    }

    override fun stopAnyBackgroundSync() {
        synchronized(syncLock) {
            if (syncMode == false) stopSync()
        }
    }

    override fun isSyncing(): Boolean = syncMode != null

    override fun syncFlow(): SharedFlow<SyncResponse> = syncResponses

    /**
     * Fetches what changed since the last sync; an unreachable homeserver leaves the session as it
     * was until the next change.
     */
    private fun sync() {
        synchronized(syncLock) {
            if (syncMode == null) return
            try {
                val (response, next) = StandInHomeserver.sync(accessToken, since)
                since = next
                response?.let { syncResponses.tryEmit(it) }
            } catch (failure: Failure) {
                return
            }
        }
        refreshWatchers()
    }

    /** After a change made by this session alone (its local echoes). */
    internal fun refreshWatchers() {
        watchers.forEach { it.refresh() }
    }

    internal fun addWatcher(watcher: Watcher) {
        watchers.add(watcher)
    }

    internal fun removeWatcher(watcher: Watcher) {
        watchers.remove(watcher)
    }

    internal fun postToMain(block: () -> Unit) {
        mainHandler.post(block)
    }

    /** Megolm session ids of the encrypted rooms the user is in: the keys a backup holds. */
    internal fun knownRoomKeys(): List<String> = StandInHomeserver.read {
        StandInHomeserver.roomRecords()
            .filter { it.encryptionAlgorithm != null && it.membership(myUserId) == Membership.JOIN }
            .map { it.megolmSessionId }
    }
}
