/*
 * Drives biometric sign-in and background profile sync against the registration API, reporting
 * through a BiometricsView. biometricsLogin fetches the current user with the login token, saves
 * profile and theme data inside the fetch's processing step, calls onSuccess there, and then loads
 * the quote schedule. syncOtherProfile runs the same fetch and hands the result to saveUser on an
 * IO coroutine.
 */
package com.telrero.dailyfixme.scenes.choosesignup

import androidx.lifecycle.lifecycleScope
import com.telrero.dailyfixme.DfmAppWidget
import com.telrero.dailyfixme.DfmFirebaseMessagingService
import com.telrero.dailyfixme.api.responses.RegisterResponse
import com.telrero.dailyfixme.api.routes.QuoteRoutes
import com.telrero.dailyfixme.api.routes.RegistrationRoutes
import com.telrero.dailyfixme.database.DatabaseSingleton
import com.telrero.dailyfixme.database.DfmDatabase
import com.telrero.dailyfixme.api.interfaces.DfmApiResponse
import com.telrero.dailyfixme.models.BiometricTokens
import com.telrero.dailyfixme.scenes.PresenterAbstract
import com.telrero.dailyfixme.scenes.container.ContainerAbstract
import com.telrero.dailyfixme.utils.ProfileUtil
import com.telrero.dailyfixme.utils.ThemeUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class BiometricsLoginImpl(
    private val view: BiometricsView
) : PresenterAbstract(view), BiometricsLogin {
    /**
     * Set while a biometricsLogin request is in flight. The success and error callbacks clear it.
     */
    var requestRunning = false

    override fun onCreate() {}

    override fun onResume() {}

    override fun onPause() {}

    override fun onDestroy() {}

    override fun biometricsLogin(hostActivity: ContainerAbstract, tokens: BiometricTokens) {
        // Repeated calls are dropped while a request runs, until its success or error callback
        // clears the flag.
        if (requestRunning) {
            return
        }

        requestRunning = true
        view.onLoad(isLoading = true)

        // Nothing below runs until the device token callback fires, so the user fetch waits on
        // that asynchronous lookup.
        DfmFirebaseMessagingService.Companion.getDeviceTokenAsync { token ->
            RegistrationRoutes.fetchCurrentUserInfo(
                coroutineScope = view.lifecycleScope,
                extraProcessingStep = { context, response ->
                    if (response is RegisterResponse) {
                        val db = DatabaseSingleton.getInstance(hostActivity.applicationContext)
                        // Called before the theme update below, so whatever it captures predates
                        // this response's theme data.
                        ThemeUtil.captureThemeForLaterAnimation()
                        // Setting the biometric login token on the response before saving means
                        // the stored profile carries the token used for this sign-in, replacing
                        // any token the response held.
                        response.token = tokens.token
                        ProfileUtil.updateProfileFromResponse(
                            context,
                            db,
                            response,
                            shouldOverwriteProfile = false,
                            biometricToken = tokens.accessCode
                        )
                        ThemeUtil.updateThemeDataFromResponse(context, db, response)
                        DfmAppWidget.clearWidgetUpdateMemory()
                    }

                    view.onSuccess()
                },
                success = {
                    requestRunning = false
                    QuoteRoutes.loadQuoteSchedule(
                        coroutineScope = view.lifecycleScope,
                        token = tokens.token,
                        success = view::onScheduleLoadSucceeded,
                        error = { view.onError() }
                    )
                },
                error = makeErrorHandler("biometricsLogin", {
                    // The flag is cleared on both paths; on success it is cleared before the
                    // schedule load starts, so a new login can begin while that load is still
                    // pending.
                    requestRunning = false
                    view.onError()
                }),
                loginToken = tokens.token
            )
        }
    }

    /**
     * Unlike biometricsLogin, this has no in-flight guard, no loading signal and an empty
     * processing step; on failure the view receives the same tokens through restoreAccountError.
     */
    override fun syncOtherProfile(hostActivity: ContainerAbstract, tokens: BiometricTokens) {
        RegistrationRoutes.fetchCurrentUserInfo(
            coroutineScope = view.lifecycleScope,
            extraProcessingStep = { _, _ -> },
            success = { response ->
                view.lifecycleScope.launch(Dispatchers.IO) {
                    // The database lookup and saveUser's writes run on the IO dispatcher, off the
                    // main thread.
                    val db = DatabaseSingleton.getInstance(hostActivity.applicationContext)
                    saveUser(coroutineContext, db, response, tokens)
                }
            },
            error = makeErrorHandler("biometricsLogin", {
                view.restoreAccountError(tokens)
            }),
            loginToken = tokens.token
        )
    }

    /**
     * Saves a fetched response as another profile: a RegisterResponse is restored with the tokens,
     * then its theme data is updated; any other response type is ignored without error.
     */
    internal fun saveUser(
        context: CoroutineContext,
        database: DfmDatabase,
        response: DfmApiResponse,
        tokens: BiometricTokens
    ) {
        if (response is RegisterResponse) {
            ProfileUtil.restoreOtherProfileToDb(context, database, response, tokens)
            ThemeUtil.updateThemeDataFromResponse(context, database, response)
        }
    }
}
