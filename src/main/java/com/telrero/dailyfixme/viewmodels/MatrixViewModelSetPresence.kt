/*
 * Sets the session user's own presence to the given value through the session's presence service.
 */
package com.telrero.dailyfixme.viewmodels

import org.gallarel.android.sdk.api.session.Session
import org.gallarel.android.sdk.api.session.presence.model.PresenceEnum

internal suspend fun Session.setPresence(presenceEnum: PresenceEnum) {
    presenceService().setMyPresence(presenceEnum)
}
