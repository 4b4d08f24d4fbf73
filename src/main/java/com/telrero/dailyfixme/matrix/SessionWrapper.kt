/*
 * Keeps one Matrix session for the app and builds it when first asked for. requireSession returns
 * the stored session if there is one. Otherwise it fetches chat credentials through a
 * callback-based registration call, bridged into the coroutine. It then reopens the SDK's last
 * authenticated session if that session's user id matches the server's, or creates a new SSO
 * session from the credentials. Both paths end in tryRegisterExistingSession, which opens the
 * session, starts sync and stores it. release clears the stored session, then stops and closes it.
 */
package com.telrero.dailyfixme.matrix

import android.net.Uri

import com.telrero.dailyfixme.api.APIClient
import com.telrero.dailyfixme.api.routes.ChatRoutes
import com.telrero.dailyfixme.models.MatrixSessionData
import com.telrero.dailyfixme.utils.ApplicationUtil
import com.telrero.dailyfixme.utils.Lg
import com.telrero.dailyfixme.utils.ProfileUtil

import java.util.concurrent.atomic.AtomicReference

import kotlin.coroutines.resume

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine

import org.gallarel.android.sdk.api.Matrix
import org.gallarel.android.sdk.api.auth.data.Credentials
import org.gallarel.android.sdk.api.auth.data.HomeServerConnectionConfig
import org.gallarel.android.sdk.api.session.Session

class SessionWrapper {

    /**
     * Holds the session returned by requireSession. It is null until a session is opened, and null
     * again after release.
     */
    private val activeSessionReference = AtomicReference<Session>()

    /**
     * Returns failure only when the credential request fails. Otherwise it returns success with an
     * opened, syncing session.
     */
    suspend fun requireSession(scope: CoroutineScope): Result<Session> {
        val existingSession = activeSessionReference.get()
        if (existingSession != null) {
            return Result.success(existingSession)
        }

        val matrix = theMatrix()
        // Read before the network call so that its user id can be compared with the one the server
        // reports.
        val lastAuthenticatedSession = matrix.authenticationService().getLastAuthenticatedSession()

        val token = ProfileUtil.getProfile()?.loginToken ?: ""

        // Bridges the callback-based registration request into this coroutine
        val response = suspendCancellableCoroutine<Result<MatrixSessionData>> { continuation ->
            ChatRoutes.getMatrixRegistration(
                scope,
                token,
                {
                    continuation.resume(Result.success(it))
                },
                {
                    // The error's message is wrapped here, but it is discarded below when
                    // getOrNull turns any failure into null.
                    continuation.resume(Result.failure(Exception(it.errorMessage)))
                }
            )
        }

        val matrixSessionData = response.getOrNull()

        if (matrixSessionData == null) {
            return Result.failure(Exception("Error retrieving chat credentials"))
        }

        // If the stored session's user differs from the server's user id, a fresh session replaces
        // it. Otherwise the stored one is reopened.
        if (lastAuthenticatedSession != null) {
            return Result.success(
                if (lastAuthenticatedSession.myUserId != matrixSessionData.userId) {
                    registerNewSession(token, matrixSessionData)
                } else {
                    tryRegisterExistingSession(lastAuthenticatedSession)
                }
            )
        }

        // Reached when the SDK has no previous session at all.
        val newSession = registerNewSession(token, matrixSessionData)
        return Result.success(newSession)
    }

    fun getActiveSession(): Session? {
        return activeSessionReference.get()
    }

    private suspend fun registerNewSession(
        token: String,
        matrixSessionData: MatrixSessionData
    ): Session {
        val matrix = theMatrix()

        val hsUrl = Uri.parse(APIClient.baseUrl)
        val config = HomeServerConnectionConfig(hsUrl)

        // The profile login token is supplied as the Matrix access token. The user id and device
        // id come from the registration response.
        val credentials = Credentials(
            userId = matrixSessionData.userId,
            accessToken = token,
            homeServer = null,
            refreshToken = null,
            deviceId = matrixSessionData.deviceId,
        )

        val newSession = matrix.authenticationService().createSessionFromSso(
            config,
            credentials
        )
        return tryRegisterExistingSession(newSession)
    }

    /**
     * An AssertionError from open or startSync is taken to mean the session was already open and
     * is only logged, so the session is still stored and returned. Any other exception propagates
     * and nothing is stored.
     */
    private fun tryRegisterExistingSession(session: Session): Session {
        try {
            session.open()
            session.syncService().startSync(true)
        } catch (e: AssertionError) {
            Lg.d("Session already open " + e.message)
        }
        activeSessionReference.set(session)
        return session
    }

    fun release() {
        val currentSession = getActiveSession()

        // The reference is cleared before syncing stops, so getActiveSession already returns null
        // during shutdown. Background sync is stopped, then foreground sync, then the session is
        // closed.
        synchronized(this) {
            activeSessionReference.set(null)
            currentSession?.syncService()?.stopAnyBackgroundSync()
            currentSession?.syncService()?.stopSync()
            currentSession?.close()
        }
    }

    private fun theMatrix(): Matrix {
        // Assumes the application context is an ApplicationUtil. Any other context throws a
        // ClassCastException.
        return (ApplicationUtil.getContext() as ApplicationUtil).matrix
    }
}
