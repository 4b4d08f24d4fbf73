/*
 * Callbacks the biometric presenter uses to report loading, sign-in success, schedule results and
 * failures, including failed restores for given tokens.
 */
package com.telrero.dailyfixme.scenes.choosesignup

import com.telrero.dailyfixme.api.interfaces.DfmApiResponse
import com.telrero.dailyfixme.models.BiometricTokens
import com.telrero.dailyfixme.scenes.DfmView

interface BiometricsView : DfmView {
    fun onScheduleLoadSucceeded(response: DfmApiResponse)
    fun onLoad(isLoading: Boolean)
    fun onSuccess()
    fun restoreAccountError(tokens: BiometricTokens)
    fun onError()
}
