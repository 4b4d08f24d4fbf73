/*
 * Lists the available perks and records that a perk was opened. Both requests come from
 * getRequest, which joins APIClient.baseUrl with the path and attaches the current profile's login
 * token, and they run through runBackgroundJob in the caller's scope. Results arrive only through
 * the success and error callbacks.
 */
package com.telrero.dailyfixme.api.routes

import com.telrero.dailyfixme.api.APIClient
import com.telrero.dailyfixme.api.enums.HttpMethod
import com.telrero.dailyfixme.api.interfaces.DfmApiResponse
import com.telrero.dailyfixme.api.interfaces.DfmErrorResponse
import com.telrero.dailyfixme.api.reponses.PerkResponse
import com.telrero.dailyfixme.api.responses.SimpleResponse
import com.telrero.dailyfixme.api.utils.runBackgroundJob
import com.telrero.dailyfixme.api.utils.URLRequest
import com.telrero.dailyfixme.utils.ProfileUtil
import java.net.URL
import kotlinx.coroutines.CoroutineScope

object PerkRoute {

    private const val DEFAULT_PERK = "/perks"
    private const val AVAILABLE_PERK = "$DEFAULT_PERK/available"
    /**
     * A bare suffix, not nested under DEFAULT_PERK, because the perk id has to sit between the two
     * parts.
     */
    private const val CLICK_PERK = "/click"

    fun getPerks(coroutineScope: CoroutineScope,
                 success: ((DfmApiResponse) -> Unit),
                 error: ((DfmErrorResponse) -> Unit)){
        val req = getRequest(AVAILABLE_PERK, success, error, method = HttpMethod.GET)
        // Expects a PerkResponse for the list of available perks.
        coroutineScope.runBackgroundJob(req, PerkResponse::class.java)
    }

    fun perkWasOpen(coroutineScope: CoroutineScope,
                    uuid: String,
                    success: ((DfmApiResponse) -> Unit),
                    error: ((DfmErrorResponse) -> Unit)){
        // For example, uuid "abc" gives "/perks/abc/click"; the uuid is inserted exactly as given.
        val req = getRequest(DEFAULT_PERK+"/$uuid"+ CLICK_PERK,  success, error, method = HttpMethod.PUT)
        coroutineScope.runBackgroundJob(req, SimpleResponse::class.java)
    }

    /**
     * Both callers leave query at its null default and pass method by name, since it comes after
     * the defaulted parameter.
     */
    private fun getRequest(path: String,
                           success: ((DfmApiResponse)->Unit),
                           error: ((DfmErrorResponse)-> Unit),
                           query: String? = null,
                           method: HttpMethod) : URLRequest{
        // Read at build time; a missing profile leaves the token null.
        val loginToken = ProfileUtil.profile?.loginToken
        val request = URLRequest(
            method,
            URL(APIClient.baseUrl + path),
            success,
            error,
            query
        )

        request.authToken = loginToken
        return request
    }
}
