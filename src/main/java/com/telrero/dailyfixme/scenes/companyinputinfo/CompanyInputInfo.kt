/*
 * Presenter for a sign-up step that collects first and last names. It checks the names, then
 * passes them with the stored company UUID, email and password to
 * FreeTrialSignupRoute.registerApp. The first callback gets a coroutine context and the response:
 * it resets a logged-out host, saves profile and theme data and refreshes the widgets. A second
 * callback passes the access token to the view, and the error handler calls onRegistrationFailed.
 */
package com.telrero.dailyfixme.scenes.companyinputinfo

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.telrero.dailyfixme.DfmAppWidget
import com.telrero.dailyfixme.DfmAppWidgetHabitsAndGoals
import com.telrero.dailyfixme.api.interfaces.DfmApiResponse
import com.telrero.dailyfixme.api.responses.RegisterResponse
import com.telrero.dailyfixme.api.routes.FreeTrialSignupRoute
import com.telrero.dailyfixme.database.DatabaseSingleton
import com.telrero.dailyfixme.database.DfmDatabase
import com.telrero.dailyfixme.scenes.DfmView
import com.telrero.dailyfixme.scenes.PresenterAbstract
import com.telrero.dailyfixme.scenes.container.ContainerAbstract
import com.telrero.dailyfixme.scenes.container.LoggedOutContainerActivity
import com.telrero.dailyfixme.utils.ProfileUtil
import com.telrero.dailyfixme.utils.ThemeUtil
import kotlin.coroutines.CoroutineContext

class CompanyInputInfo(
    private val view: CompanyInputInfoView,
    val activity: DfmView,
    val companyUuid: String,
    val email: String,
    val password: String
) : CompanyInputInfoPresenter, PresenterAbstract(activity) {

    override fun registerApp(hostActivity: ContainerAbstract, firstName: String, lastName: String) {
        FreeTrialSignupRoute.registerApp(
            view.lifecycleScope,
            companyUuid,
            email,
            password,
            firstName,
            lastName,
            { coroutineContext: CoroutineContext, dfmApiResponse: DfmApiResponse ->
                // Standard API call success
                val loggedOutContainerActivity = hostActivity as? LoggedOutContainerActivity
                // Only a LoggedOutContainerActivity host has its current account cleared and its
                // intent emptied. The intent is left with no data, an empty extras Bundle and
                // flags of 0.
                if (loggedOutContainerActivity != null) {
                    // Clear the current account and the incoming intent data.
                    hostActivity.clearCurrentAccountBeforeSavingNew()
                    val intent = loggedOutContainerActivity.intent
                    intent?.data = null
                    intent?.replaceExtras(Bundle())
                    intent?.flags = 0
                }
                // animateTheme is true only when the host is not a LoggedOutContainerActivity. For
                // any other ContainerAbstract host, the current theme is captured before new theme
                // data is written.
                saveUser(
                    coroutineContext,
                    DatabaseSingleton.getInstance(hostActivity.applicationContext),
                    dfmApiResponse,
                    getAccessToken(dfmApiResponse),
                    animateTheme = loggedOutContainerActivity == null
                )

                // Widget refresh runs even if saveUser returned early for a response that is not a
                // RegisterResponse.
                DfmAppWidget.clearWidgetUpdateMemory()
                DfmAppWidgetHabitsAndGoals.fetchLatestCheckIns()
            },
            { dfmApiResponse: DfmApiResponse ->
                // onRegistrationSuccess
                val accessToken = if (dfmApiResponse is RegisterResponse) {
                    dfmApiResponse.accessToken
                } else ""
                view.onRegistrationSuccessful(accessToken)
            },
            makeErrorHandler("registerApp") {
                view.onRegistrationFailed()
            }
        )
    }
    /**
     * Always returns a String: the RegisterResponse token, or "" for any other response type.
     */
    private fun getAccessToken(dfmApiResponse: DfmApiResponse) =
        if (dfmApiResponse is RegisterResponse) {
            dfmApiResponse.accessToken
        } else ""

    private fun saveUser(
        coroutineContext: CoroutineContext,
        database: DfmDatabase,
        dfmApiResponse: DfmApiResponse,
        accessToken: String,
        animateTheme: Boolean
    ) {
        // Any response that is not a RegisterResponse returns here, skipping the theme capture and
        // both database updates.
        val registerResponse = (dfmApiResponse as? RegisterResponse) ?: return

        if (animateTheme) {
            ThemeUtil.captureThemeForLaterAnimation()
        }

        // Profile update runs before the theme update, both on the callback's coroutine context
        // and with the same registerResponse.
        ProfileUtil.updateProfileFromResponse(
            context = coroutineContext,
            database,
            response = registerResponse,
            shouldOverwriteProfile = false,
            accessToken
        )
        ThemeUtil.updateThemeDataFromResponse(coroutineContext, database, registerResponse)
    }

    override fun isValidInputs(firstName: String, lastName: String): Boolean {
        // The first name is checked first, so if both names are blank only the FIRST_NAME error is
        // shown. Whitespace-only input such as "  " counts as blank.
        return when {
            firstName.isBlank() -> {
                view.showInvalidInputError(InvalidInput.FIRST_NAME)
                false
            }
            lastName.isBlank() -> {
                view.showInvalidInputError(InvalidInput.LAST_NAME)
                false
            }
            else -> true
        }
    }

}
