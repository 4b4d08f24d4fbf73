/*
 * Builds and sends the account, purchase-restore, push-token, profile and deletion requests to the
 * API, each as a URLRequest passed to runBackgroundJob on the caller's CoroutineScope. POST bodies
 * are form parameters encoded by Uri.Builder into a query string, and authenticated calls set the
 * login token as the request's authToken. Calls that send the push token first fetch it with
 * getDeviceTokenAsync and continue in an overload from inside that callback, so the public method
 * returns before any request is built. After account creation or a token update succeeds with a
 * non-null token, the token is recorded through updateLastTokenSyncedWithApi before the caller's
 * success runs.
 */
package com.telrero.dailyfixme.api.routes

import android.net.Uri
import com.telrero.dailyfixme.DfmFirebaseMessagingService
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.api.APIClient
import com.telrero.dailyfixme.api.enums.HttpMethod
import com.telrero.dailyfixme.api.errors.DfmApiError
import com.telrero.dailyfixme.api.interfaces.DfmApiResponse
import com.telrero.dailyfixme.api.interfaces.DfmErrorResponse
import com.telrero.dailyfixme.api.responses.RegisterResponse
import com.telrero.dailyfixme.api.responses.SimpleResponse
import com.telrero.dailyfixme.api.responses.ValidateRegistrationResponse
import com.telrero.dailyfixme.api.utils.runBackgroundJob
import com.telrero.dailyfixme.api.utils.URLRequest
import com.telrero.dailyfixme.models.RegistrationDetails
import com.telrero.dailyfixme.utils.ApplicationUtil
import com.telrero.dailyfixme.utils.Lg
import com.telrero.dailyfixme.utils.ProfileUtil
import java.net.URL
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

object RegistrationRoutes {

    /*** CONSTS ****************************************************************/
    private const val APP_ROUTE = "/registerApp"
    /**
     * Each route is joined to APIClient.baseUrl by plain string concatenation, so it carries its
     * own leading slash.
     */
    private const val PERSONAL_ACC_ROUTE = "/registerAppPersonal"
    private const val RESTORE_ACC_ROUTE = "/restorePurchase"
    private const val VALIDATE_ROUTE = "/validateRegistration"
    private const val UNREGISTER_TOKEN_ROUTE = "/unregisterDevice"
    private const val REGISTER_TOKEN_ROUTE = "/updateDeviceToken"
    private const val DETAILS_ROUTE = "/appDetails"
    private const val DELETE_ROUTE = "/deleteAccount"

    /**
     * A getter rather than a stored value, so the platform is read afresh each time a parameter
     * list is built.
     */
    private val notificationPlatform get() = DfmFirebaseMessagingService.notificationPlatform

    /*** API CALLS *************************************************************/
    /** Validates an app signup request. */
    fun validateAccountRegistration(
        coroutineScope: CoroutineScope,
        registrationDetails: RegistrationDetails,
        success: (DfmApiResponse) -> Unit,
        error: (DfmErrorResponse) -> Unit
    ) {
        // The promo code is added only when non-empty, so a blank code sends no promoCode key at
        // all; with promoCode "" the query holds just firstName, lastName and email.
        val encodedParams = Uri.Builder().apply {
            appendQueryParameter("firstName", registrationDetails.firstName)
            appendQueryParameter("lastName", registrationDetails.lastName)
            appendQueryParameter("email", registrationDetails.email)
            if (registrationDetails.promoCode.isNotEmpty())
                appendQueryParameter("promoCode", registrationDetails.promoCode)
        }.build().encodedQuery

        // The success body is parsed as SimpleResponse, while overrideErrorType gives this request
        // ValidateRegistrationResponse as its error type.
        coroutineScope.runBackgroundJob(
            URLRequest(
                HttpMethod.POST,
                URL("${APIClient.baseUrl}$VALIDATE_ROUTE"),
                success,
                error,
                encodedParams
            ).apply { overrideErrorType(ValidateRegistrationResponse::class.java) },
            SimpleResponse::class.java
        )
    }

    /** Registers a new account using an access code.
     *
     *  @param accessCode The access code for the new account.
     *  @param password The password for the new account.
     *  @param extraProcessingStep Extra step run as part of the background job.
     *  @param success Called on success.
     *  @param error Called on error.
     */
    fun registerApp(
        coroutineScope: CoroutineScope,
        accessCode: String,
        password: String,
        extraProcessingStep: suspend (CoroutineContext, response: DfmApiResponse) -> Unit,
        success: (DfmApiResponse) -> Unit,
        error: (DfmErrorResponse) -> Unit
    ) {
        // The request is sent from inside the token callback, so success or error can fire well
        // after this method has returned.
        DfmFirebaseMessagingService.getDeviceTokenAsync { deviceToken ->
            registerApp(coroutineScope, deviceToken, accessCode, password,
                extraProcessingStep, success, error)
        }
    }

    /** See above. */
    private fun registerApp(
        scope: CoroutineScope,
        deviceToken: String?,
        accessCode: String,
        password: String,
        extraProcessingStep: suspend (CoroutineContext, response: DfmApiResponse) -> Unit,
        success: (DfmApiResponse) -> Unit,
        error: (DfmErrorResponse) -> Unit
    ) {
        // A null token is only logged; the request still goes ahead with the null passed to
        // appendQueryParameter as is.
        if (deviceToken == null)
            Lg.e("Null Firebase token obtained - " +
                    "push notifications will not work!")

        val encodedParams = Uri.Builder().apply {
            appendQueryParameter("accessToken", accessCode)
            appendQueryParameter("password", password)
            appendQueryParameter("deviceToken", deviceToken)
            appendQueryParameter("platform", notificationPlatform)
        }.build().encodedQuery

        // Wraps the caller's success so the token is marked as synced first; with a null token
        // only the caller's success runs.
        val onAccountCreated = { it: DfmApiResponse ->
            if (deviceToken != null)
                DfmFirebaseMessagingService
                    .updateLastTokenSyncedWithApi(deviceToken)
            success(it)
        }
        // logOutOn401 is switched off for this call only, and extraProcessingStep is handed to
        // runBackgroundJob along with the RegisterResponse type.
        scope.runBackgroundJob(
            URLRequest(
                HttpMethod.POST,
                URL("${APIClient.baseUrl}$APP_ROUTE"),
                onAccountCreated,
                error,
                encodedParams
            ).apply { logOutOn401 = false },
            RegisterResponse::class.java,
            extraProcessingStep
        )
    }

    /** Register a new account using an already valid subscription token.
     *
     *  @param registrationDetails Information required to create the user
     *      account including tier info.
     *  @param extraProcessingStep Extra step run as part of the background job.
     */
    fun registerPersonalAccount(
        coroutineScope: CoroutineScope,
        registrationDetails: RegistrationDetails,
        extraProcessingStep: suspend (CoroutineContext, response: DfmApiResponse) -> Unit,
        success: (DfmApiResponse) -> Unit,
        error: (DfmErrorResponse) -> Unit
    ) {
        // Same deferred flow as registerApp: nothing is sent until the device token callback
        // fires.
        DfmFirebaseMessagingService.getDeviceTokenAsync { deviceToken ->
            registerPersonalAccount(coroutineScope, deviceToken,
                registrationDetails, extraProcessingStep, success, error)
        }
    }

    /** See above. */
    private fun registerPersonalAccount(
        scope: CoroutineScope,
        deviceToken: String?,
        details: RegistrationDetails,
        extraProcessingStep: suspend (CoroutineContext, response: DfmApiResponse) -> Unit,
        success: (DfmApiResponse) -> Unit,
        error: (DfmErrorResponse) -> Unit
    ) {
        // As in registerApp, a missing token is logged but does not stop account creation.
        if (deviceToken == null)
            Lg.e("Null Firebase token obtained - " +
                    "push notifications will not work!")

        // termsAccepted is sent as the text "true" or "false", and purchaseToken is sent under the
        // receiptId key.
        val encodedParams = Uri.Builder().apply {
            appendQueryParameter("firstName", details.firstName)
            appendQueryParameter("lastName", details.lastName)
            appendQueryParameter("email", details.email)
            appendQueryParameter("acceptToc", details.termsAccepted.toString())
            appendQueryParameter("receiptId", details.purchaseToken)
            appendQueryParameter("subscriptionSku", details.subscriptionSku)
            appendQueryParameter("deviceToken", deviceToken)
            appendQueryParameter("platform", notificationPlatform)
            // As in validation, an empty promo code leaves the key out rather than sending an
            // empty value.
            if (details.promoCode.isNotEmpty())
                appendQueryParameter("promoCode", details.promoCode)
        }.build().encodedQuery

        // Marks the token as synced before forwarding the response, the same way as in
        // registerApp.
        val onAccountCreated = { it: DfmApiResponse ->
            if (deviceToken != null)
                DfmFirebaseMessagingService
                    .updateLastTokenSyncedWithApi(deviceToken)
            success.invoke(it)
        }
        // Unlike registerApp, this request keeps the URLRequest's default logOutOn401 setting.
        scope.runBackgroundJob(
            URLRequest(
                HttpMethod.POST,
                URL("${APIClient.baseUrl}$PERSONAL_ACC_ROUTE"),
                onAccountCreated,
                error,
                encodedParams
            ),
            RegisterResponse::class.java,
            extraProcessingStep
        )
    }

    /** Restores a purchase using an existing purchase token. */
    fun restorePurchase(
        coroutineScope: CoroutineScope,
        purchaseToken: String,
        subscriptionSku: String,
        success: (DfmApiResponse) -> Unit,
        error: (DfmErrorResponse) -> Unit
    ) {
        // The public purchaseToken becomes the receiptId argument of the overload.
        DfmFirebaseMessagingService.getDeviceTokenAsync { deviceToken ->
            restorePurchase(coroutineScope, deviceToken,
                purchaseToken, subscriptionSku, success, error)
        }
    }

    /** See above. */
    private fun restorePurchase(
        scope: CoroutineScope,
        deviceToken: String?,
        receiptId: String,
        subscriptionSku: String,
        success: (DfmApiResponse) -> Unit,
        error: (DfmErrorResponse) -> Unit
    ) {
        // A null token is logged and the restore is still sent.
        if (deviceToken == null)
            Lg.e("Null Firebase token obtained - " +
                    "push notifications will not work!")

        val encodedParams = Uri.Builder().apply {
            appendQueryParameter("receiptId", receiptId)
            appendQueryParameter("deviceToken", deviceToken)
            appendQueryParameter("subscriptionSku", subscriptionSku)
            appendQueryParameter("platform", notificationPlatform)
        }.build().encodedQuery

        // The caller's success is passed straight through, so a restore that succeeds does not
        // call updateLastTokenSyncedWithApi even though it sends the device token, and no extra
        // processing step is run.
        scope.runBackgroundJob(
            URLRequest(
                HttpMethod.POST,
                URL("${APIClient.baseUrl}$RESTORE_ACC_ROUTE"),
                success,
                error,
                encodedParams
            ),
            RegisterResponse::class.java
        )
    }

    /** Unregisters this device's Firebase Cloud Messaging token. */
    fun unregisterDeviceToken(coroutineScope: CoroutineScope) {
        // Fire-and-forget: the caller gets no callback, and the outcome is only logged.
        DfmFirebaseMessagingService.getDeviceTokenAsync { deviceToken ->
            unregisterDeviceToken(coroutineScope, deviceToken)
        }
    }

    /** See above. */
    private fun unregisterDeviceToken(
        scope: CoroutineScope,
        deviceToken: String?
    ) {
        // Only logged; the unregister request is still sent with whatever token was obtained.
        if (deviceToken == null)
            Lg.e("Null Firebase token obtained - cannot unregister!")

        val encodedParams = Uri.Builder().apply {
            appendQueryParameter("deviceToken", deviceToken)
        }.build().encodedQuery

        // Both outcomes just write a log line; the lambdas passed below drop the response or error
        // they receive.
        val unregisterSuccess = { Lg.d("Unregistered for push notifications") }
        val unregisterFailure = { Lg.e("Failed to unregister for push " +
                "notifications!") }

        // No authToken is set here, so the device token is the only identifying parameter.
        scope.runBackgroundJob(
            URLRequest(
                HttpMethod.POST,
                URL("${APIClient.baseUrl}${UNREGISTER_TOKEN_ROUTE}"),
                success = { unregisterSuccess() },
                error = { unregisterFailure() },
                encodedParams
            ),
            SimpleResponse::class.java
        )
    }

    /** Ensures the logged in user is using this device for push notifications. */
    fun registerDeviceToken(coroutineScope: CoroutineScope,
                            onAnyCompletion: () -> Unit) {
        // The same callback is passed as both success and failure, so the caller is told once that
        // the attempt ended, whichever way it went.
        DfmFirebaseMessagingService.getDeviceTokenAsync { deviceToken ->
            registerDeviceToken(coroutineScope, deviceToken,
                onAnyCompletion, onAnyCompletion)
        }
    }

    /** See above. */
    fun registerDeviceToken(
        coroutineScope: CoroutineScope,
        deviceToken: String?,
        onSuccess: () -> Unit,
        onFailure: () -> Unit
    ) {
        // A null token is only logged, but when there is no profile or it has no loginToken the
        // let block below is skipped, no request is made and neither onSuccess nor onFailure is
        // called.
        if (deviceToken == null)
            Lg.e("Null Firebase token obtained - cannot register!")

        (ProfileUtil.getProfile()?.loginToken)?.let { loginToken ->
            val encodedParams = Uri.Builder().apply {
                // The token and platform are the only form fields; the user is identified by the
                // authToken set below.
                appendQueryParameter("deviceToken", deviceToken)
                appendQueryParameter("platform", notificationPlatform)
            }.build().encodedQuery

            // The success lambda ignores the response body and the failure lambda ignores the
            // error, so callers learn only which path was taken.
            val request = URLRequest(
                HttpMethod.POST,
                URL("${APIClient.baseUrl}$REGISTER_TOKEN_ROUTE"),
                {
                    // The synced-token record is updated only for a real token, even though a null
                    // token was still sent.
                    if (deviceToken != null)
                        DfmFirebaseMessagingService
                            .updateLastTokenSyncedWithApi(deviceToken)
                    onSuccess()
                },
                { onFailure() },
                encodedParams
            ).apply {
                // The login token captured from the profile at call time authenticates the
                // request.
                authToken = loginToken
                // Turns off logOutOn401 for this token update.
                logOutOn401 = false
            }
            coroutineScope.runBackgroundJob(request,
                SimpleResponse::class.java)
        }
    }

    /** Refreshes the user's info.
     *
     *  @param loginToken Login token to use; defaults to the current
     *      profile's token. */
    fun fetchCurrentUserInfo(
        coroutineScope: CoroutineScope,
        extraProcessingStep: suspend (CoroutineContext, response: DfmApiResponse) -> Unit,
        success: (DfmApiResponse) -> Unit,
        error: (DfmErrorResponse) -> Unit,
        loginToken: String? = ProfileUtil.getProfile()?.loginToken
    ) {
        // The default loginToken is read from the current profile each time the method is called,
        // so passing null on purpose takes the same error path as having no profile.
        if (loginToken != null) {
            // A GET with no form parameters, authenticated only by authToken; the body is parsed
            // as RegisterResponse and then passed through extraProcessingStep.
            coroutineScope.runBackgroundJob(
                URLRequest(
                    HttpMethod.GET,
                    URL("${APIClient.baseUrl}$DETAILS_ROUTE"),
                    success = success,
                    error = error
                ).apply { authToken = loginToken },
                RegisterResponse::class.java,
                extraProcessingStep
            )
        } else {
            // The error is raised at once on the calling thread instead of through a background
            // job, using the login_info_corrupt string resource.
            error.invoke(DfmApiError(
                ApplicationUtil.context.resources.getString(R.string.login_info_corrupt)))
        }
    }

    /** Deletes the current user.
     *
     *  @param loginToken Login token to use; defaults to the current
     *      profile's token. */
    fun deleteUser(
        coroutineScope: CoroutineScope,
        success: (DfmApiResponse) -> Unit,
        error: (DfmErrorResponse) -> Unit,
        loginToken: String? = ProfileUtil.getProfile()?.loginToken
    ) {
        // The token is resolved the same way as in fetchCurrentUserInfo, and null skips the
        // network call.
        if (loginToken != null) {
            // The DELETE carries no parameters; only the authToken identifies which account is
            // removed.
            coroutineScope.runBackgroundJob(
                URLRequest(
                    HttpMethod.DELETE,
                    URL("${APIClient.baseUrl}$DELETE_ROUTE"),
                    success = success,
                    error = error
                ).apply { authToken = loginToken },
                SimpleResponse::class.java
            )
        } else {
            // Reported at once on the calling thread with the cannot_load_user string, and no
            // request is made.
            error.invoke(DfmApiError(
                ApplicationUtil.context.resources.getString(R.string.cannot_load_user)))
        }
    }
}
