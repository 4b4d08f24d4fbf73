/*
 * Callbacks the biometric presenter uses to report loading, sign-in success or failure, a loaded
 * quote schedule and a failed account restore.
 */
package com.telrero.dailyfixme.scenes.biometric

import com.telrero.dailyfixme.api.interfaces.DfmApiResponse
import com.telrero.dailyfixme.models.BiometricTokens
import com.telrero.dailyfixme.scenes.DfmView

interface BiometricsView : DfmView {
    fun onScheduleLoadSucceeded(response : DfmApiResponse)
    fun onLoad(isLoading: Boolean)
    fun onSuccess()
    fun onError()

    fun restoreAccountError(tokens: BiometricTokens)
}
