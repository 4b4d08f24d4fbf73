// Stand-in for the chat SDK (Matrix Android SDK renamed org.gallarel): users' online presence.
package org.gallarel.android.sdk.api.session.presence

import org.gallarel.android.sdk.api.session.presence.model.PresenceEnum
import org.gallarel.android.sdk.api.session.presence.model.UserPresence

interface PresenceService {
    suspend fun setMyPresence(presence: PresenceEnum, statusMsg: String? = null)

    suspend fun fetchPresence(userId: String): UserPresence
}
