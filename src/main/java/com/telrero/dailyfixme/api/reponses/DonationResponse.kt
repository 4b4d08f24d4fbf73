/*
 * Donation listing with two required mutable lists of Donation items, organisations and
 * fromTheMeTeam, converted through DonationResponseJsonAdapter.
 */
package com.telrero.dailyfixme.api.reponses

import androidx.annotation.Keep
import com.telrero.dailyfixme.api.interfaces.DfmApiResponse
import com.telrero.dailyfixme.models.Donation
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
class DonationResponse(
	val organisations: MutableList<Donation>,
	val fromTheMeTeam: MutableList<Donation>
) : DfmApiResponse
