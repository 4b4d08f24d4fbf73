/*
 * Sends the two password-recovery requests: requestAccessCode posts an email address and
 * resetPassword posts the access code, each as a URL-encoded key=value string built with
 * Uri.Builder. Both hand a POST URLRequest, aimed at APIClient.baseUrl plus a route suffix, to
 * coroutineScope.runBackgroundJob and ask for the result as ForgotPasswordResponse. The caller's
 * success and error callbacks pass through unchanged, and no state is kept between calls.
 */
package com.telrero.dailyfixme.api.routes

import android.net.Uri

import com.telrero.dailyfixme.api.APIClient
import com.telrero.dailyfixme.api.enums.HttpMethod
import com.telrero.dailyfixme.api.interfaces.DfmApiResponse
import com.telrero.dailyfixme.api.interfaces.DfmErrorResponse
import com.telrero.dailyfixme.api.responses.ForgotPasswordResponse
import com.telrero.dailyfixme.api.utils.runBackgroundJob
import com.telrero.dailyfixme.api.utils.URLRequest

import java.net.URL

import kotlinx.coroutines.CoroutineScope

object ForgotRoutes {

    /**
     * Each suffix is appended directly to APIClient.baseUrl, so it must keep its leading slash.
     */
    private const val REQUEST_ACCESS_CODE = "/requestAccessCode"
    private const val SEND_SET_PASSWORD_LINK = "/sendSetPasswordLink"

    /**
     * Posts the access token, referred to as "code" in the app, to the set password link route.
     */

    fun resetPassword(
        coroutineScope: CoroutineScope,
        code: String,
        success: (DfmApiResponse) -> Unit,
        error: (DfmErrorResponse) -> Unit
    ) {
        // appendQueryParameter percent-encodes the value, so a code "a b&c" becomes
        // "accessToken=a%20b%26c" rather than splitting into a second parameter.
        val encodedCodeParameter = Uri.Builder()
            .appendQueryParameter("accessToken", code)
            .build()
            .encodedQuery

        coroutineScope.runBackgroundJob(
            URLRequest(
                HttpMethod.POST,
                URL(APIClient.baseUrl + SEND_SET_PASSWORD_LINK),
                success,
                error,
                encodedCodeParameter
            ),
            ForgotPasswordResponse::class.java
        )
    }



    /**
     * Requests an access code for the given email.
     */
    fun requestAccessCode(
        coroutineScope: CoroutineScope,
        email: String,
        success: (DfmApiResponse) -> Unit,
        error: (DfmErrorResponse) -> Unit
    ) {
        val emailParam = Uri.Builder()
            .appendQueryParameter("email", email)
            .build()
            .encodedQuery

        coroutineScope.runBackgroundJob(
            URLRequest(
                HttpMethod.POST,
                URL(APIClient.baseUrl + REQUEST_ACCESS_CODE),
                success,
                error,
                emailParam
            ),
            ForgotPasswordResponse::class.java
        )
    }
}
