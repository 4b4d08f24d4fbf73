/*
 * Callbacks the presenter drives: toggleLoading(true) when a request starts, then onRequestSuccess
 * or onRequestFail with its result.
 */
package com.telrero.dailyfixme.scenes.forgotpassword

import com.telrero.dailyfixme.api.interfaces.DfmApiResponse
import com.telrero.dailyfixme.api.interfaces.DfmErrorResponse
import com.telrero.dailyfixme.scenes.DfmView

interface ForgotPasswordView : DfmView {

    fun toggleLoading(shouldDisplay: Boolean)

    fun onRequestSuccess(response: DfmApiResponse)

    fun onRequestFail(errorResponse: DfmErrorResponse)
}
