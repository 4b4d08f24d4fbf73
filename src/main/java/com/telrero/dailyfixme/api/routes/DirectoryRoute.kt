/*
 * Requests the mobile business contact list through a private helper, which reads the auth token
 * from the current profile at call time instead of taking one as an argument, and starts the
 * request on the caller's scope.
 */
package com.telrero.dailyfixme.api.routes

import com.telrero.dailyfixme.api.APIClient
import com.telrero.dailyfixme.api.enums.HttpMethod
import com.telrero.dailyfixme.api.responses.DirectoryResponse
import com.telrero.dailyfixme.api.utils.runBackgroundJob
import com.telrero.dailyfixme.api.utils.URLRequest
import com.telrero.dailyfixme.utils.ProfileUtil

import java.net.URL

import kotlinx.coroutines.CoroutineScope

object DirectoryRoute {
    private const val DEFAULT_ROUTE = "/businessContacts"
    private const val MOBILE = "/mobile"

    fun getBusinessContact(
        coroutineScope: CoroutineScope,
        success: resultSuccess,
        error: resultError
    ) {
        val request = getRequest(
            path = "$DEFAULT_ROUTE$MOBILE",
            success = success,
            error = error,
            method = HttpMethod.GET
        )
        coroutineScope.runBackgroundJob(
            request,
            DirectoryResponse::class.java
        )
    }

    /**
     * Shared builder that joins path onto APIClient.baseUrl and passes params as the fifth
     * URLRequest argument. params defaults to null, and getBusinessContact sends none.
     */
    private fun getRequest(
        path: String,
        success: resultSuccess,
        error: resultError,
        params: String? = null,
        method: HttpMethod
    ): URLRequest {
        // This is null when no profile is loaded or the profile has no login token, and it is
        // assigned to the request as is.
        val authToken = ProfileUtil.profile?.loginToken
        val request = URLRequest(
            method,
            URL(APIClient.baseUrl + path),
            success,
            error,
            params
        )
        request.authToken = authToken

        return request
    }
}
