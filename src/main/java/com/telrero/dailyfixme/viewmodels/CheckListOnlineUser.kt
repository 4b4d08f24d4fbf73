/*
 * Fetches presence for each listed id in turn and then posts the whole map at once, so observers
 * of userPresenceMap get one fresh map per round.
 */
package com.telrero.dailyfixme.viewmodels

import kotlinx.coroutines.delay
import org.gallarel.android.sdk.api.session.Session
import org.gallarel.android.sdk.api.session.presence.model.UserPresence

// Polls the presence of every user every 30 seconds until cancelled
suspend fun MatrixViewModel.checkListOnlineUser(userId: List<String>, session: Session) {
    while (true) {
        val presenceMap = mutableMapOf<String, UserPresence?>()

        for (id in userId) {
            val userPresence: UserPresence = session.presenceService().fetchPresence(id)
            presenceMap[id] = userPresence
        }

        userPresenceMap.postValue(presenceMap)

        // delay checks for cancellation, so cancelling the calling coroutine ends the loop here.
        delay(30000)
    }
}
