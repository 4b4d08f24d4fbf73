/*
 * Holds two required flags from the forgot-password reply, one for SMS delivery and one for email
 * delivery.
 */
package com.telrero.dailyfixme.api.responses

import androidx.annotation.Keep
import com.telrero.dailyfixme.api.interfaces.DfmApiResponse
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class ForgotPasswordResponse(
    val isSmsSentSuccessful: Boolean,
    val isEmailSentSuccessful: Boolean
): DfmApiResponse
