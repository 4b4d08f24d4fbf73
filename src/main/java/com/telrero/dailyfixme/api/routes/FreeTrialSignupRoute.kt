/*
 * Builds the free-trial sign-up requests for one company, identified by companyUuid, with every
 * URL formed as baseUrl + "/licenseTrial" + action suffix + "/" + companyUuid. getCompanyDetails
 * is a plain GET read as CompanyDetailResponse, and validateEmailAndPassword posts JSON
 * credentials and reads a SimpleResponse. registerApp runs in two stages: the public overload
 * first waits for a Firebase device token, then the internal overload posts the registration JSON
 * carrying that token. On success it records the token as synced before calling the caller's
 * success. None of these requests set an auth token.
 */
package com.telrero.dailyfixme.api.routes

import com.telrero.dailyfixme.DfmFirebaseMessagingService
import com.telrero.dailyfixme.api.APIClient
import com.telrero.dailyfixme.api.enums.HttpMethod
import com.telrero.dailyfixme.api.interfaces.DfmApiResponse
import com.telrero.dailyfixme.api.interfaces.DfmErrorResponse
import com.telrero.dailyfixme.api.reponses.CompanyDetailResponse
import com.telrero.dailyfixme.api.responses.RegisterResponse
import com.telrero.dailyfixme.api.responses.SimpleResponse
import com.telrero.dailyfixme.api.utils.runBackgroundJob
import com.telrero.dailyfixme.api.utils.URLRequest
import com.telrero.dailyfixme.helpers.ObjectSerializerHelper
import com.telrero.dailyfixme.models.CompanyCreateAccountRequest
import com.telrero.dailyfixme.models.CompanyRegisterAppRequest
import com.telrero.dailyfixme.utils.Lg

import java.net.URL

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope

object FreeTrialSignupRoute {

    /**
     * DEFAULT_ROUTE prefixes the three other suffixes, so companyUuid "abc" on COMPANY_DETAILS
     * gives baseUrl + "/licenseTrial/companyDetails/abc".
     */
    private const val DEFAULT_ROUTE = "/licenseTrial"
    private const val COMPANY_DETAILS = "/companyDetails"
    private const val VALIDATE_EMAIL_PASSWORD = "/validateEmailPassword"
    private const val REGISTER_APP = "/registerApp"

    /**
     * Gets the details of the company.
     */
    fun getCompanyDetails(
        coroutineScope: CoroutineScope,
        companyUuid: String,
        success: (DfmApiResponse) -> Unit,
        error: (DfmErrorResponse) -> Unit
    ) {
        // The company is picked purely by the path segment; the request has no body.
        coroutineScope.runBackgroundJob(
            URLRequest(
                HttpMethod.GET,
                URL(APIClient.baseUrl + DEFAULT_ROUTE + COMPANY_DETAILS + "/" + companyUuid),
                success,
                error
            ),
            CompanyDetailResponse::class.java
        )
    }

    /**
     * Validates the supplied email and password for the company.
     */
    fun validateEmailAndPassword(
        coroutineScope: CoroutineScope,
        companyUuid: String,
        email: String,
        password: String,
        success: (DfmApiResponse) -> Unit,
        error: (DfmErrorResponse) -> Unit
    ) {
        // The credentials are serialized into a CompanyCreateAccountRequest JSON body; the class
        // is passed explicitly to ObjectSerializerHelper.objectToString.
        coroutineScope.runBackgroundJob(
            URLRequest(
                HttpMethod.POST,
                URL(APIClient.baseUrl + DEFAULT_ROUTE + VALIDATE_EMAIL_PASSWORD + "/" + companyUuid),
                success,
                error,
                jsonBody = ObjectSerializerHelper.objectToString(
                    CompanyCreateAccountRequest(email, password),
                    CompanyCreateAccountRequest::class.java
                )
            ),
            SimpleResponse::class.java
        )
    }

    /**
     * Invoked from Company Register App.
     * Device Token: Firebase token obtained using [DfmFirebaseMessagingService.getDeviceTokenAsync]
     * Tokenizer Type: Will always be "BUSINESS_GCM"
     */
    fun registerApp(
        coroutineScope: CoroutineScope,
        companyUuid: String,
        email: String,
        password: String,
        firstName: String,
        lastName: String,
        extraProcessingStep: suspend (context: CoroutineContext, response: DfmApiResponse) -> Unit,
        success: (DfmApiResponse) -> Unit,
        error: (DfmErrorResponse) -> Unit
    ) {
        // The public overload sends nothing itself. The token callback calls the eleven-argument
        // overload, whose extra String? firebaseToken parameter makes the call resolve to the
        // internal version rather than recurse here.
        DfmFirebaseMessagingService.getDeviceTokenAsync { firebaseToken ->
            registerApp(
                coroutineScope,
                firebaseToken,
                companyUuid,
                email,
                password,
                firstName,
                lastName,
                extraProcessingStep,
                success,
                error
            )
        }
    }

    /**
     * Internal execution of register Request - To be invoked by public counterpart of same name after firebase token is obtained
     */
    internal fun registerApp(
        coroutineScope: CoroutineScope,
        firebaseToken: String?,
        companyUuid: String,
        email: String,
        password: String,
        firstName: String,
        lastName: String,
        extraProcessingStep: suspend (context: CoroutineContext, response: DfmApiResponse) -> Unit,
        success: (DfmApiResponse) -> Unit,
        error: (DfmErrorResponse) -> Unit
    ) {
        // A null token does not stop registration; it is only logged, and the request goes out
        // with a null token in the body.
        if (firebaseToken == null)
            Lg.e("Null Firebase token obtained - push notifications will not work!")

        // The caller's success is wrapped so that token bookkeeping happens first, while error is
        // passed through unchanged. The extraProcessingStep suspend function is handed to
        // runBackgroundJob alongside RegisterResponse.
        coroutineScope.runBackgroundJob(
            URLRequest(
                HttpMethod.POST,
                URL(APIClient.baseUrl + DEFAULT_ROUTE + REGISTER_APP + "/" + companyUuid),
                { response ->
                    //Update the last synced token after successful register of app
                    if (firebaseToken != null)
                        // The token is marked as synced only after a successful response and only
                        // when it is non-null, so a failed request leaves the last synced token as
                        // it was.
                        DfmFirebaseMessagingService.updateLastTokenSyncedWithApi(firebaseToken)
                    success(response)
                },
                error,
                jsonBody = ObjectSerializerHelper.objectToString(
                    CompanyRegisterAppRequest(
                        email,
                        password,
                        firstName,
                        lastName,
                        firebaseToken,
                        "BUSINESS_GCM"
                    ),
                    CompanyRegisterAppRequest::class.java
                )
            ),
            RegisterResponse::class.java,
            extraProcessingStep
        )
    }
}
