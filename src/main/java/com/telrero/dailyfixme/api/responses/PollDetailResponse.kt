/*
 * Declares the single-poll detail API response, wrapping one required Poll model for Moshi.
 */
package com.telrero.dailyfixme.api.responses

import androidx.annotation.Keep
import com.telrero.dailyfixme.api.interfaces.DfmApiResponse
import com.telrero.dailyfixme.models.Poll
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
class PollDetailResponse(
        val poll: Poll
) : DfmApiResponse
