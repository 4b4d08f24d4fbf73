// Stand-in for the chat SDK (Matrix Android SDK renamed org.gallarel): LiveData that follows the stand-in homeserver while observed.
package org.gallarel.android.sdk.standin

import androidx.lifecycle.LiveData
import org.gallarel.android.sdk.homeserver.StandInHomeserver

/**
 * Something the session refreshes after each sync and each local-echo change.
 */
internal interface Watcher {
    fun refresh()
}

/**
 * Holds [compute]'s value from the start; while observed it recomputes on each refresh and
 * emits (on the main thread) only when the value changed.
 */
internal class SessionLiveData<T> private constructor(
    private val session: DefaultSession,
    private val compute: () -> T,
    initial: T
) : LiveData<T>(initial), Watcher {

    constructor(session: DefaultSession, compute: () -> T) :
        this(session, compute, StandInHomeserver.read { compute() })

    private val lock = Any()
    private var last: T = initial

    override fun onActive() {
        session.addWatcher(this)
        refresh()
    }

    override fun onInactive() {
        session.removeWatcher(this)
    }

    override fun refresh() {
        val current = StandInHomeserver.read { compute() }
        synchronized(lock) {
            if (current == last) return
            last = current
        }
        session.postToMain { value = current }
    }
}
