// Stand-in for the chat SDK (Matrix Android SDK renamed org.gallarel): presence through the stand-in homeserver.
package org.gallarel.android.sdk.standin

import org.gallarel.android.sdk.api.session.presence.PresenceService
import org.gallarel.android.sdk.api.session.presence.model.PresenceEnum
import org.gallarel.android.sdk.api.session.presence.model.UserPresence
import org.gallarel.android.sdk.homeserver.StandInHomeserver

internal class DefaultPresenceService(private val session: DefaultSession) : PresenceService {

    override suspend fun setMyPresence(presence: PresenceEnum, statusMsg: String?) {
        StandInHomeserver.clientSetPresence(session.accessToken, presence, statusMsg)
    }

    override suspend fun fetchPresence(userId: String): UserPresence {
        return StandInHomeserver.clientGetPresence(session.accessToken, userId)
    }
}
