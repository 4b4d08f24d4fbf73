/*
 * Declares the poll list API response, a required list of Poll models for Moshi deserialization.
 */
package com.telrero.dailyfixme.api.responses

import androidx.annotation.Keep
import com.telrero.dailyfixme.api.interfaces.DfmApiResponse
import com.telrero.dailyfixme.models.Poll
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
class PollResponse(
        val polls: List<Poll>
) : DfmApiResponse
