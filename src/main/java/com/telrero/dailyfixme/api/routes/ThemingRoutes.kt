/*
 * Sends promo-code redemptions and theme-selection logs to the server as authenticated POST
 * requests. Each request is launched with runBackgroundJob on the caller's scope and typed as
 * PromoLinkedResponse. Inputs are percent-encoded into a query string with Uri.Builder. The two
 * logging methods differ only in parameter name and route, and share submitThemeSelectionLog for
 * the token lookup and dispatch.
 */
package com.telrero.dailyfixme.api.routes

import android.net.Uri

import com.telrero.dailyfixme.api.APIClient
import com.telrero.dailyfixme.api.enums.HttpMethod
import com.telrero.dailyfixme.api.interfaces.DfmApiResponse
import com.telrero.dailyfixme.api.interfaces.DfmErrorResponse
import com.telrero.dailyfixme.api.responses.PromoLinkedResponse
import com.telrero.dailyfixme.api.utils.runBackgroundJob
import com.telrero.dailyfixme.api.utils.URLRequest
import com.telrero.dailyfixme.utils.ProfileUtil

import java.net.URL

import kotlinx.coroutines.CoroutineScope

object ThemingRoutes {

    /**
     * Every route here is appended directly to APIClient's base URL. The two log routes are not
     * nested under this one.
     */
    private const val DEFAULT_ROUTE: String = "/promoCode"
    private const val LOG_PROMO_THEME_ROUTE: String = "/activatePromoTheme"
    private const val LOG_DFM_THEME_ROUTE: String = "/activateDfmTheme"

    fun postPromoCode(coroutineScope: CoroutineScope, code: String, success: (DfmApiResponse) -> Unit,
                      error: (DfmErrorResponse) -> Unit) {
        val uriBuilder: Uri.Builder = Uri.Builder()
        // Surrounding whitespace is trimmed, so a pasted " ABC " is sent as ABC.
        uriBuilder.appendQueryParameter("promoCode", code.trim())

        val params: String? = uriBuilder.build().encodedQuery

        // Without a profile or login token the method returns silently. No request is made and
        // neither callback is called, so the caller hears nothing back.
        val profile = ProfileUtil.getProfile() ?: return
        val token = profile.loginToken ?: return

        val request = URLRequest(HttpMethod.POST, URL(APIClient.getBaseUrl() + DEFAULT_ROUTE),
            success, error, params)

        request.authToken = token
        coroutineScope.runBackgroundJob(request, PromoLinkedResponse::class.java)
    }

    fun postPromoThemeSelectionLog(
        coroutineScope: CoroutineScope,
        themeUuid: String,
        success: (DfmApiResponse) -> Unit,
        error: (DfmErrorResponse) -> Unit
    ) {
        val uriBuilder: Uri.Builder = Uri.Builder()
        uriBuilder.appendQueryParameter("themeUuid", themeUuid)

        submitThemeSelectionLog(
            coroutineScope,
            uriBuilder.build().encodedQuery,
            APIClient.getBaseUrl() + LOG_PROMO_THEME_ROUTE,
            success,
            error
        )
    }

    fun postDfmThemeSelectionLog(
        coroutineScope: CoroutineScope,
        apiIdentifier: String,
        success: (DfmApiResponse) -> Unit,
        error: (DfmErrorResponse) -> Unit
    ) {
        val uriBuilder: Uri.Builder = Uri.Builder()
        // The argument is sent under the key themeName, whereas the promo variant sends a uuid
        // under themeUuid.
        uriBuilder.appendQueryParameter("themeName", apiIdentifier)

        submitThemeSelectionLog(
            coroutineScope,
            uriBuilder.build().encodedQuery,
            APIClient.getBaseUrl() + LOG_DFM_THEME_ROUTE,
            success,
            error
        )
    }

    private fun submitThemeSelectionLog(
        scope: CoroutineScope,
        encodedQuery: String?,
        url: String,
        success: (DfmApiResponse) -> Unit,
        error: (DfmErrorResponse) -> Unit
    ) {
        // Returns silently, as postPromoCode does, when the profile or token is missing. Only the
        // already-built query string is discarded, and neither callback runs.
        val profile = ProfileUtil.getProfile() ?: return
        val token = profile.loginToken ?: return

        val request = URLRequest(
            HttpMethod.POST,
            URL(url),
            success,
            error,
            encodedQuery
        )

        request.authToken = token
        scope.runBackgroundJob(request, PromoLinkedResponse::class.java)
    }
}
