/*
 * Carries a request's inputs together with mutable result state (successData, errorResponse,
 * responseCode and hasFailed) that postActions in CoroutineApiJob reads to choose a callback.
 */
package com.telrero.dailyfixme.api.utils

import com.telrero.dailyfixme.api.enums.HttpMethod
import com.telrero.dailyfixme.api.errors.DfmApiError
import com.telrero.dailyfixme.api.interfaces.DfmApiResponse
import com.telrero.dailyfixme.api.interfaces.DfmErrorResponse
import java.net.URL

class URLRequest(val httpMethod: HttpMethod,
                 val url: URL,
                 val success: (response: DfmApiResponse) -> Unit,
                 var error: (error: DfmErrorResponse) -> Unit,
                 val encodedParameters: String? = null,
                 val jsonBody: String? = null) {

    var authToken: String? = null
    /**
     * JvmName keeps this method from clashing with the setter Kotlin generates for authToken.
     */
    @JvmName("setAuthTokenValue") fun setAuthToken(token: String?) { authToken = token }
    var successData: DfmApiResponse? = null
    var errorResponse: DfmErrorResponse? = null
    var responseCode: Int = 0
    var hasFailed = false
    var logOutOn401 = true
    /**
     * Defaults to DfmApiError and changes only through overrideErrorType, since the setter is
     * private.
     */
    var errorClass: Class<out DfmErrorResponse> = DfmApiError::class.java
        private set

    fun overrideErrorType(type: Class<out DfmErrorResponse>) {
        errorClass = type
    }
}
