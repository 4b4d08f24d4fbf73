// Stand-in for the chat SDK (Matrix Android SDK renamed org.gallarel): errors thrown by the SDK.
package org.gallarel.android.sdk.api.failure

import java.io.IOException

sealed class Failure(cause: Throwable? = null) : Throwable(cause) {
    /** The homeserver could not be reached. */
    class NetworkConnection(val ioException: IOException? = null) : Failure(ioException)

    /** The homeserver refused the request. */
    class ServerError(val error: MatrixError, val httpCode: Int) : Failure() {
        override val message: String
            get() = "$httpCode ${error.code}: ${error.message}"
    }

    /** Anything else, e.g. a wrong key-backup password or a download without a url. */
    class Unknown(val throwable: Throwable? = null) : Failure(throwable)
}
