/*
 * Registers the app with an access code and password, then stores the returned profile and theme
 * and resets widget and matrix state before notifying the view. requestRunning drops repeat
 * submissions until the success or error callback clears it. Flow: sendRegistrationCode tells the
 * view loading started and calls the registration route, whose extra processing step receives a
 * coroutine context and the response. That step calls saveUser, clears widget update memory,
 * fetches the latest check-ins, and releases the activity's MatrixViewModel session.
 */
package com.telrero.dailyfixme.scenes.addbusiness

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.telrero.dailyfixme.DfmAppWidget
import com.telrero.dailyfixme.DfmAppWidgetHabitsAndGoals
import com.telrero.dailyfixme.api.interfaces.DfmApiResponse
import com.telrero.dailyfixme.api.responses.RegisterResponse
import com.telrero.dailyfixme.api.routes.RegistrationRoutes
import com.telrero.dailyfixme.database.DatabaseSingleton
import com.telrero.dailyfixme.database.DfmDatabase
import com.telrero.dailyfixme.scenes.PresenterAbstract
import com.telrero.dailyfixme.scenes.container.ContainerAbstract
import com.telrero.dailyfixme.utils.ProfileUtil
import com.telrero.dailyfixme.utils.ThemeUtil
import com.telrero.dailyfixme.viewmodels.MatrixViewModel
import kotlin.coroutines.CoroutineContext

class AddBusinessPresenter(private val view: AddBusinessView) : PresenterAbstract(view), AddBusinessPresenterAbstract {
    private var requestRunning = false

    override fun sendRegistrationCode(activity: ContainerAbstract, token: String, password: String) {
        if (requestRunning) return
        else requestRunning = true

        view.onLoadStarted()

        // The token argument is sent as the access code and is also kept as the biometric token
        // when the profile is saved.
        RegistrationRoutes.registerApp(
            coroutineScope = view.lifecycleScope,
            accessCode = token,
            password = password,
            extraProcessingStep = { bgScope, response ->
                saveUser(bgScope, DatabaseSingleton.getInstance(activity.applicationContext), response, token)

                DfmAppWidget.clearWidgetUpdateMemory()
                DfmAppWidgetHabitsAndGoals.fetchLatestCheckIns()

                ViewModelProvider(activity)[MatrixViewModel::class.java].releaseMatrixSession()
            },
            success = { onSuccessfulRegistration() },
            error = makeErrorHandler("sendRegistrationCodeError") {
                // Clearing the flag here lets the user submit again after a failed registration.
                requestRunning = false
                view.onRegistrationError()
            }
        )
    }

    internal fun saveUser(bgScope: CoroutineContext, database: DfmDatabase, response: DfmApiResponse, token: String) {
        // Any response that is not a RegisterResponse leaves profile and theme untouched.
        val registerResponse = response as? RegisterResponse ?: return

        // Records the current theme before updateThemeDataFromResponse below replaces it.
        ThemeUtil.captureThemeForLaterAnimation()
        // An existing profile is not overwritten, because shouldOverwriteProfile is false.
        ProfileUtil.updateProfileFromResponse(
            context = bgScope,
            dbInstance = database,
            response = registerResponse,
            shouldOverwriteProfile = false,
            biometricToken = token
        )
        ThemeUtil.updateThemeDataFromResponse(bgScope, database, registerResponse)
    }

    private fun onSuccessfulRegistration() {
        requestRunning = false
        view.onCompanyRegistered()
    }
}
