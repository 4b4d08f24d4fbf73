/*
 * Carries the renewal link returned by the API as a required, non-null string.
 */
package com.telrero.dailyfixme.api.responses

import androidx.annotation.Keep
import com.telrero.dailyfixme.api.interfaces.DfmApiResponse
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class RenewalLinkResponse(
    val renewalLink: String
): DfmApiResponse
