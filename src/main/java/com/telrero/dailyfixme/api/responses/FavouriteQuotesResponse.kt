/*
 * Carries a reply's favourite quotes and an optional ad frequency, and favourites defaults to an
 * empty list when not supplied.
 */
package com.telrero.dailyfixme.api.responses

import androidx.annotation.Keep
import com.telrero.dailyfixme.api.interfaces.DfmApiResponse
import com.telrero.dailyfixme.models.Quote
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
class FavouriteQuotesResponse(
  val favourites: MutableList<Quote> = mutableListOf(),
  val adFrequency: Int?
) : DfmApiResponse
