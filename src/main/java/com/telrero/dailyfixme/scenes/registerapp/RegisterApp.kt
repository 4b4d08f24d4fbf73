/*
 * Registers the app with an access code and password and then loads the quote schedule.
 * sendRegistrationCode uses the requestRunning flag to ignore calls while a request is in flight,
 * then sends the request in the view's lifecycle scope. Before success is reported, its extra step
 * clears the current account, saves the new profile and theme, and calls the widget helpers.
 * Success or error clears the flag and notifies the view.
 */
package com.telrero.dailyfixme.scenes.registerapp

import androidx.lifecycle.lifecycleScope
import com.telrero.dailyfixme.DfmAppWidget
import com.telrero.dailyfixme.DfmAppWidgetHabitsAndGoals
import com.telrero.dailyfixme.api.interfaces.DfmApiResponse
import com.telrero.dailyfixme.api.responses.RegisterResponse
import com.telrero.dailyfixme.api.routes.QuoteRoutes
import com.telrero.dailyfixme.api.routes.RegistrationRoutes
import com.telrero.dailyfixme.database.DatabaseSingleton
import com.telrero.dailyfixme.database.DfmDatabase
import com.telrero.dailyfixme.scenes.DfmView
import com.telrero.dailyfixme.scenes.PresenterAbstract
import com.telrero.dailyfixme.scenes.container.ContainerAbstract
import com.telrero.dailyfixme.utils.ProfileUtil
import com.telrero.dailyfixme.utils.ThemeUtil
import kotlin.coroutines.CoroutineContext

class RegisterApp(
    private val view: RegisterAppView,
    activity: DfmView
) : RegisterAppPresenter, PresenterAbstract(activity) {

    /**
     * Lock if the request is running
     */
    private var requestRunning = false

    //region LIFECYCLE
    override fun onCreate() {

    }

    override fun onResume() {

    }

    override fun onPause() {

    }

    override fun onDestroy() {

    }

    private fun onDetailsFetched() {
        view.onDetailsFetched()
    }
    //endregion

    //region LOGIC
    override fun sendRegistrationCode(hostActivity: ContainerAbstract, token: String, password: String) {
        // Later calls return here until the running request reports success or error, because only
        // those two paths reset the flag.
        if (requestRunning) {
            return
        }

        requestRunning = true

        RegistrationRoutes.registerApp(
            view.lifecycleScope,
            accessCode = token,
            password = password,
            extraProcessingStep = { context, response ->
                hostActivity.clearCurrentAccountBeforeSavingNew()
                saveUser(
                    context,
                    DatabaseSingleton.getInstance(hostActivity.applicationContext),
                    response,
                    token)

                DfmAppWidget.clearWidgetUpdateMemory()
                DfmAppWidgetHabitsAndGoals.fetchLatestCheckIns()
            },
            success = {
                onSuccessfulRegistration()
            },
            error = makeErrorHandler("sendRegistrationCodeError") {
                // The flag is cleared before the view is told, so the user can retry from the
                // error screen.
                requestRunning = false
                view.onRegistrationError()
            })
    }

    /**
     * Only a RegisterResponse is saved; any other response type does nothing. The access code used
     * to register is stored as the biometric token, and the profile is written before the theme
     * data.
     */
    internal fun saveUser(
        context: CoroutineContext,
        db: DfmDatabase, response: DfmApiResponse, token: String) {
        (response as? RegisterResponse)?.let {
            ProfileUtil.updateProfileFromResponse(context, db, it, false, biometricToken = token)
            ThemeUtil.updateThemeDataFromResponse(context, db, it)
        }
    }

    private fun onSuccessfulRegistration() {
        // Resetting the lock lets a later registration be sent.
        requestRunning = false
        onDetailsFetched()
    }

    /**
     * The token is null when no profile is stored, and it is passed on unchanged.
     */
    override fun loadSchedule() {
        QuoteRoutes.loadQuoteSchedule(
            view.lifecycleScope,
            token = ProfileUtil.getProfile()?.loginToken,
            success = view::onScheduleLoadSucceeded,
            error = { view.onScheduleLoadFailed() }
        )
    }
    //endregion
}
