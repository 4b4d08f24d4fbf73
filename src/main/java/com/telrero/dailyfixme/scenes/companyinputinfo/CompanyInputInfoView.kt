/*
 * Callbacks the presenter drives: the registration outcome with its token, and which name field is
 * invalid.
 */
package com.telrero.dailyfixme.scenes.companyinputinfo

import com.telrero.dailyfixme.scenes.DfmView

interface CompanyInputInfoView: DfmView {
    fun onRegistrationSuccessful(accessToken: String)
    fun onRegistrationFailed()
    fun showInvalidInputError(inputType: InvalidInput)
}
