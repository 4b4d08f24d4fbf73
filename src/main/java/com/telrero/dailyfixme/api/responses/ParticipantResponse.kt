/*
 * Declares the participants API response, wrapping a required list of Participant models for Moshi
 * deserialization.
 */
package com.telrero.dailyfixme.api.responses

import androidx.annotation.Keep
import com.telrero.dailyfixme.api.interfaces.DfmApiResponse
import com.telrero.dailyfixme.models.Participant
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
class ParticipantResponse(
        val participants: List<Participant>
) : DfmApiResponse
