/*
 * Fetches the list of donation organisations and records a click on a donation link, starting each
 * request on the caller's scope. Neither function takes a token; both read it from
 * ProfileUtil.profile when called, so it is null when no profile is set.
 */
package com.telrero.dailyfixme.api.routes

import com.telrero.dailyfixme.api.APIClient
import com.telrero.dailyfixme.api.enums.HttpMethod
import com.telrero.dailyfixme.api.reponses.DonationResponse
import com.telrero.dailyfixme.api.responses.SimpleResponse
import com.telrero.dailyfixme.api.utils.runBackgroundJob
import com.telrero.dailyfixme.api.utils.URLRequest
import com.telrero.dailyfixme.utils.ProfileUtil

import java.net.URL

import kotlinx.coroutines.CoroutineScope

object DonationRoute {
    private const val DEFAULT_DONATION = "/donation"
    /**
     * A complete path that is not built from DEFAULT_DONATION and gives /donation/organisations.
     */
    private const val AVAILABLE_DONATIONS = "/donation/organisations"
    private const val CLICK_DONATION = "/linkClicks"

    fun getDonations(
        coroutineScope: CoroutineScope,
        success: resultSuccess,
        error: resultError
    ) {
        val request = URLRequest(
            HttpMethod.GET,
            URL(APIClient.baseUrl + AVAILABLE_DONATIONS),
            success,
            error
        )
        request.authToken = ProfileUtil.profile?.loginToken

        coroutineScope.runBackgroundJob(
            request,
            DonationResponse::class.java
        )
    }

    fun donationLinkOpen(
        coroutineScope: CoroutineScope,
        uuid: String,
        success: resultSuccess,
        error: resultError
    ) {
        val request = URLRequest(
            HttpMethod.POST,
            URL(APIClient.baseUrl + "$DEFAULT_DONATION/$uuid$CLICK_DONATION"),
            success,
            error
        )
        request.authToken = ProfileUtil.profile?.loginToken

        coroutineScope.runBackgroundJob(
            request,
            SimpleResponse::class.java
        )
    }
}
