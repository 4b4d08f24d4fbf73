/*
 * Presenter for the account registration screen: it checks the entered details locally, asks the
 * server to validate them, and only when the server answers with a success SimpleResponse does it
 * send the stored details to the personal account registration route. On registration it clears
 * the current account, saves profile and theme data from the response, and then tells the view
 * either that the account is saved or that a promo interstitial is pending. The requestRunning
 * flag and the stored registrationDetails are shared between the validation and registration
 * steps, and failure paths hand control back to the view through onErrorResetControls.
 */
package com.telrero.dailyfixme.scenes.registeraccount

import androidx.lifecycle.lifecycleScope

import com.telrero.dailyfixme.api.errors.DfmApiError
import com.telrero.dailyfixme.api.interfaces.DfmApiResponse
import com.telrero.dailyfixme.api.interfaces.DfmErrorResponse
import com.telrero.dailyfixme.api.responses.RegisterResponse
import com.telrero.dailyfixme.api.responses.SimpleResponse
import com.telrero.dailyfixme.api.responses.ValidateRegistrationResponse
import com.telrero.dailyfixme.api.routes.RegistrationRoutes
import com.telrero.dailyfixme.database.DatabaseSingleton
import com.telrero.dailyfixme.database.DfmDatabase
import com.telrero.dailyfixme.DfmAppWidget
import com.telrero.dailyfixme.models.RegistrationDetails
import com.telrero.dailyfixme.scenes.DfmView
import com.telrero.dailyfixme.scenes.PresenterAbstract
import com.telrero.dailyfixme.scenes.container.ContainerAbstract
import com.telrero.dailyfixme.utils.ProfileUtil
import com.telrero.dailyfixme.utils.ThemeUtil

import kotlin.coroutines.CoroutineContext

class RegisterAccount(
    private val view: RegisterAccountView,
    activity: DfmView,
): PresenterAbstract(activity), RegisterAccountPresenter
{
    // Blocks duplicate submissions: set when server validation starts and cleared on a non-success
    // answer, a validation error, a registration error or a successful registration.
    private var requestRunning = false
    // Written by validateRegistrationDetails and read later by registerAccount, so registration
    // always uses the details that passed validation.
    private var registrationDetails: RegistrationDetails? = null

    override fun validateRegistrationDetails(
        hostActivity: ContainerAbstract,
        details: RegistrationDetails
    ) {
        // Repeats the local check with the no-argument inputValidation; the error handler is built
        // and called at once with an empty DfmApiError, and the view's controls are re-enabled.
        if( details.inputValidation() != null ) {
            makeErrorHandler("registerAccountIssue") {
                view.onErrorResetControls()
            }(DfmApiError(null))

            return
        }

        // A second call while a request is in flight is ignored without any callback to the view.
        if( !requestRunning ) {
            requestRunning = true
            registrationDetails = details

            RegistrationRoutes.validateAccountRegistration(
                view.lifecycleScope,
                details,
                {   data ->
                    if( (data as? SimpleResponse)?.info == "success" ) {
                        onValidateDetailsSuccessful(hostActivity, details)
                    } else {
                        requestRunning = false
                        view.onErrorResetControls()
                    }
                },
                ::onValidateDetailsFailed
            )
        }
    }

    override fun onValidateDetailsSuccessful(
        hostActivity: ContainerAbstract,
        details: RegistrationDetails
    ) {
        // Skips registration when the host activity is already closing.
        if( hostActivity.isFinishing ) {
            return
        }

        registerAccount( hostActivity )
    }

    override fun onValidateDetailsFailed(err: DfmErrorResponse) {
        requestRunning = false
        view.onErrorResetControls()

        if( err is ValidateRegistrationResponse ) {
            view.handleApiValidationErrors(err)
        } else {
            view.displayGeneralError(err.errorMessage)
        }
    }

    // Reads the stored registrationDetails instead of taking them as a parameter; if they are
    // missing it reports "missingRegistration" and re-enables the controls.
    private fun registerAccount(ca: ContainerAbstract ) {
        val rd = registrationDetails

        if( rd == null ) {
            makeErrorHandler("missingRegistration") {
                view.onErrorResetControls()
            }(DfmApiError(null))

            return
        }

        RegistrationRoutes.registerPersonalAccount(
            view.lifecycleScope,
            rd,
            {   context, response ->
                // Drop the current account before persisting the new one.
                ca.clearCurrentAccountBeforeSavingNew()

                val database = DatabaseSingleton.getInstance(ca.applicationContext)

                // Runs after the existing comment's account clearing, so profile and theme data
                // are written for the new account only.
                saveUser(context, database, response)

                DfmAppWidget.clearWidgetUpdateMemory()
            },
            ::onSuccessfulRegistration,
            makeErrorHandler("sendAccountRegistration") {
                requestRunning = false
                view.onErrorResetControls()
            }
        )
    }

    // Ignores any response that is not a RegisterResponse; profile data is written before theme
    // data.
    internal fun saveUser(
        context: CoroutineContext,
        database: DfmDatabase,
        response: DfmApiResponse
    ) {
        val regResponse = response as? RegisterResponse ?: return

        ProfileUtil.updateProfileFromResponse(
            context,
            database,
            regResponse
        )

        ThemeUtil.updateThemeDataFromResponse(
            context,
            database,
            regResponse
        )
    }

    internal fun onSuccessfulRegistration(response: DfmApiResponse) {
        val regResponse = response as? RegisterResponse ?: return
        val pendingAdInfo = regResponse.newPromoInterstitial

        requestRunning = false

        // A null newPromoInterstitial means the normal saved path; otherwise the view gets the
        // promo and the full response.
        if( pendingAdInfo == null ) {
            view.onNewRegistrationSaved()
        } else {
            view.onRegisteredWithPendingInterstitial(
                pendingAdInfo,
                regResponse
            )
        }
    }

    // The lifecycle hooks are empty; this presenter keeps no resources that need releasing.
    override fun onCreate() {}

    override fun onDestroy() {}

    override fun onPause() {}

    override fun onResume() {}
}
