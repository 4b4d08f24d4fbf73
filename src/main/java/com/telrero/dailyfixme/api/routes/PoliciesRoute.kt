/*
 * Sends one POST to the policy-acceptance route for each given token, and each request is
 * authenticated with its own token.
 */
package com.telrero.dailyfixme.api.routes

import com.telrero.dailyfixme.api.APIClient
import com.telrero.dailyfixme.api.enums.HttpMethod
import com.telrero.dailyfixme.api.interfaces.DfmApiResponse
import com.telrero.dailyfixme.api.utils.runBackgroundJob
import com.telrero.dailyfixme.api.utils.URLRequest
import kotlinx.coroutines.CoroutineScope
import java.net.URL

object PoliciesRoute {

    private const val ROUTE = "/acceptPolicies"

    fun acceptPolicies(coroutineScope: CoroutineScope, tokens: List<String>, callback: () -> Unit) {
        coroutineScope.apply {
            // An empty list sends nothing, so callback never runs. Otherwise callback serves as
            // both the success and the error handler of every request, so it can run once per
            // token whatever each outcome.
            tokens.forEach { token ->
                val request = URLRequest(
                    httpMethod = HttpMethod.POST,
                    url = URL("${APIClient.baseUrl}$ROUTE"),
                    success = { callback.invoke() },
                    error = { callback.invoke() },
                )
                request.authToken = token
                // Inside apply this resolves to coroutineScope.runBackgroundJob, and the reply is
                // parsed only as DfmApiResponse.
                runBackgroundJob(
                    request = request,
                    responseClass = DfmApiResponse::class.java
                )
            }
        }

    }

}
