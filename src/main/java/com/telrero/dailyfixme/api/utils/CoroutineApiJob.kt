/*
 * Runs a URLRequest through APIClient, then reports the outcome through the request's own
 * callbacks. runRequestInBackground must finish before postActions, since the request object is
 * their only shared state: the hasFailed flag set here decides which callback fires.
 */
package com.telrero.dailyfixme.api.utils

import androidx.annotation.MainThread
import com.telrero.dailyfixme.api.APIClient
import com.telrero.dailyfixme.api.errors.DfmApiError
import com.telrero.dailyfixme.api.interfaces.DfmApiResponse
import com.telrero.dailyfixme.api.interfaces.DfmErrorResponse
import com.telrero.dailyfixme.utils.Lg
import java.util.concurrent.CancellationException

class CoroutineApiJob {
    fun runRequestInBackground(request: URLRequest, responseClass: Class<*>) {
        try {
            APIClient.request(request, responseClass)
        } catch (ex: CancellationException) {
            // Cancellation leaves hasFailed false, so postActions reports no error for it.
            Lg.d("Request to ${request.url} - was Canceled")
        } catch (ex: Exception) {
            request.hasFailed = true
            Lg.e(ex.toString())
        }
    }

    @MainThread
    fun postActions(request: URLRequest) {
        try {
            if (request.hasFailed) {
                request.error(
                    request.errorResponse ?: DfmApiError("There was a problem reaching Me servers.")
                )
            }
            else {
                // Neither callback runs when the request neither failed nor produced successData.
                request.successData?.let {
                    request.success(it)
                }
            }
        } catch (ex: Exception) {
            // Exceptions thrown inside a callback are also reported through error.
            request.error(DfmApiError("An internal error occurred"))
        }
    }
}
