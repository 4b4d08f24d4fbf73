// Stand-in for the chat SDK (Matrix Android SDK renamed org.gallarel): entry point that hands out the authentication service and WorkManager's worker factory.
package org.gallarel.android.sdk.api

import android.content.Context
import androidx.work.WorkerFactory
import org.gallarel.android.sdk.api.auth.AuthenticationService
import org.gallarel.android.sdk.standin.DefaultAuthenticationService
import org.gallarel.android.sdk.standin.MatrixWorkerFactory

/**
 * One instance per application. Sessions it creates talk to the in-process stand-in homeserver
 * ([org.gallarel.android.sdk.homeserver.StandInHomeserver]).
 */
class Matrix(context: Context, matrixConfiguration: MatrixConfiguration) {

    private val appContext: Context = context.applicationContext ?: context

    /**
     * The SDK has no workers of its own here, so every request falls back to WorkManager's
     * default factory.
     */
    val workerFactory: WorkerFactory = MatrixWorkerFactory()

    private val authenticationService = DefaultAuthenticationService(appContext, matrixConfiguration)

    fun authenticationService(): AuthenticationService = authenticationService
}
