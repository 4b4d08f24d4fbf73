/*
 * Callbacks through which the presenter drives the screen: loading on or off, then success or
 * failure.
 */
package com.telrero.dailyfixme.scenes.forgotcode

import com.telrero.dailyfixme.api.interfaces.DfmApiResponse
import com.telrero.dailyfixme.api.interfaces.DfmErrorResponse
import com.telrero.dailyfixme.scenes.DfmView

interface ForgotCodeView : DfmView{
    fun toggleLoading(isLoading: Boolean)
    fun onRequestSuccess(response: DfmApiResponse)
    fun onRequestFail(errorResponse: DfmErrorResponse)
}
