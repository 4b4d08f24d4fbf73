package com.telrero.dailyfixme.scenes.companycreateaccount

import com.telrero.dailyfixme.scenes.DfmView

interface CreateAccountView : DfmView {
    // TODO will need more functions for account creation, like an onError etc.
    fun onEmailPasswordVerified(email : String, password: String)
    /**
     * Called when verification fails, so the loading overlay shown on submit can be cleared.
     */
    fun onEmailPasswordVerificationError()
    fun showInvalidInputError(errorType: InvalidInput)
}
