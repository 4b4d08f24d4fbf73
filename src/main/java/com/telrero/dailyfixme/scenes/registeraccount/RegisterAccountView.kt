/*
 * Callbacks the registration presenter uses to update the screen: success outcomes, re-enabling
 * controls after a failure, and errors as a toast, a plain message or server field errors.
 */
package com.telrero.dailyfixme.scenes.registeraccount

import com.telrero.dailyfixme.api.responses.RegisterResponse
import com.telrero.dailyfixme.api.responses.ValidateRegistrationResponse
import com.telrero.dailyfixme.models.PromoCode
import com.telrero.dailyfixme.scenes.DfmView

interface RegisterAccountView: DfmView
{
    fun onNewRegistrationSaved()

    fun onRegisteredWithPendingInterstitial(
        pendingAdInfo: PromoCode,
        registerResponse: RegisterResponse
    )

    // Returns the screen to an editable state after any failed step.
    fun onErrorResetControls()

    fun displayGeneralError(errorMessage: String)

    fun displayRegistrationError(stringResId: Int)

    fun displayRegistrationError(message: String)

    fun handleApiValidationErrors(response: ValidateRegistrationResponse)
}
