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
    override val view: BiometricsView
) : PresenterAbstract(view), BiometricsLogin {
    /**
     * Set while a biometricsLogin request is in flight. Only the failure and error paths clear it.
     */
    var requestRunning = false

    override fun onCreate() {}

    override fun onResume() {}

    override fun onPause() {}

    override fun onDestroy() {}

    override fun biometricsLogin(hostActivity: ContainerAbstract, tokens: BiometricTokens) {
        // Repeated calls are dropped while a request runs. After a success the flag stays set, so
        // later calls also return here.
        if (requestRunning) {
            return
        }

        requestRunning = true
        view.onLoad(isLoading = true)

        DfmFirebaseMessagingService.Companion.getDeviceTokenAsync { token ->
            RegistrationRoutes.fetchCurrentUserInfo(
                scope = view.lifecycleScope,
                onSuccess = { context, response ->
                    if (response is RegisterResponse) {
                        val db = DatabaseSingleton.getInstance(hostActivity.applicationContext)
                        // Called before the theme data is replaced from the response below.
                        ThemeUtil.captureThemeForLaterAnimation()
                        // Set before the profile is saved, so it stores the token the request was
                        // sent with.
                        response.token = tokens.token
                        ProfileUtil.updateProfileFromResponse(
                            context,
                            db,
                            response,
                            isNewSignup = false,
                            accessCode = tokens.accessCode
                        )
                        ThemeUtil.updateThemeDataFromResponse(context, db, response)
                        DfmAppWidget.clearWidgetUpdateMemory()
                    }

                    view.onSuccess()
                },
                onFailure = {
                    requestRunning = false
                    QuoteRoutes.loadQuoteSchedule(
                        scope = view.lifecycleScope,
                        token = tokens.token,
                        onSuccess = view::onScheduleLoadSucceeded,
                        onFailure = { view.onError() }
                    )
                },
                onError = makeErrorHandler("biometricsLogin", {
                    requestRunning = false
                    view.onError()
                }),
                headerToken = tokens.token
            )
        }
    }

    /**
     * Does not check or change requestRunning and shows no loading state.
     */
    override fun syncOtherProfile(hostActivity: ContainerAbstract, tokens: BiometricTokens) {
        RegistrationRoutes.fetchCurrentUserInfo(
            scope = view.lifecycleScope,
            onSuccess = { _, _ -> },
            onFailure = { response ->
                view.lifecycleScope.launch(Dispatchers.IO) {
                    // Database work runs on Dispatchers.IO, and the launched coroutine's context
                    // is passed to saveUser.
                    val db = DatabaseSingleton.getInstance(hostActivity.applicationContext)
                    saveUser(coroutineContext, db, response, tokens)
                }
            },
            onError = makeErrorHandler("biometricsLogin", {
                view.restoreAccountError(tokens)
            }),
            headerToken = tokens.token
        )
    }

    /**
     * Only a RegisterResponse is saved, and any other response type is ignored. The profile is
     * written before its theme data.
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
