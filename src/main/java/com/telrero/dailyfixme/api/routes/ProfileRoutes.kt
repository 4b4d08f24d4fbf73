/*
 * Sends two authenticated PUT requests about the signed-in employee: the app environment, meaning
 * the timezone plus a fixed feature level, and the personal details, meaning first name and email.
 * Unlike PollRoutes, each method receives the auth token from its caller. Each method also builds
 * its URLRequest directly and hands it to runBackgroundJob. Both encode their fields as a URL
 * query string with Uri.Builder. updatePersonalInformation also forwards a suspend
 * extraProcessingStep to runBackgroundJob along with RegisterResponse as the reply type.
 */
package com.telrero.dailyfixme.api.routes

import android.net.Uri
import com.telrero.dailyfixme.api.APIClient
import com.telrero.dailyfixme.api.enums.HttpMethod
import com.telrero.dailyfixme.api.interfaces.DfmApiResponse
import com.telrero.dailyfixme.api.interfaces.DfmErrorResponse
import com.telrero.dailyfixme.api.responses.RegisterResponse
import com.telrero.dailyfixme.api.responses.SimpleResponse
import com.telrero.dailyfixme.api.utils.runBackgroundJob
import com.telrero.dailyfixme.api.utils.URLRequest
import java.net.URL
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

object ProfileRoutes
{
    // These paths sit directly on APIClient.baseUrl, not under "/polls".
    private const val APP_ENVIRONMENT_ROUTE = "/employee/appEnvironment"
    private const val PERSONAL_INFO_ROUTE = "/personalDetails"

    fun sendEmployeeEnvironment(
        coroutineScope: CoroutineScope,
        authToken: String,
        timezoneString: String,
        success: (DfmApiResponse) -> Unit,
        error: (DfmErrorResponse) -> Unit)
    {
        val builder = Uri.Builder()

        builder.appendQueryParameter("timezone", timezoneString)
        // featureLevel is a constant string, identical on every call regardless of arguments.
        builder.appendQueryParameter("featureLevel", "3")

        val parms = builder.build().encodedQuery

        val request = URLRequest(HttpMethod.PUT, URL(APIClient.baseUrl + APP_ENVIRONMENT_ROUTE), success, error, parms)
        request.authToken = authToken

        runBackgroundJob(coroutineScope, request, SimpleResponse::class.java)
    }

    fun updatePersonalInformation(
        coroutineScope: CoroutineScope,
        extraProcessingStep: (suspend (CoroutineContext, DfmApiResponse) -> Unit),
        authToken: String,
        firstName : String,
        email: String,
        success: (DfmApiResponse) -> Unit,
        error: (DfmErrorResponse) -> Unit)
    {
        val builder = Uri.Builder()

        builder.appendQueryParameter("firstName", firstName)
        builder.appendQueryParameter("email", email)

        val parms = builder.build().encodedQuery

        val request = URLRequest(HttpMethod.PUT, URL(APIClient.baseUrl + PERSONAL_INFO_ROUTE), success, error, parms)
        request.authToken = authToken

        // The four-argument runBackgroundJob overload receives extraProcessingStep, which takes a
        // CoroutineContext and the parsed DfmApiResponse.
        runBackgroundJob(coroutineScope, request, RegisterResponse::class.java, extraProcessingStep)
    }
}
