// Stand-in for the chat SDK (Matrix Android SDK renamed org.gallarel): turns credentials into a Session.
package org.gallarel.android.sdk.api.auth

import org.gallarel.android.sdk.api.auth.data.Credentials
import org.gallarel.android.sdk.api.auth.data.HomeServerConnectionConfig
import org.gallarel.android.sdk.api.session.Session

interface AuthenticationService {
    /**
     * The session most recently created by this service, open or not; null before the first login.
     */
    fun getLastAuthenticatedSession(): Session?

    /**
     * Checks the access token with the homeserver and returns a new, not yet opened session.
     * Throws [org.gallarel.android.sdk.api.failure.Failure] when the homeserver is unreachable or
     * the token does not belong to [Credentials.userId].
     */
    suspend fun createSessionFromSso(
        homeServerConnectionConfig: HomeServerConnectionConfig,
        credentials: Credentials
    ): Session
}
