/*
 * Fetches check-ins with one authenticated GET to APIClient.baseUrl plus "/checkins", launched
 * through runBackgroundJob and parsed as GoalsHabitsCheckInResponse.
 */
package com.telrero.dailyfixme.api.routes

import com.telrero.dailyfixme.api.APIClient
import com.telrero.dailyfixme.api.enums.HttpMethod
import com.telrero.dailyfixme.api.interfaces.DfmApiResponse
import com.telrero.dailyfixme.api.interfaces.DfmErrorResponse
import com.telrero.dailyfixme.api.responses.GoalsHabitsCheckInResponse
import com.telrero.dailyfixme.api.utils.runBackgroundJob
import com.telrero.dailyfixme.api.utils.URLRequest

import java.net.URL

import kotlinx.coroutines.CoroutineScope

object CheckInRoutes {

    private const val DEFAULT_ROUTE = "/checkins"

    fun getCheckIns(
        coroutineScope: CoroutineScope,
        token: String,
        success: (DfmApiResponse) -> Unit,
        error: (DfmErrorResponse) -> Unit
    ) {
        URLRequest(
            httpMethod = HttpMethod.GET,
            url = URL("${APIClient.baseUrl}$DEFAULT_ROUTE"),
            success = success,
            error = error
        ).apply {
            setAuthToken(token)
        }.also {
            // success is passed through unwrapped, so callers receive a DfmApiResponse and must
            // narrow it themselves.
            coroutineScope.runBackgroundJob(it, GoalsHabitsCheckInResponse::class.java)
        }
    }
}
