/*
 * Callbacks the presenter uses to report restore start, success, failure, and the user's choice to
 * restore with a token.
 */
package com.telrero.dailyfixme.scenes.choosesignup

import com.telrero.dailyfixme.api.interfaces.DfmErrorResponse

interface ChooseSignUpView {
    fun onFetchUser(loginToken: String)
    fun onRestoreAccountFailure(errorResponse: DfmErrorResponse)

    fun onAccountRestoreStarted()

    fun onAccountRestored()
}
