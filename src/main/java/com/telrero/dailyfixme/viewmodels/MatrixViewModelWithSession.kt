/*
 * Turns the result of a session login into exactly one of two callbacks: a failure becomes a
 * DfmApiError for onError, and a session goes with the app's Matrix to onSessionReady.
 */
package com.telrero.dailyfixme.viewmodels

import com.telrero.dailyfixme.api.errors.DfmApiError
import com.telrero.dailyfixme.api.interfaces.DfmErrorResponse
import org.gallarel.android.sdk.api.Matrix
import org.gallarel.android.sdk.api.session.Session

internal fun MatrixViewModel.handleSessionResult(
    result: Result<Session>,
    onSessionReady: (Session, Matrix) -> Unit,
    onError: (DfmErrorResponse) -> Unit
) {
    result.exceptionOrNull()?.let { throwable ->
        val errorMessage = throwable.message ?: "An unknown error occurred"
        onError(DfmApiError(errorMessage))
        return
    }

    val session = result.getOrThrow()
    val matrix = theMatrix()
    onSessionReady(session, matrix)
}
