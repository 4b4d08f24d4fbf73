// Stand-in for the chat SDK (Matrix Android SDK renamed org.gallarel): logs chat users in against the stand-in homeserver.
package org.gallarel.android.sdk.standin

import android.content.Context
import org.gallarel.android.sdk.api.MatrixConfiguration
import org.gallarel.android.sdk.api.auth.AuthenticationService
import org.gallarel.android.sdk.api.auth.data.Credentials
import org.gallarel.android.sdk.api.auth.data.HomeServerConnectionConfig
import org.gallarel.android.sdk.api.failure.Failure
import org.gallarel.android.sdk.api.failure.MatrixError
import org.gallarel.android.sdk.api.session.Session
import org.gallarel.android.sdk.homeserver.StandInHomeserver

internal class DefaultAuthenticationService(
    private val context: Context,
    private val configuration: MatrixConfiguration
) : AuthenticationService {

    @Volatile
    private var lastSession: Session? = null

    override fun getLastAuthenticatedSession(): Session? = lastSession

    override suspend fun createSessionFromSso(
        homeServerConnectionConfig: HomeServerConnectionConfig,
        credentials: Credentials
    ): Session {
        val owner = StandInHomeserver.whoami(credentials.accessToken)
        if (owner != credentials.userId) {
            throw Failure.ServerError(
                MatrixError(MatrixError.M_UNKNOWN_TOKEN, "The access token does not belong to ${credentials.userId}"),
                401
            )
        }
        val session = DefaultSession(context, configuration, credentials, homeServerConnectionConfig)
        lastSession = session
        return session
    }
}
