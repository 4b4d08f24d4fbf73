/*
 * Signs a user in with stored biometric tokens: it waits for the device token, fetches the current
 * user's info, saves the profile and theme into the local database, then loads the quote schedule
 * and reports each outcome to the view. A second path fetches another account's info and writes it
 * through ProfileUtil.restoreOtherProfileToDb on an IO coroutine. The requestRunning flag stops
 * biometric logins from overlapping.
 */
package com.telrero.dailyfixme.scenes.biometric

import androidx.lifecycle.lifecycleScope
import com.telrero.dailyfixme.DfmAppWidget
import com.telrero.dailyfixme.DfmFirebaseMessagingService
import com.telrero.dailyfixme.api.interfaces.DfmApiResponse
import com.telrero.dailyfixme.api.responses.RegisterResponse
import com.telrero.dailyfixme.api.routes.QuoteRoutes
import com.telrero.dailyfixme.api.routes.RegistrationRoutes
import com.telrero.dailyfixme.database.DatabaseSingleton
import com.telrero.dailyfixme.database.DfmDatabase
import com.telrero.dailyfixme.models.BiometricTokens
import com.telrero.dailyfixme.scenes.PresenterAbstract
import com.telrero.dailyfixme.scenes.container.ContainerAbstract
import com.telrero.dailyfixme.utils.ProfileUtil
import com.telrero.dailyfixme.utils.ThemeUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class BiometricsLoginImpl(private val view : BiometricsView) : PresenterAbstract(view), BiometricsLogin {

    /**
     * Set before the request starts and cleared only by the schedule callback or the error
     * handler.
     */
    private var requestRunning = false

    override fun onCreate() {

    }

    override fun onResume() {

    }

    override fun onPause() {

    }

    override fun onDestroy() {

    }

    override fun biometricsLogin(hostActivity : ContainerAbstract, tokens : BiometricTokens) {
        // A second tap while a login is in flight returns here without showing the loader again,
        // so only one request is sent.
        if(requestRunning) {
            return
        }

        requestRunning = true

        view.onLoad(true)

        // The user-info request is issued inside this callback, so it waits for the device-token
        // lookup to finish.
        DfmFirebaseMessagingService.getDeviceTokenAsync { token ->
            RegistrationRoutes.fetchCurrentUserInfo(
                view.lifecycleScope,
                { context, response ->
                    (response as? RegisterResponse)?.let {
                        val db = DatabaseSingleton.getInstance(hostActivity.applicationContext)

                        // Called before the theme data below is updated, so the capture still
                        // holds the current theme.
                        ThemeUtil.captureThemeForLaterAnimation()
                        // Overwrites the response token with tokens.token before saving, so the
                        // stored profile keeps the token this request used.
                        response.token = tokens.token

                        ProfileUtil.updateProfileFromResponse(
                            context,
                            db,
                            response,
                            shouldOverwriteProfile = false,
                            biometricToken = tokens.accessCode
                        )

                        ThemeUtil.updateThemeDataFromResponse(context, db, it)

                        DfmAppWidget.clearWidgetUpdateMemory()
                    }

                    // Runs even when the response is not a RegisterResponse, in which case nothing
                    // was saved.
                    view.onSuccess()
                },
                { scheduleResponse ->
                    requestRunning = false

                    // The schedule request reuses the biometric token; the flag is already
                    // cleared, so a failure here still allows a retry.
                    QuoteRoutes.loadQuoteSchedule(
                        view.lifecycleScope,
                        tokens.token,
                        view::onScheduleLoadSucceeded,
                        { view.onError() })
                },
                makeErrorHandler("biometricsLogin") {
                    requestRunning = false

                    view.onError()
                },
                tokens.token
            )
        }
    }

    /**
     * Fetches the user info for the given tokens and stores it as another profile in the
     * database, without switching the current session.
     */
    override fun syncOtherProfile(hostActivity : ContainerAbstract, tokens: BiometricTokens) {
        RegistrationRoutes.fetchCurrentUserInfo(
            view.lifecycleScope,
            {_, _ -> }, // do nothing now since we only care about the duplicated profile
            { response ->
                view.lifecycleScope.launch(Dispatchers.IO) {
                    // Runs on an IO coroutine so the database writes stay off the main thread;
                    // that coroutine's context goes to the helpers.
                    saveUser(
                        coroutineContext,
                        DatabaseSingleton.getInstance(hostActivity.applicationContext),
                        response,
                        tokens
                    )
                }
            },
            makeErrorHandler("biometricsLogin") {
                // This path never sets requestRunning, so the error only reports the tokens back
                // to the view.
                view.restoreAccountError(tokens)
            },
            tokens.token,
        )
    }

    /**
     * A null or non-RegisterResponse writes nothing; otherwise the profile is stored before its
     * theme data.
     */
    private fun saveUser(context : CoroutineContext, db : DfmDatabase, response : DfmApiResponse?, tokens: BiometricTokens) {
        (response as? RegisterResponse)?.let {
            ProfileUtil.restoreOtherProfileToDb(context, db, response, tokens)

            ThemeUtil.updateThemeDataFromResponse(context, db, it)
        }
    }
}
