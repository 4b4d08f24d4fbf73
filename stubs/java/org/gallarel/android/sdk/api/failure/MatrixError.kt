// Stand-in for the chat SDK (Matrix Android SDK renamed org.gallarel): error body of a refused homeserver request.
package org.gallarel.android.sdk.api.failure

data class MatrixError(val code: String, val message: String) {
    companion object {
        const val M_FORBIDDEN = "M_FORBIDDEN"
        const val M_UNKNOWN_TOKEN = "M_UNKNOWN_TOKEN"
        const val M_NOT_FOUND = "M_NOT_FOUND"
    }
}
