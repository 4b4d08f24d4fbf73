/*
 * Fetches one user's presence and posts it to userPresence, looping until the coroutine is
 * cancelled or a fetch throws.
 */
package com.telrero.dailyfixme.viewmodels

import kotlinx.coroutines.delay
import org.gallarel.android.sdk.api.session.Session
import org.gallarel.android.sdk.api.session.presence.model.UserPresence

// Polls the user's presence every 30 seconds until cancelled
suspend fun MatrixViewModel.checkOnlineUser(session: Session, userId: String) {
    while (true) {
        val userPresence: UserPresence = session.presenceService().fetchPresence(userId)
        this.userPresence.postValue(userPresence)
        delay(30000)
    }
}
