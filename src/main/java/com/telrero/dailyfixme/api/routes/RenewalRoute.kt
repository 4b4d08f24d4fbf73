/*
 * Requests a renewal link with a GET to APIClient.baseUrl plus "/getRenewalLink", carrying the
 * caller's token. The request runs through runBackgroundJob, which parses into RenewalLinkResponse
 * and reports through the success and error callbacks.
 */
package com.telrero.dailyfixme.api.routes

import com.telrero.dailyfixme.api.APIClient
import com.telrero.dailyfixme.api.enums.HttpMethod
import com.telrero.dailyfixme.api.interfaces.DfmApiResponse
import com.telrero.dailyfixme.api.interfaces.DfmErrorResponse
import com.telrero.dailyfixme.api.responses.RenewalLinkResponse
import com.telrero.dailyfixme.api.utils.URLRequest
import com.telrero.dailyfixme.api.utils.runBackgroundJob
import kotlinx.coroutines.CoroutineScope
import java.net.URL

object RenewalRoute {
    private const val GET_RENEWAL_LINK = "/getRenewalLink"
    /**
     * Token is non-nullable, so an authorised request is always made.
     */
    fun getRenewalLink(coroutineScope: CoroutineScope, token : String, success: (DfmApiResponse) -> Unit, error: (DfmErrorResponse)->Unit) {
        val url = URL(APIClient.baseUrl + GET_RENEWAL_LINK)
        val api = URLRequest(HttpMethod.GET, url, success, error)
        api.authToken = token
        runBackgroundJob(coroutineScope, api, RenewalLinkResponse::class.java )
    }

}
