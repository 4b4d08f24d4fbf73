/*
 * Checks the sign-up form locally, then asks FreeTrialSignupRoute to validate the email and
 * password for one company uuid. Each outcome is reported back to the view.
 */
package com.telrero.dailyfixme.scenes.companycreateaccount

import android.util.Patterns
import androidx.lifecycle.lifecycleScope
import com.telrero.dailyfixme.api.routes.FreeTrialSignupRoute
import com.telrero.dailyfixme.scenes.DfmView
import com.telrero.dailyfixme.scenes.PresenterAbstract

class CreateAccount(
    private val view: CreateAccountView,
    val activity: DfmView,
    val companyUuid : String
) : PresenterAbstract(activity), CreateAccountPresenter {

    override fun verifyEmailAndPassword(email: String, password: String) {
        // The request runs in the view's lifecycleScope, so it is tied to that lifecycle. On
        // success the same email and password are passed back for the next step.
        FreeTrialSignupRoute.validateEmailAndPassword(
            coroutineScope = view.lifecycleScope,
            companyUuid = companyUuid,
            email = email,
            password = password,
            success = {
                view.onEmailPasswordVerified(email, password)
            },
            error = this.makeErrorHandler("verifyEmailAndPassword") {
                view.onEmailPasswordVerificationError()
            }
        )
    }

    override fun isValidInputs(email: String, password: String, reInputPassword: String): Boolean {
        if (email.isNotBlank() && isValidEmail(email)) {

            if (password.isBlank()) {
                view.showInvalidInputError(InvalidInput.PASSWORD)
            } else if (reInputPassword.isBlank() || password != reInputPassword){
                view.showInvalidInputError(InvalidInput.PASSWORD_MISMATCH)
            } else {
                return true // Good to go!!!
            }

        } else {
            view.showInvalidInputError(InvalidInput.EMAIL)
        }

        return false
    }


    private fun isValidEmail(email: String) : Boolean {
        val emailPattern = Patterns.EMAIL_ADDRESS
        // matches() requires the whole string to fit the pattern, not just a part of it.
        return emailPattern.matcher(email).matches()
    }
}
