// Stand-in for the chat SDK (Matrix Android SDK renamed org.gallarel): keeps a session in step with the homeserver.
package org.gallarel.android.sdk.api.session.sync

import kotlinx.coroutines.flow.SharedFlow
import org.gallarel.android.sdk.api.session.sync.model.SyncResponse

interface SyncService {
    /**
     * Syncs now and after every change on the homeserver until stopped. While it runs, the
     * session's LiveData, timelines and [syncFlow] follow the homeserver.
     */
    fun startSync(fromForeground: Boolean)

    fun stopSync()

    /**
     * Stops a sync that was started with fromForeground = false.
     */
    fun stopAnyBackgroundSync()

    fun isSyncing(): Boolean

    /**
     * Each sync that brought something new; not replayed to late collectors.
     */
    fun syncFlow(): SharedFlow<SyncResponse>
}
